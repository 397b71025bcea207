package com.syvirix.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import adapter.ImagePagerAdapter
import adapter.WallPaperAdapter
import androidx.viewpager.widget.ViewPager
import com.zalravel.ui.XmppActivity
import com.syvirix.utils.FontUtils
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds

/**
 * Swipeable preview of all wallpapers. set_wall returns the shown wallpaper's resource id with
 * result 102; cancel and back return no result.
 */
class WallViewPager : XmppActivity() {
    private var tvBack: TextView? = null

    private var tvTitle: TextView? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.wall_view_pager)

        val actionBarLayout =
            LayoutInflater.from(this).inflate(Layout.actionbar_customviewsettings, null)
        tvBack = actionBarLayout.findViewById(ResourceIds.tvBack)

        tvTitle = actionBarLayout.findViewById(ResourceIds.tvTitle)
        val tvSettings = actionBarLayout.findViewById<TextView>(ResourceIds.tvSettings)

        val set_wall = findViewById<Button>(ResourceIds.set_wall)
        val cancle_wall = findViewById<Button>(ResourceIds.cancle_wall)

        tvSettings.visibility = View.GONE
        tvTitle?.text = getResources().getString(StringIds.lbl_wallpaper_preview)
        tvBack?.setOnClickListener(View.OnClickListener { v: View -> onBackClicked(v) })

        val typeface = FontUtils.createTypeface(applicationContext, "fonts/app-icon-font.ttf")
        tvBack?.setTypeface(typeface)
        tvSettings.setTypeface(typeface)

        val actionBar = getSupportActionBar()
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayShowCustomEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(false)
            actionBar.setDisplayUseLogoEnabled(false)


            val color = Color.parseColor("#FFFFFF")
            actionBar.setBackgroundDrawable(ColorDrawable(color))
            actionBar.setDisplayUseLogoEnabled(false)
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setCustomView(actionBarLayout)
        }

        val bundle = getIntent().getExtras()

        // Extras are required: without them this throws. A missing "id" reads as 0, the first
        // page.
        val pos = bundle!!.getInt("id")

        // Used only as the source of wallpaper ids and their count; it is never attached to a
        // view.
        val adapterView = WallPaperAdapter(this)

// list to hold all the imageview of gallery
        val imageViewList = ArrayList<ImageView?>()

        var `object`: ImageView? = null

// getting the count of images
        val count = adapterView.getCount()


// running the loop to create one view per image
        for (i in 0..<count) {
            // creating a new imageview every time as we
            // can not use the same imageview
            // which is already using to show another image
            `object` = ImageView(this)

            // getting every views
            `object`.setImageResource(adapterView.wallIds[i])
            // not forgot to give a scale type to the image
            `object`.setScaleType(ImageView.ScaleType.CENTER)

            // not forgot to add some padding
            `object`.setPadding(5, 0, 5, 0)

            // now add this view to the list which
            // we created to hold all the views
            imageViewList.add(`object`)
        }

        val adapter: ImagePagerAdapter =
            ImagePagerAdapter(imageViewList)

        val pager = findViewById<ViewPager>(ResourceIds.pager)

        pager.adapter = adapter

        // Set after the adapter so the position applies; ViewPager clamps values outside
        // 0..count-1.
        pager.currentItem = pos

        cancle_wall.setOnClickListener(View.OnClickListener { v: View ->
            onCancelClicked(
                v
            )
        })


        set_wall.setOnClickListener(View.OnClickListener {
            val intnt = Intent()

            // Sends the resource id rather than the pager index; WallPaperActivity stores this
            // value as "wall_paper".
            intnt.putExtra("MESSAGE", adapterView.wallIds[pager.currentItem])

            // 102 must match the check in WallPaperActivity.onActivityResult.
            setResult(102, intnt)
            finish()
        })
    }

    private fun onBackClicked(v: View?) {
        finish()
    }

    /**
     * No result is set, so the caller receives RESULT_CANCELED and stores nothing.
     */
    private fun onCancelClicked(view: View) {
        finish()
    }

    override fun onBackendConnected() {
    }

    override fun refreshUiReal() {
    }
}
