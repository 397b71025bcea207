/*
 * Last step of the configuration chain. On a RESULT it applies the room configuration to the
 * conversation and then reports success; otherwise it reports failure. With no callback on the
 * ConfigPushListener it does nothing, not even the apply step.
 */
package com.zalravel.services;

import app.avatar.Account2;

import callbacks.IqCallback;

import xmpp.stanza.Iq;

class ConfigSetListener implements IqCallback {
     final ConfigSubmitListener submitListener;

    ConfigSetListener(ConfigSubmitListener listener) {
        this.submitListener = listener;
    }

    @Override
    public void onResult( Account2 account, Iq response) {
        if (submitListener.pushListener.callback != null) {
            if (response.getType() == Iq.Type.RESULT) {
                submitListener.pushListener.connectionService.applyConversationConfig( account, submitListener.pushListener.conversation, true,"");
                submitListener.pushListener.callback.onSuccess();
                return;
            }
            submitListener.pushListener.callback.onFailure();
        }
    }
}
