package com.lanviza.engine.shake;

/** Told of a shake of the phone. */
public interface ShakeListener {

    void onShake();
}
