/*
 * Carries the parameters of a group-creation request until a conversation is ready. execute then
 * asks the service to create the room, passing the name through DataFormParser.parseJid. It hands
 * this object to a GroupCreateCallback, which reads the members, account, avatar, room JID and
 * listener from these fields.
 */
package com.zalravel.services;

import android.net.Uri;

import com.zalravel.ui.AvatarLoadListener;

import app.avatar.Account2;
import entities.Conversation;

import helpers.DataFormParser;

import jid.Jid;

class GroupCreateListener implements XmppConnectionService.ConferenceCreateRequest {
    final XmppConnectionService connectionService;
    final String name;
    final Iterable members;
    final Account2 account;
    final Uri avatarUri;
    final Jid roomJid;
    final AvatarLoadListener listener;

    GroupCreateListener(XmppConnectionService connectionService, String name, Iterable members, Account2 account, Uri avatarUri, Jid roomJid, AvatarLoadListener listener) {
        this.connectionService = connectionService;
        this.name = name;
        this.members = members;
        this.account = account;
        this.avatarUri = avatarUri;
        this.roomJid = roomJid;
        this.listener = listener;
    }

    @Override
    public void execute(Conversation conversation) {
        connectionService.createGroupRoom(conversation, DataFormParser.parseJid(name) , new GroupCreateCallback(this, conversation));
    }
}
