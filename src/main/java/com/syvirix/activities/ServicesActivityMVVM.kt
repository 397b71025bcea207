/*
 * Shows a data-bound list of services driven by a ServicesViewModel, and for one app type adds a
 * footer row that opens ManipulationActivity. onCreate must call initDataBinding before
 * setupToolbar, because the footer is attached to the binding's list. setupToolbar must come
 * before observeViewModel so the visibility observers find footerLayout and footerDivider already
 * set. After that, the view model's LiveData drive footer visibility, the list adapter, error
 * toasts and a progress dialog, each tied to this activity's lifecycle.
 */
package com.syvirix.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ListToolbarBindingBase
import app.prefs.PreferenceStore
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.viewmodel2.ServicesViewModel
import app.viewmodel2.ServicesViewModelFactory
import adapter.ServiceActivityAdapter
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.utils.AnalyticsKt
import com.syvirix.utils.FontUtils

class ServicesActivityMVVM : XmppActivity() {

    /**
     * Null until initDataBinding runs; its list receives both the footer view and the adapter.
     */
    private var binding: ListToolbarBindingBase? = null
    /**
     * These stay null unless addAniManiFooter runs, so the visibility observers use safe calls and
     * change nothing when no footer exists.
     */
    private var footerLayout: LinearLayout? = null
    private var footerDivider: View? = null
    lateinit var viewModel: ServicesViewModel
    private lateinit var prefs: PreferenceStore

    /**
     * Inflates the footer with no parent and does not attach it, fills in its name and icon text,
     * and applies the asset font so the icon text renders as a glyph. It then appends the footer
     * to the bound list, so it must run after initDataBinding.
     */
    private fun addAniManiFooter() {
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val aniManiFooter =
            inflater.inflate(Layout.custom_service_ani_mani, null, false)
        val footerServiceName: TextView = aniManiFooter.findViewById(ResourceIds.txtServiceName)
        val footerServiceIcon: TextView = aniManiFooter.findViewById(ResourceIds.txtServiceIcon)
        footerServiceName.text = resources.getString(StringIds.ani_maniplution)
        footerServiceIcon.text = resources.getString(StringIds.fa_Manipulation)
        footerLayout = aniManiFooter.findViewById(ResourceIds.linearAniManiplution)
        footerDivider = aniManiFooter.findViewById(ResourceIds.view2)

        val font = FontUtils.helper.createTypeface(this, "fonts/app-icon-font.ttf")
        footerServiceIcon.setTypeface(font)

        binding?.list?.addFooterView(aniManiFooter)

        // footerLayout comes from the freshly inflated footer, so the non-null assertion fails
        // only if that layout has no linearAniManiplution view.
        footerLayout!!.setOnClickListener {
            openManipulation(it)
        }
    }

    /**
     * Exceptions from building or starting the intent are printed and swallowed, so a failed
     * launch leaves the user on this screen.
     */
    private fun openManipulation(view: View) {
        try {
            val intent_ManiPulation = Intent(this, ManipulationActivity::class.java)
            intent_ManiPulation.putExtra(
                "ServiceName",
                resources.getString(StringIds.ani_maniplution)
            )
            intent_ManiPulation.putExtra("SetAllow", "6")
            intent_ManiPulation.putExtra("NOT_EDIT", "1")
            startActivity(intent_ManiPulation)
        } catch (ee: Exception) {
            ee.printStackTrace()
        }
    }

    /**
     * Setting the lifecycle owner lets LiveData bound in the layout update only while this
     * activity is active. ViewModelProvider returns the same ServicesViewModel for this owner
     * across configuration changes; the factory is handed this activity.
     */
    fun initDataBinding() {
        binding = DataBindingUtil.setContentView(this, Layout.services_screen_mvvm)
        binding!!.lifecycleOwner = this

        viewModel = ViewModelProvider(
            this,
            ServicesViewModelFactory(this)
        ).get(
            ServicesViewModel::class.java
        )
        binding!!.model = viewModel
    }

    /**
     * Uses the toolbar as the action bar with an up arrow, and shows the custom title view instead
     * of the built-in title; tapping navigation ends the activity.
     */
    private fun setupToolbar() {
        findViewById<Toolbar>(ResourceIds.toolbar).apply {
            val tvBarTitle = findViewById<TextView>(ResourceIds.toolBarTitle)
            setSupportActionBar(this)
            supportActionBar?.let { actionBar ->
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.setDisplayShowTitleEnabled(false)
                tvBarTitle.text = this@ServicesActivityMVVM.resources.getString(StringIds.lbl_service)
            }
            setNavigationOnClickListener { closeActivity(it) }
        }

        // Reads the stored app type with "APP_TYPE_VALUE" as the default; a stored value of
        // "APP_TYPE_UC" adds the footer.
        val APP_TYPE = prefs.getSecureString("APP_TYPE_VALUE", "APP_TYPE_VALUE")
        if ((APP_TYPE == "APP_TYPE_UC" || "bridgevoiceplutoep".contains("panamaxpbxep"))
        ) {
            addAniManiFooter()
        }
    }

    private fun closeActivity(view: View) {
        finish()
    }

    /**
     * Every list emission builds a new ServiceActivityAdapter with null entries removed. A
     * loadingState of true shows the shared progress dialog and false dismisses it.
     */
    private fun observeViewModel() {
        viewModel.cliVisibility.observe(this) { visibility ->
            footerLayout?.visibility = visibility
        }

        viewModel.dividerVisibility.observe(this) { visibility ->
            footerDivider?.visibility = visibility
        }

        viewModel.serviceInfoList.observe(this) { serviceInfoList ->
            val serviceActivityAdapter =
                ServiceActivityAdapter(this@ServicesActivityMVVM, serviceInfoList.filterNotNull())
            binding?.list?.adapter = serviceActivityAdapter
        }

        viewModel.errorMessage.observe(this) { errorMessage ->
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()
        }

        viewModel.loadingState.observe(this) { isLoading ->
            if (isLoading) {
                MyApplication.showProgressDialog(this)
            } else {
                MyApplication.dismissProgressDialog()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // prefs is lateinit, so it has to be created before setupToolbar reads the app type.
        prefs = PreferenceStore(this, "HYBRID_DIALER")
        initDataBinding()
        setupToolbar()
        observeViewModel()

        //Analytics
        AnalyticsKt.logScreenView(
            resources.getString(StringIds.servicesScreenEvent),
            resources.getString(StringIds.servicesScreenName),
            resources.getString(StringIds.servicesScreenClassName)
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


    /**
     * Only the speed dial row has an action here; clicks from any other view id are ignored.
     */
    fun onClick(view: View) {
        when (view.id) {
            ResourceIds.linearSpeedDial -> {
                val i = Intent(this, SpeedDialActivityMVVM::class.java).apply { }
                startActivity(i)
            }
        }
    }

    override fun onBackendConnected() {
    }

    override fun refreshUiReal() {
    }


}
