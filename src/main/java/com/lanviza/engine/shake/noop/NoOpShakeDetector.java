package com.lanviza.engine.shake.noop;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.lanviza.engine.shake.ShakeDetector;
import com.lanviza.engine.shake.ShakeListener;

/** The detector of a phone whose accelerometer is broken: it detects nothing. */
public class NoOpShakeDetector implements ShakeDetector {

    @Override
    public void setListener(ShakeListener listener) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
