/*
 * Shows either the privacy policy or the about-us text in a scrolling text view, chosen by
 * comparing the "Header" intent extra with two string resources. onCreate sets the layout and
 * creates the preference store that both readers need. It then configures the toolbar, reads the
 * asset for the stored app language and renders it as legacy-mode HTML. The toolbar's navigation
 * button finishes the activity.
 */
package com.syvirix.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import com.zalravel.ui.XmppActivity
import app.prefs.PreferenceStore
import res.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class InAppWebViewActivity : XmppActivity() {
    /**
     * Assigned in onCreate before either reader runs; both readers take the "App_Language" key
     * from it, defaulting to "en".
     */
    private lateinit var prefs: PreferenceStore

    // Loads the "about us" asset matching the stored app language
    private fun readAboutUs(): String? {
        val stringBuilder = StringBuilder()
        var bufferedReader: BufferedReader? = null
        try {
            // Each of "en", "fr" and "es" maps to its own about-us asset, so for example "fr"
            // opens about_us_fr.txt.
            when (this.prefs.getSecureString("App_Language", "en")) {
                "en" -> bufferedReader = BufferedReader(InputStreamReader(assets.open("about_us.txt")))
                "fr" -> bufferedReader = BufferedReader(InputStreamReader(assets.open("about_us_fr.txt")))
                "es" -> bufferedReader = BufferedReader(InputStreamReader(assets.open("about_us_es.txt")))
            }
            while (true) {
                val readLine = bufferedReader!!.readLine()
                if (readLine != null) {
                    // Lines are appended without separators, so any line breaks in the output come
                    // only from HTML tags in the asset, which onCreate renders through HtmlCompat.
                    stringBuilder.append(readLine)
                } else {
                    bufferedReader!!.close()
                    return stringBuilder.toString()
                }
            }
        } catch (e: IOException) {
            // When opening or reading fails, the reader is closed quietly and null is returned to
            // the caller.
            e.printStackTrace()
            try { bufferedReader?.close() } catch (ignored: IOException) { }
            return null
        }
    }

    // Loads the privacy policy asset matching the stored app language
    private fun readPrivacyPolicy(): String? {
        val stringBuilder = StringBuilder()
        var bufferedReader: BufferedReader? = null
        try {
            // Uses the same language-to-asset mapping as readAboutUs, applied to the
            // privacy_policy files.
            when (this.prefs.getSecureString("App_Language", "en")) {
                "en" -> bufferedReader = BufferedReader(InputStreamReader(assets.open("privacy_policy.txt")))
                "fr" -> bufferedReader = BufferedReader(InputStreamReader(assets.open("privacy_policy_fr.txt")))
                "es" -> bufferedReader = BufferedReader(InputStreamReader(assets.open("privacy_policy_es.txt")))
            }
            while (true) {
                val readLine = bufferedReader!!.readLine()
                if (readLine != null) {
                    stringBuilder.append(readLine)
                } else {
                    bufferedReader!!.close()
                    return stringBuilder.toString()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            try { bufferedReader?.close() } catch (ignored: IOException) { }
            return null
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById(R.id.toolbar) as Toolbar
        val tvTitle = toolbar.findViewById(R.id.toolBarTitle) as TextView
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
            // The title comes from the same "Header" extra that onCreate uses to pick the content,
            // and it is only set when an action bar exists.
            tvTitle.text = intent.getStringExtra("Header")
        }
        toolbar.setNavigationOnClickListener { onNavigationClicked(this@InAppWebViewActivity, it) }
    }

    private fun onNavigationClicked(activity: InAppWebViewActivity, view: View) {
        activity.finish()
    }

    override fun refreshUiReal() {}
    override fun onBackendConnected() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inapp_webview)
        prefs = PreferenceStore(this, "HYBRID_DIALER")
        val tvContent = findViewById(R.id.tvContent) as TextView
        setupToolbar()
        val intent = intent
        // Only a header exactly equal to one of these two resource strings loads text; any other
        // header leaves the content view as the layout defines it.
        if (intent.getStringExtra("Header") == resources.getString(R.string.lbl_terms_privacy_policy)) {
            tvContent.setText(HtmlCompat.fromHtml("" + readPrivacyPolicy(), HtmlCompat.FROM_HTML_MODE_LEGACY))
        } else if (intent.getStringExtra("Header") == resources.getString(R.string.lbl_about_us)) {
            tvContent.setText(HtmlCompat.fromHtml("" + readAboutUs(), HtmlCompat.FROM_HTML_MODE_LEGACY))
        }
    }
}
