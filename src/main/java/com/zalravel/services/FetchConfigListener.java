/*
 * Handles the disco#info reply for a group room: reads its features, name and configuration form
 * into the conversation, reports success, then joins the room. On a RESULT with a query element,
 * feature vars are collected and an identity name that differs from the room's local part becomes
 * the room and conversation name. Any form is stored, the config status is set to 0, the callback
 * fires, and the room is joined with or without the password. On an ERROR the callback gets the
 * error condition; with no callback and silent false, a ServiceUnavailableTask is posted to the
 * main thread.
 */
package com.zalravel.services;

import android.os.Handler;
import android.os.Looper;

import com.syvirix.utils.LogKt;

import java.util.ArrayList;
import java.util.List;

import callbacks.IqCallback;

import app.avatar.Account2;
import entities.Conversation;

import xmpp.stanza.Iq;

import forms.DataForm;

import xml.XmlElement;

class FetchConfigListener implements IqCallback {
    final XmppConnectionService connectionService;
    final Conversation conversation;
    final XmppConnectionService.ConfigFetchCallback callback;
    /**
     * These flags are unboxed when read, so silent must be non-null when an ERROR arrives with no
     * callback, and showToast must be non-null when ServiceUnavailableTask runs.
     */
    final Boolean silent;
    final Boolean showToast;

    FetchConfigListener(XmppConnectionService connectionService, Conversation conversation, XmppConnectionService.ConfigFetchCallback callback, Boolean silent, Boolean showToast) {
        this.connectionService = connectionService;
        this.conversation = conversation;
        this.callback = callback;
        this.silent = silent;
        this.showToast = showToast;
    }

    @Override
    public void onResult(Account2 account, Iq response) {
        LogKt.debug("Hybrid", "fetchConferenceConfiguration ==> "+response);


        XmlElement query = response.getChild("query", "http://jabber.org/protocol/disco#info");

        // A RESULT that lacks the disco#info query falls through both branches, so nothing changes
        // and the callback is not called.
        if (response.getType() == Iq.Type.RESULT && query != null) {
            List<String> features = new ArrayList<>();

            for (XmlElement element : (List<XmlElement>) query.getChildren()) {
                if (element != null && element.getName().equals("feature")) {
                    String var = element.getAttribute("var");
                    if (var != null) {
                        features.add(var);
                    }
                }

                if (element != null && element.getName().equals("identity")) {
                    if(element.getAttribute("name") != null ) {
                        // A name equal to the local part is skipped, and the conversation keeps
                        // its current name. With several identity elements, the last differing
                        // name wins.
                        if(!conversation.getContact().getLocalPart().equals(element.getAttribute("name"))) {

                            conversation.getMucOptions().setRoomName(element.getAttribute("name"));

                            conversation.setName(element.getAttribute("name"));

                        }
                    }
                }


            }


            XmlElement form = query.getChild("x", "jabber:x:data");

            if(form != null) {
                conversation.getMucOptions().setConfigForm(DataForm.parse(form));
            }

            conversation.getMucOptions().setFeatures(features);
            conversation.setConfigStatus(0);

            // The callback runs before the join, so it already sees the features and form set
            // above.
            if (callback != null) {
                callback.onSuccess(conversation);
            }


            LogKt.verbose("Hybrid", account.getSelfContact().getJid() + ": fetched muc configuration for " + conversation.getContact().getJid() + " - " + features);

            if( conversation.getPassword() != null && !conversation.getPassword().isEmpty() ) {
                connectionService.joinRoomWithPassword(conversation);
            } else {
                connectionService.joinRoom(conversation);
            }


            // Checked after the join call: a conversation with a non-empty password that the
            // service cannot find for this account and JID is added to pendingConversations.
            if (connectionService.findConversation(account, conversation.getContact().getJid()) == null
                    && conversation.getPassword() != null && !conversation.getPassword().isEmpty()) {
                connectionService.pendingConversations.add(conversation);
            }

        }else if (response.getType() == Iq.Type.ERROR) {
            if (callback != null) {
                callback.onError(conversation, response.findErrorCondition());
            } else if (!silent) {

                // Posted to the main looper because the task shows a toast and removes the
                // conversation.
                new Handler(Looper.getMainLooper()).post(new ServiceUnavailableTask(this));
            }
        }
    }
}
