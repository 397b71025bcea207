/*
 * Shows a wallet web page inside a WebView under a toolbar with up navigation. onCreate starts the
 * progress indicator before loading a fixed address with JavaScript enabled. WalletWebViewClient
 * hides the indicator again once the page finishes or any error callback fires.
 */
package com.syvirix.activities

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds

class ActivityWallet : XmppActivity() {
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(true)
            setTitle(StringIds.lbl_wallet)
        }
        toolbar.setNavigationOnClickListener {
            // Up navigation goes through the regular back-press path rather than calling finish
            // directly.
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.wallet_activity)
        setupToolbar()
        // Shown before loadUrl; only the client callbacks below hide it, so they must cover every
        // way a load can end.
        MyApplication.actions.showProgress(this@ActivityWallet)
        val webView = findViewById<WebView>(ResourceIds.wallet_webview)
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webView.webViewClient = WalletWebViewClient()
        webView.loadUrl("http://wallet.example:8050")
    }

    override fun onBackendConnected() {
    }

    override fun refreshUiReal() {
    }

    /**
     * Each ending callback hides progress. For one page load several of them can fire, including
     * errors for subresources, so hideProgress may be called more than once.
     */
    inner class WalletWebViewClient : WebViewClient() {
        override fun onPageFinished(
            view: WebView,
            url: String,
        ) {
            super.onPageFinished(view, url)
            MyApplication.actions.hideProgress()
        }

        override fun onPageStarted(
            view: WebView,
            url: String,
            favicon: Bitmap?,
        ) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError,
        ) {
            super.onReceivedError(view, request, error)
            MyApplication.actions.hideProgress()
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse,
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            MyApplication.actions.hideProgress()
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError,
        ) {
            // The default WebViewClient handling cancels the request on an SSL error, so the page
            // does not load and the spinner is dismissed.
            super.onReceivedSslError(view, handler, error)
            MyApplication.actions.hideProgress()
        }
    }
}
