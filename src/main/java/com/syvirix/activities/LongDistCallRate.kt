/*
 * Shows long-distance call rates for one country. The country comes from the launching intent on
 * creation, or from a result with request code 3. Both paths clear the shared rates list, refill
 * it from DatabaseBackend.searchCallRates and bind a new MyBaseAdapter to the list view. The rates
 * layout is shown when rates were found and the no-rates layout when none were, with the other one
 * hidden. onCreate must assign databaseBackend and both layouts before it calls showCountryRates,
 * which reads them. Only the creation path also loads a country flag through Picasso.
 */
package com.syvirix.activities

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.XmppActivity
import com.syvirix.utils.AppConfig
import com.squareup.picasso.Picasso
import models.CallRate
import app.resources3.ColorResourceIds
import app.resources3.DrawableResources
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import java.util.Locale

class LongDistCallRate : XmppActivity() {

    private lateinit var flagImage: ImageView
    private lateinit var downArrowView: TextView
    private lateinit var countryCodeView: TextView
    /**
     * Nullable because getStringExtra returns null when the CODE extra is missing, and that value
     * is passed to searchCallRates as it is.
     */
    private var countryCode: String? = ""
    private var countryName: String = ""
    private lateinit var rateList: ListView
    /**
     * Both loading paths share this one list and hand it to each new adapter, so it is cleared and
     * refilled in place rather than replaced.
     */
    private var rates = mutableListOf<CallRate>()
    private lateinit var subDetailLayout: LinearLayout
    private lateinit var rateAdapter: MyBaseAdapter
    private lateinit var databaseBackend: DatabaseBackend
    private lateinit var countryRatesLayout: LinearLayout
    private lateinit var noRatesLayout: LinearLayout

    override fun refreshUiReal() {}
    override fun onBackendConnected() {}

    /**
     * Binds each CallRate to a row that shows its destination and its rate rounded to two
     * decimals.
     */
    inner class MyBaseAdapter(
        private val context: Context,
        private val rowItems: List<CallRate>
    ) : BaseAdapter() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getCount(): Int = rowItems.size
        override fun getItem(position: Int): Any = 0
        override fun getItemId(position: Int): Long = 0

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val viewHolder: MyViewHolder
            val rowView: View

            // A row is inflated only when the list view has none to recycle, and the holder kept
            // in the tag spares repeated findViewById calls on reused rows.
            if (convertView == null) {
                rowView = inflater.inflate(Layout.longdst_row, null, false)
                viewHolder = MyViewHolder(rowView)
                rowView.tag = viewHolder
            } else {
                rowView = convertView
                viewHolder = convertView.tag as MyViewHolder
            }

            // Colours and the bold face are set on every call, so a recycled row never keeps
            // styling from its earlier use.
            rowView.setBackgroundColor(ContextCompat.getColor(this@LongDistCallRate, ColorResourceIds.white))
            viewHolder.getDestinationText().apply {
                setTextColor(ContextCompat.getColor(this@LongDistCallRate, ColorResourceIds.itemCalllogheader))
            }
            viewHolder.getRateText().apply {
                setTextColor(ContextCompat.getColor(this@LongDistCallRate, ColorResourceIds.colorPrimary))
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            }

            viewHolder.getDivider1().setBackgroundColor(ContextCompat.getColor(this@LongDistCallRate, ColorResourceIds.light_gray_bg))
            viewHolder.getDivider2().setBackgroundColor(ContextCompat.getColor(this@LongDistCallRate, ColorResourceIds.light_gray_bg))

            val rateValue = rowItems[position].rate.toDouble()
            // The rate is rounded to two decimals using the default locale and placed after
            // AppConfig.servicePath, so a rate of 0.5 becomes servicePath followed by 0.50.
            val rateText = "${AppConfig.servicePath}${String.format("%.2f", rateValue)}"
            viewHolder.getRateText().text = rateText
            viewHolder.getDestinationText().text = rowItems[position].destination

            return rowView
        }

        /**
         * Looks up the four child views once for each inflated row.
         */
        private inner class MyViewHolder(item: View) {
            private val destinationText = item.findViewById<TextView>(ResourceIds.tv_destination)
            private val rateText = item.findViewById<TextView>(ResourceIds.tv_callRates)
            private val divider1 = item.findViewById<View>(ResourceIds.view1)
            private val divider2 = item.findViewById<View>(ResourceIds.view2)

            fun getRateText(): TextView = rateText
            fun getDestinationText(): TextView = destinationText
            fun getDivider1(): View = divider1
            fun getDivider2(): View = divider2
        }
    }

    /**
     * Runs only when the intent has a COUNTRY_CODE extra. Any exception inside, such as the one
     * from a missing COUNTRY_CODE_NAME, is printed, and the update stops where it stood.
     */
    private fun showCountryRates() {
        countryCodeView = findViewById(ResourceIds.etCountryCode)
        downArrowView = findViewById(ResourceIds.tv_downArrow)
        rateList = findViewById(ResourceIds.lvRate)
        subDetailLayout = findViewById(ResourceIds.sub_detail)

        flagImage = findViewById(ResourceIds.imgCountryFlag)

        if (intent.hasExtra("COUNTRY_CODE")) {
            try {
                val countryCodeName = intent.getStringExtra("COUNTRY_CODE")
                // Null, empty and the literal text null in any letter case all count as no country
                // chosen, so nothing is loaded.
                if (countryCodeName != null && !countryCodeName.equals("", ignoreCase = true)
                    && !countryCodeName.equals("null", ignoreCase = true)
                ) {
                    // The rate search is keyed by CODE, not by the displayed COUNTRY_CODE.
                    countryCode = intent.getStringExtra("CODE")
                    countryCodeView.setText(countryCodeName)
                    countryName = intent.getStringExtra("COUNTRY_CODE_NAME")!!
                    rates.clear()
                    // The cast is unchecked and only confirms a List at run time, so elements of
                    // another type would fail later, when getView reads them.
                    @Suppress("UNCHECKED_CAST")
                    rates.addAll(databaseBackend.searchCallRates(countryCode) as List<CallRate>)
                    if (rates.size > 0) {
                        countryRatesLayout.visibility = View.VISIBLE
                        noRatesLayout.visibility = View.GONE
                        rateAdapter = MyBaseAdapter(this@LongDistCallRate, rates)
                        rateList.adapter = rateAdapter
                    } else {
                        countryRatesLayout.visibility = View.GONE
                        noRatesLayout.visibility = View.VISIBLE
                    }

                    flagImage.visibility = View.VISIBLE
                    // The flag drawable is named flag_ plus the lower-cased country name, so a
                    // country name of FR resolves to drawable/flag_fr in this package.
                    val imagePath = "android.resource://" + packageName + "/drawable/flag_" + countryName.lowercase(Locale.ROOT)
                    val imageUri = Uri.parse(imagePath)

                    // flag_no_image shows while the image loads and stays in place if no drawable
                    // matches the name.
                    Picasso.get()
                        .load(imageUri)
                        .placeholder(DrawableResources.flag_no_image)
                        .error(DrawableResources.flag_no_image)
                        .into(flagImage)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Only request code 3 is handled. data is forced non-null, so a null result throws inside the
     * try and is only printed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            3 -> try {
                val countryCodeName = data!!.getStringExtra("COUNTRY_CODE")
                if (countryCodeName != null && !countryCodeName.equals("", ignoreCase = true)
                    && !countryCodeName.equals("null", ignoreCase = true)
                ) {
                    // Unlike showCountryRates, this path leaves countryName and the flag
                    // as they were.
                    countryCode = data.getStringExtra("CODE")
                    countryCodeView.text = countryCodeName
                    rates.clear()
                    @Suppress("UNCHECKED_CAST")
                    rates.addAll(databaseBackend.searchCallRates(countryCode) as List<CallRate>)
                    if (rates.size > 0) {
                        countryRatesLayout.visibility = View.VISIBLE
                        noRatesLayout.visibility = View.GONE
                        rateAdapter = MyBaseAdapter(this@LongDistCallRate, rates)
                        rateList.adapter = rateAdapter
                    } else {
                        countryRatesLayout.visibility = View.GONE
                        noRatesLayout.visibility = View.VISIBLE
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.long_dis_call)

        val toolbar: Toolbar = findViewById(ResourceIds.toolbar)
        val toolbarTitle: TextView = toolbar.findViewById(ResourceIds.toolBarTitle)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // The built-in title is turned off, so the title text goes into the toolbar's own
            // TextView instead.
            actionBar.setDisplayShowTitleEnabled(false);
            toolbarTitle.setText(StringIds.long_distance_call)
        }

        // Reading a lateinit field before this assignment would throw
        // UninitializedPropertyAccessException.
        databaseBackend = DatabaseBackend.getInstance(this)
        countryRatesLayout = findViewById(ResourceIds.linearCountryCallRate)
        noRatesLayout = findViewById(ResourceIds.linearNoRates)

        showCountryRates()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts the same as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
