/*
 * Posted to the main thread by FetchConfigListener after an error reply. When showToast is true it
 * shows the service-unavailable toast and removes the conversation; otherwise it does nothing.
 */
package com.zalravel.services;

import com.syvirix.MyApplication;

import app.resources3.StringIds;

class ServiceUnavailableTask implements Runnable {
    final FetchConfigListener listener;

    ServiceUnavailableTask(FetchConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.showToast) {
            MyApplication.showToast(listener.connectionService,listener.connectionService.getString(StringIds.grp_serviunava));

            listener.connectionService.removeConversation(listener.conversation);

        }
    }
}
