/*
 * Handles the reply to a request for a group room's configuration form, fills the form with the
 * caller's values and sends it back. On a RESULT, the form is taken from the reply's query
 * element. Every field whose var is a key in the Bundle gets that key's string value, and the
 * submitted form goes to the room as an owner SET. ConfigSubmitListener handles the reply and
 * reaches the callback and service through this object.
 */
package com.zalravel.services;

import android.os.Bundle;

import com.syvirix.utils.LogKt;

import java.util.List;

import callbacks.IqCallback;

import app.avatar.Account2;
import entities.Conversation;

import xmpp.stanza.Iq;

import forms.DataField;
import forms.DataForm;

class ConfigPushListener implements IqCallback {
    final XmppConnectionService connectionService;
    final Bundle values;
    final Conversation conversation;
    final XmppConnectionService.ConferenceCreateCallback callback;

    ConfigPushListener( XmppConnectionService connectionService,  Bundle values,  Conversation conversation,  XmppConnectionService.ConferenceCreateCallback callback) {
        this.connectionService = connectionService;
        this.values = values;
        this.conversation = conversation;
        this.callback = callback;
    }

    @Override
    public void onResult( Account2 account, Iq response) {
        LogKt.debug("Hybrid","pushConferenceConfiguration Response "+response.toString());
        // A non-RESULT reply ends the chain here, and the callback, if any, is told it failed.
        if (response.getType() == Iq.Type.RESULT) {
            // Fields the Bundle lacks keep the value the room sent, so only the named options
            // change.
            DataForm oldForm = DataForm.parse(response.getQueryElement().getChild("x", "jabber:x:data"));
            for (DataField field : (List<DataField>) oldForm.getFields()) {
                if (values.containsKey(field.getVar())) {
                    field.setValue(values.getString(field.getVar()));
                }
            }
            oldForm.submit();
            Iq request = new Iq(Iq.Type.SET);
            request.setTo( conversation.getContact().getJid());
            // The form travels inside a muc#owner query addressed to the conversation's contact
            // JID.
            request.setQueryNamespace("http://jabber.org/protocol/muc#owner").addChild(oldForm);
            connectionService.sendIq(account, request, new ConfigSubmitListener(this));
        } else if (callback != null) {
            callback.onFailure();
        }
    }
}
