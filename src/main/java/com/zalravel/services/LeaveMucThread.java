/*
 * Leaves a group room on its own thread: it disconnects the conversation from the room, marks its
 * room options as left, logs, then sleeps one second. Any exception, including an interrupt during
 * the sleep, is printed and ends the thread.
 */
package com.zalravel.services;

import com.syvirix.utils.LogKt;

class LeaveMucThread extends Thread {

    final GroupDeleteListener listener;

    LeaveMucThread( GroupDeleteListener listener) {
        this.listener = listener;

    }

    @Override
    public void run() {
        try {
            listener.connectionService.disconnectFromMuc(listener.conversation);

            listener.conversation.getMucOptions().leave();

            LogKt.verbose("Hybrid",listener.conversation.getAccount().getSelfContact().getJid() + ": leaving muc " + listener.conversation.getContact());

            Thread.sleep(1000L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
