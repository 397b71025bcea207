/*
 * Handles the reply to a group deletion. On a RESULT it saves a group-deleted notice in the
 * conversation, attributed to the account's own JID. It then starts a LeaveMucThread, so leaving
 * the room happens off the calling thread. Any other reply does nothing.
 */
package com.zalravel.services;

import app.avatar.Account2;
import entities.Conversation;
import app.avatar.ConversationMessage;
import app.resources3.StringIds;

import callbacks.IqCallback;

import xmpp.stanza.Iq;

class GroupDeleteListener implements IqCallback {
    final XmppConnectionService connectionService;
    final Conversation conversation;

    GroupDeleteListener(XmppConnectionService connectionService, Conversation conversation) {
        this.connectionService = connectionService;
        this.conversation = conversation;
    }

    @Override
    public void onResult(Account2 account, Iq response) {
        if(response.getType() == Iq.Type.RESULT) {
            ConversationMessage message = new ConversationMessage(conversation, connectionService.getResources().getString(StringIds.lbl_grpdeletedflag) , 0, 24);
            message.setStatus(5);
            message.setType(24);
            message.setCounterpartJid(conversation.getAccount().getSelfContact().getJid());
            message.setContact(conversation.getContact());
            connectionService.saveMessage(message);
            new LeaveMucThread(this).start();
        }

    }
}
