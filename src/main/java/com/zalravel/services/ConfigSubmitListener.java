/*
 * Handles the room's reply to the submitted configuration form. On success it sends a follow-up
 * request for the same room, built by the service's iqFactory, and passes the reply to
 * ConfigSetListener. The step runs only when the ConfigPushListener has a callback; without one,
 * the chain stops here silently.
 */
package com.zalravel.services;

import com.zalravel.xmpp.jid.InvalidJidException;
import com.syvirix.utils.AppConfig;
import com.syvirix.utils.LogKt;

import callbacks.IqCallback;

import app.avatar.Account2;

import xmpp.stanza.Iq;

import jid.Jid;

class ConfigSubmitListener implements IqCallback {
     final ConfigPushListener pushListener;

    ConfigSubmitListener(ConfigPushListener listener) {
        this.pushListener = listener;
    }

    @Override
    public void onResult( Account2 account,  Iq response) {
        if (pushListener.callback != null) {
            LogKt.debug("Hybrid","pushConferenceConfiguration Response "+response.toString());
            if (response.getType() == Iq.Type.RESULT) {
                try {
                    // The room JID is rebuilt from the local part and the conference service
                    // (AppConfig.incomingCallService) with no resource, and the request goes to its
                    // bare form.
                    Jid jid = Jid.create(pushListener.conversation.getContact().getLocalPart(), AppConfig.incomingCallService,null);
                    // The request is built from the room's local part and the conversation's
                    // password. An invalid JID reports failure instead of sending anything.
                    Iq request = pushListener.connectionService.iqFactory.createMucIq(jid.getLocalPart(),  pushListener.conversation.getPassword());
                    request.setAttribute("to", jid.toBareJid());
                    pushListener.connectionService.sendIq(account, request, new ConfigSetListener(this));
                } catch ( InvalidJidException e) {
                    e.printStackTrace();

                    pushListener.callback.onFailure();
                }
            } else {
                pushListener.callback.onFailure();
            }
        }
    }
}
