package com.lanviza.util.thread;

import java.util.TimerTask;

/** A timer task that can be told to quit; quitting cancels it. */
public abstract class StoppableTask extends TimerTask {

    private volatile boolean stopped = false;

    public void quit() {
        stopped = true;
        cancel();
    }

    public boolean isStopped() {
        return stopped;
    }
}
