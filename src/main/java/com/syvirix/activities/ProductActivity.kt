/*
 * Presents a full-width, titleless product picker built from a JSON response saved in the
 * "HYBRID_DIALER" preferences under SIP_CHAT_RESPONSE. populateProductList turns that JSON into
 * one ProvisioningRequest and lists its product name. Tapping the row records a successful login
 * and opens SipHome with the product and the caller-supplied ANI_NO number, while the close glyph
 * clears the task and returns to LoginActivityMVVM.
 */
package com.syvirix.activities

import app.listeners.SuccessListener
import app.resources3.AppResources
import com.zalravel.ui.SipHome
import com.syvirix.MyApplication

class ProductActivity : android.app.Activity(), android.view.View.OnClickListener,
        SuccessListener {
    private var sipChatResponse = ""
    /**
     * Comes from the "ANI_NO" extra; it is empty when there are no extras and null when that extra
     * is missing.
     */
    private var aniNumber: String? = ""
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        setContentView(AppResources.Layout.product)
        // Any failure during setup is printed, and the activity stays open with whatever was built
        // so far.
        try {
            setFinishOnTouchOutside(false)
            MyApplication.initialize()
            val params: android.view.WindowManager.LayoutParams = android.view.WindowManager.LayoutParams()
            params.copyFrom(getWindow().getAttributes())
            params.width = android.view.WindowManager.LayoutParams.FILL_PARENT
            params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT
            getWindow().setAttributes(params)
            val pref: app.prefs.PreferenceStore = app.prefs.PreferenceStore(this, "HYBRID_DIALER");
            // Read before populateProductList, which parses this value.
            sipChatResponse = pref.getSecureString("SIP_CHAT_RESPONSE", "");
            val extras: android.os.Bundle? = intent.getExtras()
            aniNumber = if (extras != null) extras.getString("ANI_NO") else ""
            populateProductList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun populateProductList() {
        val helper: com.syvirix.utils.FontUtils.Companion = com.syvirix.utils.FontUtils.Companion
        val typeface: android.graphics.Typeface = helper.createTypeface(getApplicationContext(), "fonts/" + "app-icon-font.ttf")
        val mainListView: android.widget.ListView = findViewById(AppResources.ResourceIds.listviewProduct)
        val txtCross: android.widget.TextView = findViewById(AppResources.ResourceIds.txtCross)
        txtCross.setTypeface(typeface)
        // The cross listener is set before parsing, so it works even when the JSON is bad.
        txtCross.setOnClickListener(this)
        val strings: java.util.ArrayList<String> = java.util.ArrayList<String>()
        try {
            // An empty or malformed response throws JSONException here and leaves the list without
            // an adapter. optString yields "" for each absent key, so missing fields become empty
            // strings rather than errors.
            val obj: org.json.JSONObject = org.json.JSONObject(this.sipChatResponse)
            val customerId: String = obj.optString("CustomerID")
            val customerCode: String = obj.optString("CustomerCode")
            val jabberId: String = obj.optString("JabberID")
            val jabberPassword: String = obj.optString("JabberPassword")
            val sipUserId: String = obj.optString("SIPUserID")
            val sipPassword: String = obj.optString("SIPPassword")
            val productName: String = obj.optString("ServiceProductName")
            val planName: String = obj.optString("ServicePlanName")
            val currency: String = obj.optString("Currency")
            val creationTime: String = obj.optString("CreationTime")
            val transactionId: String = obj.optString("TransactionID")
            val mProducts: java.util.ArrayList<app.entities.ProvisioningRequest> = java.util.ArrayList<app.entities.ProvisioningRequest>()
            val product: app.entities.ProvisioningRequest = app.entities.ProvisioningRequest()
            product.customerID = customerId
            product.customerCode = customerCode
            product.jabberID = jabberId
            product.password = jabberPassword
            product.SIPUserID = sipUserId
            product.SIPPassword = sipPassword
            product.productName = productName
            product.servicePlanName = planName
            product.currency = currency
            product.creationTime = creationTime
            product.transactionID = transactionId
            // Exactly one product is built, so the list has one row and position i is always 0 in
            // openSipHome.
            mProducts.add(product)
            strings.add(product.productName)
            mainListView.setAdapter(android.widget.ArrayAdapter<String>(this, AppResources.Layout.customproductrow, AppResources.ResourceIds.txtProduct, strings))
            mainListView.setOnItemClickListener { parent, view, i, l -> openSipHome(mProducts, parent, view, i, l) }
        } catch (e: org.json.JSONException) {
            e.printStackTrace()
        }
    }

    private fun openSipHome(
            mProducts: java.util.ArrayList<app.entities.ProvisioningRequest>,
            view: android.widget.AdapterView<*>?,
            view1: android.view.View,
            i: kotlin.Int,
            l: kotlin.Long
    ) {
        // finishAffinity clears this task's activities first; the new intent is still started from
        // this instance before finish.
        finishAffinity()
        val pref: app.prefs.PreferenceStore = app.prefs.PreferenceStore(getApplicationContext(), "HYBRID_DIALER");
        // Stores the "1" flag that marks a completed login in the same preference file.
        pref.putSecureString("SuccessFullLogin", "1")
        val intent: android.content.Intent = android.content.Intent(this, SipHome::class.java)
        // SipHome receives the product as its toString text, not as a parcelled object.
        intent.putExtra("product", mProducts[i].toString())
        intent.putExtra("ANI_NO", this.aniNumber)
        startActivity(intent)
        finish()
    }

    override fun onClick(v: android.view.View) {
        // Only the cross is handled; it clears the task and restarts login.
        if (v.id == AppResources.ResourceIds.txtCross) {
            finishAffinity()
            startActivity(android.content.Intent(this, LoginActivityMVVM::class.java))
        }
    }

    override fun onSuccess(result: Any?) {

    }
}
