package org.linphone.contact

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import org.linphone.activities.call.data.CallStatisticsData

/** A round avatar that shows the initials of a call's remote party. */
class ContactAvatarView : FrameLayout {
    private val initials = TextView(context)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        initials.gravity = Gravity.CENTER
        initials.setTextColor(Color.WHITE)
        addView(initials, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setData(data: CallStatisticsData) {
        val name = data.contact.value?.fullName ?: data.displayName.value ?: ""
        initials.text = initialsOf(name)
    }

    private fun initialsOf(name: String): String =
        name.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.first().uppercase() }
}
