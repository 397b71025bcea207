/*
 * Shows an image passed as a byte array in the launching intent, with a close control drawn in an
 * icon font. onCreate decodes the extra into the profile ImageView and loads the typeface, then
 * initViews applies it to the cross and routes its clicks to onClick, which finishes the activity.
 */
package com.syvirix.activities

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvirix.utils.FontUtils
import app.resources3.Layout
import app.resources3.ResourceIds

class UserImagePreviewActivity : Activity(), View.OnClickListener {
    private var typeface: Typeface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.contact_detail_image_privew)
        // Any failure, such as a missing extra or view, is only printed, and the screen stays open
        // as far as it was set up.
        try {
            if (this.intent.hasExtra("byteArray")) {
                val byteArray = this.intent.getByteArrayExtra("byteArray")

                val lengthSource = this.intent.getByteArrayExtra("byteArray")
                val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, lengthSource!!.size)
                (findViewById<View>(ResourceIds.imgProfilePic) as ImageView?)!!.setImageBitmap(bitmap)
            }

            // Loaded before initViews, which applies it to the cross.
            typeface = FontUtils.createTypeface(applicationContext, "fonts/app-icon-font.ttf")
            initViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initViews() {
        try {
            val txtCross = findViewById<View>(ResourceIds.txtCross) as TextView?
            txtCross!!.typeface = typeface
            txtCross.setOnClickListener(this)

            val txtUserName = findViewById<View>(ResourceIds.txtUserName) as TextView?
            txtUserName!!.text = ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View) {
        if (v.id == ResourceIds.txtCross) {
            finish()
        }
    }
}
