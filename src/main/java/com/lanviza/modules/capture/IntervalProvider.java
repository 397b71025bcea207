package com.lanviza.modules.capture;

/** The time between two screenshots, in ms. */
public interface IntervalProvider {

    long getInterval();
}
