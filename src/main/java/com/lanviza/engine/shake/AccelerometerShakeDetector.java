/*
 * Turns accelerometer events into shake notifications. Each event is flagged by whether its
 * acceleration magnitude exceeds a threshold, then added to a sliding time window of pooled
 * samples. When the window spans long enough and most samples are flagged, the window is emptied
 * and the listener is told. Samples are recycled through a free list, so the sensor callback stops
 * allocating once enough samples exist. Neither the pool nor the window uses locking.
 */
package com.lanviza.engine.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccelerometerShakeDetector implements ShakeDetector {

    /**
     * A sample is flagged only when its magnitude exceeds the chosen value, so higher values need
     * stronger movement.
     */
    public static final int SENSITIVITY_LOW = 11;
    public static final int SENSITIVITY_MEDIUM = 13;
    public static final int SENSITIVITY_HIGH = 15;
    private static final int DEFAULT_SENSITIVITY = SENSITIVITY_MEDIUM;

    private final ShakeWindow window = new ShakeWindow();
    private ShakeListener listener;
    private int accelerationThreshold = DEFAULT_SENSITIVITY;

    @Override
    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float ax = event.values[0];
        float ay = event.values[1];
        float az = event.values[2];
        boolean isAccelerating = exceedsThreshold(event);
        // SensorEvent timestamps are in nanoseconds, matching the window's nanosecond constants.
        long timestampNanos = event.timestamp;

        window.add(timestampNanos, isAccelerating, ax, ay, az);

        // Clearing after a detected shake means the next shake needs a fresh span of samples.
        if (window.isShake()) {
            // debug dump; the result is not used
            toJson(window.toList());
            window.clear();
            if (listener != null) {
                listener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private boolean exceedsThreshold(SensorEvent event) {
        float ax = event.values[0];
        float ay = event.values[1];
        float az = event.values[2];
        // squared magnitude compared against the squared threshold
        double accelAmount = ax * ax + ay * ay + az * az;
        return accelAmount > (accelerationThreshold * accelerationThreshold);
    }

    static class AccelSample {
        long timestamp;
        boolean accelerating;
        float ax, ay, az;
        AccelSample next;
    }

    /**
     * Simple single-threaded object pool to avoid allocations in the sensor callback.
     */
    static class SamplePool {
        private AccelSample pool;

        /**
         * Takes the head of the free list, or allocates a new sample when the list is empty.
         */
        AccelSample obtain() {
            AccelSample s = pool;
            if (s == null) {
                return new AccelSample();
            }
            pool = s.next;
            return s;
        }

        /**
         * Pushes onto the free list by overwriting next, so the sample must already be unlinked
         * from the window.
         */
        void recycle(AccelSample s) {
            s.next = pool;
            pool = s;
        }
    }

    /**
     * Keeps a sliding window of accelerometer samples and detects a shake
     * when a large enough fraction of samples in the window are "accelerating".
     */
    static class ShakeWindow {
        private static final long WINDOW_NANOS = 500_000_000L; // 500ms
        private static final long MIN_SPAN_NANOS = 250_000_000L; // 250ms
        private static final int MIN_SAMPLES = 4;

        private final SamplePool pool = new SamplePool();
        /**
         * Samples form a singly linked list from oldest (head) to newest (tail); size and
         * shakeCount hold the total and flagged counts so isShake needs no scan.
         */
        private AccelSample head;
        private AccelSample tail;
        private int size;
        private int shakeCount;

        void add(long ts, boolean accel, float ax, float ay, float az) {
            // Older samples are dropped before appending, so the window covers about the 500 ms up
            // to ts.
            trimBefore(ts - WINDOW_NANOS);

            AccelSample s = pool.obtain();
            s.timestamp = ts;
            s.accelerating = accel;
            s.ax = ax;
            s.ay = ay;
            s.az = az;
            s.next = null;

            if (tail != null) {
                tail.next = s;
            }
            tail = s;
            if (head == null) {
                head = s;
            }
            size++;
            if (accel) {
                shakeCount++;
            }
        }

        void clear() {
            while (head != null) {
                AccelSample s = head;
                head = s.next;
                pool.recycle(s);
            }
            tail = null;
            size = 0;
            shakeCount = 0;
        }

        boolean isShake() {
            if (tail == null || head == null) {
                return false;
            }
            // The window must cover at least 250 ms, so a brief burst of flagged samples cannot
            // trigger on its own.
            if (tail.timestamp - head.timestamp < MIN_SPAN_NANOS) {
                return false;
            }
            // need at least ~75% of samples flagged as accelerating
            return shakeCount >= (size >> 1) + (size >> 2);
        }

        void trimBefore(long cutoffNanos) {
            // Trimming stops once fewer than 4 samples remain, so a sparse stream keeps its last
            // samples even past the cutoff; the cutoff is compared by a difference of timestamps.
            while (size >= MIN_SAMPLES && head != null && cutoffNanos - head.timestamp > 0) {
                AccelSample s = head;
                if (s.accelerating) {
                    shakeCount--;
                }
                size--;
                head = s.next;
                // Clearing tail when the list empties keeps add from linking onto a recycled
                // sample.
                if (head == null) {
                    tail = null;
                }
                pool.recycle(s);
            }
        }

        /** For debug dumps only. */
        List<AccelSample> toList() {
            List<AccelSample> out = new ArrayList<>();
            // Returns the live pooled objects, which later recycling reuses and overwrites.
            for (AccelSample s = head; s != null; s = s.next) {
                out.add(s);
            }
            return out;
        }
    }
    
    /** For debug dumps only. */
    private static String toJson(Collection<AccelSample> samples) {
        // Builds a JSON array of each sample's axes and flag; a sample that fails to serialize is
        // left out.
        JSONArray array = new JSONArray();

        for (AccelSample sample : samples) {
            JSONObject obj = new JSONObject();
           
            try {    	
            	obj.put("ax", sample.ax);
            	obj.put("ay", sample.ay);
            	obj.put("az", sample.az);
            	obj.put("isAccelerating", sample.accelerating);
                array.put(obj);
            } catch (Throwable t) {
                // ignore
            }
        }

        return array.toString();
    }
}
