/*
 * Reacts to any broadcast it receives by launching FlushDeviceActivity with flush type 0 in a new
 * task. It then checks whether a freshly created receiver is handling an ordered broadcast before
 * unregistering one.
 */
package com.syvirix.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvirix.activities.FlushDeviceActivity;

public final class FlushDataReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      Intent flushIntent = new Intent(context, FlushDeviceActivity.class);
      // Uses the same extra key as Utils.startFlushActivity.
      flushIntent.putExtra("FLUSH_TYPE", 0);
      // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
      flushIntent.addFlags(335544320);
      // A receiver's context is not an Activity, so the new-task flag added above is needed for
      // this start.
      if (context != null) {
         context.startActivity(flushIntent);
      }

      BroadcastReceiver receiver = new FlushDataReceiver();
      if (receiver.isOrderedBroadcast()&&context!=null) {
         context.unregisterReceiver(new FlushDataReceiver());
      }

   }
}
