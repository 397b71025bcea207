/*
 * Shows the Help screen, a list of rows that each open another screen when tapped. onCreate binds
 * the rows, sets up the toolbar and applies the icon font to the icon and arrow text views.
 * onClick then dispatches on the tapped row's id. Three rows open InAppWebViewActivity and one
 * opens AppInfoActivity, each passing a Header string, while the quick-tour row does nothing.
 */
package com.syvirix.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.zalravel.ui.XmppActivity
import com.syvirix.utils.FontUtils

import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds

class HelpActivity  : XmppActivity(),  View.OnClickListener{
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(Layout.activity_help)
        val linear_FAQ: LinearLayout = findViewById(ResourceIds.linearfaq)
        val lineat_Sides_Quick_Tour: LinearLayout = findViewById(ResourceIds.linearsquicktour)
        val linear_terms_privavcy_policy: RelativeLayout = findViewById(ResourceIds.linearTermsPrivavcyPolicy)
        val linear_app_info: RelativeLayout = findViewById(ResourceIds.linearAppInfo)
        val linear_about_us: RelativeLayout = findViewById(ResourceIds.linearAboutUs)
        setupToolbar()
        // The icon font goes only on the terms, about-us and app-info icons and arrows; the FAQ
        // and quick-tour rows get no typeface here.
        val iconTypeface = FontUtils.createTypeface(this, "fonts/app-icon-font.ttf");
        FontUtils.applyTypeface(findViewById(ResourceIds.txtTermsIcon), iconTypeface);
        FontUtils.applyTypeface(findViewById(ResourceIds.txtAboutUSIcon), iconTypeface);
        FontUtils.applyTypeface(findViewById(ResourceIds.txtAppInfoIcon), iconTypeface);
        FontUtils.applyTypeface(findViewById(ResourceIds.txtTermsRightArrow), iconTypeface);
        FontUtils.applyTypeface(findViewById(ResourceIds.txtAboutUSRightArrow), iconTypeface);
        FontUtils.applyTypeface(findViewById(ResourceIds.txtAppInfoRightArrow), iconTypeface);

        linear_FAQ.setOnClickListener(this)
        lineat_Sides_Quick_Tour.setOnClickListener(this)
        linear_terms_privavcy_policy.setOnClickListener(this)
        linear_about_us.setOnClickListener(this)
        linear_app_info.setOnClickListener(this)
    }

    override fun onBackendConnected() {

    }

    override fun refreshUiReal() {

    }

    /**
     * Hides the action bar's own title and writes side_Help into the toolbar's toolBarTitle view,
     * but only when a support action bar exists. Navigation taps run onBackPressed, so up behaves
     * like back.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)

        val tvHeaderTitle = toolbar.findViewById<TextView>(ResourceIds.toolBarTitle)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar?.let {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
            tvHeaderTitle.setText(getResources().getString(StringIds.side_Help))
        }
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onClick(view: View?) {

        // view is nullable, so a null view matches no branch and nothing happens.
        when (view?.getId()) {

            ResourceIds.linearfaq -> {


                // FAQ, terms and about-us all launch InAppWebViewActivity and differ only in the
                // Header extra they pass.
                val intent = Intent(this, InAppWebViewActivity::class.java)
                intent.putExtra("Header", getResources().getString(StringIds.lbl_faq))
                startActivity(intent)
            }

            // The quick-tour row has a click listener, but its branch is empty.
            ResourceIds.linearsquicktour -> {}

            ResourceIds.linearTermsPrivavcyPolicy -> {


                val intent = Intent(this, InAppWebViewActivity::class.java)
                intent.putExtra(
                    "Header",
                    getResources().getString(StringIds.lbl_terms_privacy_policy)
                )
                startActivity(intent)
            }

            ResourceIds.linearAboutUs -> {

                val intent = Intent(this, InAppWebViewActivity::class.java)
                intent.putExtra("Header", getResources().getString(StringIds.lbl_about_us))
                startActivity(intent)
            }

            ResourceIds.linearAppInfo -> {

                val intent = Intent(this, AppInfoActivity::class.java)
                intent.putExtra("Header", getResources().getString(StringIds.lbl_app_info))
                startActivity(intent)
            }
        }


    }
}
