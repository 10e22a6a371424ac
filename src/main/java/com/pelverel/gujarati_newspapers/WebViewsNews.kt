package com.pelverel.gujarati_newspapers

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the page whose address MainActivity's handlers put under "NewsLink".
 */
class WebViewsNews : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_views_news)
        val webView = findViewById<WebView>(R.id.webView)
        // News sites need their scripts, and their own links stay in this viewer.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("NewsLink") ?: "")
    }
}
