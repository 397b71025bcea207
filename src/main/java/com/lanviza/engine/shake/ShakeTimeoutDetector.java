package com.lanviza.engine.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import java.util.Arrays;

/**
 * Passes the accelerometer's events to a detector and watches the sensor for a freeze: when it
 * keeps giving one reading for the timeout, the callback is told once.
 */
public class ShakeTimeoutDetector implements ShakeDetector {

    public interface TimeoutCallback {
        void onTimeout();
    }

    private final ShakeDetector detector;
    private final long timeoutNanos;
    private final TimeoutCallback callback;
    private float[] frozenValues;
    private long frozenSince;
    private boolean timedOut = false;

    public ShakeTimeoutDetector(ShakeDetector detector, long timeoutMs, TimeoutCallback callback) {
        this.detector = detector;
        this.timeoutNanos = timeoutMs * 1000000L;
        this.callback = callback;
    }

    @Override
    public void setListener(ShakeListener listener) {
        detector.setListener(listener);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (frozenValues != null && Arrays.equals(frozenValues, event.values)) {
            if (!timedOut && event.timestamp - frozenSince >= timeoutNanos) {
                timedOut = true;
                if (callback != null) {
                    callback.onTimeout();
                }
            }
        } else {
            frozenValues = event.values.clone();
            frozenSince = event.timestamp;
        }
        detector.onSensorChanged(event);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        detector.onAccuracyChanged(sensor, accuracy);
    }
}
