/*
 * Keeps AddCallBackActivity.dailPrefix in step with the dial-prefix spinner by reading the prefix,
 * stored in MessageRecord.time, at the selected position.
 */
package com.syvirix.activities

import android.view.View
import android.widget.AdapterView

import app.entities.MessageRecord

class DailPrefixSelectedListener(
    private val activity: AddCallBackActivity,
    private val list: List<MessageRecord>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        try {
            activity.dailPrefix = list[position].time
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }
}
