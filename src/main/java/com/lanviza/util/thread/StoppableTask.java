package com.lanviza.util.thread;

import java.util.TimerTask;

/** A timer task that can be told to quit; quitting cancels it. */
public abstract class StoppableTask extends TimerTask {

    public void quit() {
        cancel();
    }
}
