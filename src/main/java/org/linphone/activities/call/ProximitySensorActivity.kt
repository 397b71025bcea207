package org.linphone.activities.call

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.PowerManager
import org.linphone.activities.GenericActivity
import org.linphone.core.tools.Log

/**
 * Base of the call screens: while enabled, the screen goes off when something (an ear) is near
 * the proximity sensor, so a cheek cannot press the buttons.
 */
abstract class ProximitySensorActivity : GenericActivity() {
    private var wakeLock: PowerManager.WakeLock? = null
    private var enabled = false

    private val sensorManager: SensorManager
        get() = getSystemService(Context.SENSOR_SERVICE) as SensorManager

    private val listener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val near = event.values.isNotEmpty() && event.values[0] < event.sensor.maximumRange
            screenOff(near)
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    fun enableProximitySensor(enable: Boolean) {
        if (enable == enabled) return
        enabled = enable
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        if (sensor == null) {
            Log.w("[Proximity Sensor] No proximity sensor on this device")
            return
        }
        if (enable) {
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        } else {
            sensorManager.unregisterListener(listener)
            screenOff(false)
        }
    }

    private fun screenOff(off: Boolean) {
        if (off) {
            if (wakeLock == null) {
                val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
                if (!powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) return
                wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "$packageName:proximity")
            }
            if (wakeLock?.isHeld == false) wakeLock?.acquire(60 * 60 * 1000L)
        } else if (wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
    }

    override fun onPause() {
        if (enabled) sensorManager.unregisterListener(listener)
        screenOff(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (enabled) {
            sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)?.let {
                sensorManager.registerListener(listener, it, SensorManager.SENSOR_DELAY_NORMAL)
            }
        }
    }
}
