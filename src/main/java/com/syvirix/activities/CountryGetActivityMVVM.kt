/*
 * Lets the user pick a country from a searchable list backed by CountryListViewModel, and opens
 * the long-distance rate screen for a country returned through onActivityResult. onCreate must
 * bind the layout and create the view model before the toolbar and the LiveData observers are set
 * up, since both of those need them. The search view only exists once the options menu is
 * inflated, so setupSearch runs from onCreateOptionsMenu. Each query change is lowercased and
 * passed to viewModel.filter, and every emission of filteredCountries replaces the list adapter.
 */
package com.syvirix.activities

import adapter.CountryListAdapter as CountryAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.databinding.ListToolbarBinding
import app.resources3.DrawableResources
import app.resources3.Layout
import app.resources3.MenuIds
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.viewmodel2.CountryListViewModel
import app.viewmodel2.CountryListViewModelFactory
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.utils.Utils

import java.util.Locale

class CountryGetActivityMVVM : XmppActivity() {
    private lateinit var binding: ListToolbarBinding
    private var adapter: CountryAdapter? = null
    private lateinit var searchView: SearchView
    lateinit var viewModel: CountryListViewModel

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        // Order matters here. initBinding sets the content view that setupToolbar searches, and it
        // assigns the lateinit viewModel that observeViewModel reads; swapping the calls throws.
        initBinding()
        setupToolbar()
        observeViewModel()
    }

    override fun onBackendConnected() {}

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back hides the soft keyboard of the focused view before finishing. super still runs
        // afterwards with the same event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val view = this.currentFocus
            if (view != null) {
                MyApplication.hideKeyboard(this, view)
            }
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun refreshUiReal() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode && data != null) {
            // Only results with request code 1 are handled. For example, COUNTRY_NAME "France"
            // with DAIL_PREFIX "33" gives COUNTRY_CODE "France (+33)" and CODE "33".
            if (requestCode == 1) {
                try {
                    val countryName = data.getStringExtra("COUNTRY_NAME")
                    val dialPrefix = "+" + data.getStringExtra("DAIL_PREFIX")
                    val nameCode = data.getStringExtra("NAME_CODE")

                    // An empty or missing name starts nothing.
                    if (!TextUtils.isEmpty(countryName)) {
                        val intent =
                            Intent(this@CountryGetActivityMVVM, LongDistCallRate::class.java)
                        intent.putExtra("COUNTRY_CODE", "$countryName ($dialPrefix)")
                        intent.putExtra(
                            "CODE",
                            dialPrefix.replace("+", "")
                        )
                        intent.putExtra("COUNTRY_CODE_NAME", nameCode)
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.menu_done, menu)
        val menuItem = menu.findItem(ResourceIds.action_done)
        // The done action from the shared menu is hidden here, and only search is used.
        menuItem.setVisible(false)
        val searchItem = menu.findItem(ResourceIds.action_search)
        // Assigns the lateinit searchView that setupSearch needs, so setupSearch must stay after
        // this line.
        searchView = searchItem.actionView as SearchView
        val closeButton = searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
        closeButton.setImageResource(DrawableResources.ic_action_close)
        val searchText = searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        searchText.setHintTextColor(Color.WHITE)
        setupSearch()
        return true
    }

    private fun setupToolbar() {
        val toolbarView = findViewById<Toolbar>(ResourceIds.toolbar)
        val toolBarTitle = toolbarView.findViewById<TextView>(ResourceIds.toolBarTitle)
        setSupportActionBar(toolbarView)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
            // The title goes into the toolbar's own TextView because the default title is hidden.
            toolBarTitle.text = resources.getString(StringIds.lbl_select_country)
        }
        toolbarView.setNavigationOnClickListener {
            onToolbarBackClick(it)
        }
    }

    private fun onToolbarBackClick(v: View){
        finish()
    }

    private fun setupSearch() {
        searchView.setIconifiedByDefault(true)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to the SearchView's default handling; filtering
            // happens on each change instead.
            override fun onQueryTextSubmit(query: String): Boolean = false

            override fun onQueryTextChange(newText: String): Boolean {
                // The query is lowercased with the device locale before filtering, so "Fra"
                // becomes "fra".
                val lowerCaseQuery = newText.lowercase(Locale.getDefault())
                try {
                    viewModel.filter(lowerCaseQuery)
                    // This refreshes whichever adapter is current; a new filteredCountries value
                    // installs its own adapter through the observer.
                    adapter?.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return false
            }
        })
        // Closing resets the filter with an empty query. Returning false lets the SearchView go on
        // with its default close behavior.
        searchView.setOnCloseListener {
            try {
                viewModel.filter("")
                adapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            false
        }
    }

    fun observeViewModel() {
        // These observers are bound to this activity's lifecycle, so they stop delivering once it
        // is destroyed.
        viewModel.errorMessage.observe(this, Observer { errorMessage ->
            MyApplication.showMessage(this, errorMessage)
        })
        viewModel.loading.observe(this, Observer { showProgressBar ->
            if (showProgressBar) {
                MyApplication.showProgressDialog(this)
            } else {
                MyApplication.dismissProgressDialog()
            }
        })

        // Every emission builds a new adapter and sets it on the list, so the adapter field points
        // at the latest one.
        viewModel.filteredCountries.observe(this, Observer { countryLists ->
            adapter = CountryAdapter(this, countryLists)
            binding.listView.setAdapter(adapter)
        })


    }

    fun initBinding() {
        val layoutResId = Layout.country_code_mvvm
        binding = DataBindingUtil.setContentView(this, layoutResId)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.setLifecycleOwner(this)

        // Initialize ViewModel
        viewModel = ViewModelProvider(this, CountryListViewModelFactory(this)).get(
            CountryListViewModel::class.java)
        // Bind ViewModel
        binding.setViewModel(viewModel)
    }

}
