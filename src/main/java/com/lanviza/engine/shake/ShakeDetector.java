package com.lanviza.engine.shake;

import android.hardware.SensorEventListener;

/** Takes accelerometer events and tells its listener of shakes. */
public interface ShakeDetector extends SensorEventListener {

    void setListener(ShakeListener listener);
}
