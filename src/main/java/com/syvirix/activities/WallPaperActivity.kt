/*
 * Shows a grid of wallpapers from WallPaperAdapter under a custom white action bar. Tapping a cell
 * opens WallViewPager at that position with request code 101. When it returns result code 102 with
 * an int "MESSAGE", which WallViewPager fills from the adapter's wallIds, that value is stored as
 * "wall_paper" in the HYBRID_DIALER preferences and this screen closes.
 */
package com.syvirix.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.TextView
import adapter.WallPaperAdapter
import com.zalravel.ui.XmppActivity
import com.syvirix.utils.FontUtils
import app.prefs.PreferenceStore
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds

class WallPaperActivity : XmppActivity() {
    private var tvBack: TextView? = null

    private var tvTitle: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.wall_paper_layout)

        // Inflated with no parent, since it becomes the action bar's custom view below.
        val actionBarLayout =
            LayoutInflater.from(this).inflate(Layout.actionbar_customviewsettings, null)
        tvBack = actionBarLayout.findViewById(ResourceIds.tvBack)

        tvTitle = actionBarLayout.findViewById(ResourceIds.tvTitle)
        val tvSettings = actionBarLayout.findViewById<TextView>(ResourceIds.tvSettings)

        // The settings control is hidden, but it still gets the icon font.
        tvSettings.visibility = View.GONE
        tvTitle?.text = getResources().getString(StringIds.lbl_Solid_Color)
        tvBack?.setOnClickListener(View.OnClickListener { v: View -> onBackClicked(v) })

        // The icon font renders the glyph text of the back control.
        val typeface = FontUtils.createTypeface(applicationContext, "fonts/app-icon-font.ttf")
        tvBack?.setTypeface(typeface)
        tvSettings.setTypeface(typeface)

        val actionBar = getSupportActionBar()

        // Without a support action bar, the custom bar with its back control is never shown.
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayShowCustomEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(false)
            actionBar.setDisplayUseLogoEnabled(false)


            // Forces a white action bar background behind the custom view.
            val color = Color.parseColor("#FFFFFF")
            actionBar.setBackgroundDrawable(ColorDrawable(color))
            actionBar.setDisplayUseLogoEnabled(false)
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setCustomView(actionBarLayout)
        }
        val gVwallPaper = findViewById<GridView>(ResourceIds.lvWallPaper)
        gVwallPaper.setAdapter(WallPaperAdapter(this))
        gVwallPaper.setOnItemClickListener(AdapterView.OnItemClickListener { view: AdapterView<*>?, v: View?, position: Int, id: Long ->
            onWallpaperSelected(
                view,
                v,
                position,
                id
            )
        })
    }

    private fun onBackClicked(v: View?) {
        finish()
    }

    private fun onWallpaperSelected(
        view: AdapterView<*>?,
        v: View?,
        position: Int,
        id: Long
    ) {
        val intent = Intent(getApplicationContext(), WallViewPager::class.java)
        // The grid position is passed as "id" so the pager opens on the same wallpaper.
        intent.putExtra("id", position)
        startActivityForResult(intent, 101)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a result from the pager with code 102 is handled; cancel or back leaves the stored
        // wallpaper unchanged.
        if (requestCode == 101 && resultCode == 102) {
            // A missing "MESSAGE" yields -1, and then nothing is saved and this screen stays open.
            val i = data!!.getIntExtra("MESSAGE", -1)
            if (i != -1) {
                // Uses the same preference file name as the other screens that read
                // "HYBRID_DIALER".
                val preferenceStore = PreferenceStore(getApplicationContext(), "HYBRID_DIALER")
                preferenceStore.putInt("wall_paper", i)
                this.finish()
            }
        }
    }

    /**
     * This screen needs no work on backend connection or UI refresh.
     */
    override fun onBackendConnected() {
    }

    override fun refreshUiReal() {
    }

    companion object
}
