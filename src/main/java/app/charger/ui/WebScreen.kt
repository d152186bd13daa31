package app.charger.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import api.ApiClient
import app.fenvavo.ActionButton


/** The live map page of the server for an area: base address + "/map?h3=…". */
fun buildMapUrl(h3: String?): String = ApiClient.baseUrl() + "/map?h3=" + (h3 ?: "")

/** The live map, with its close action; the page can share a text through "Android". */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebScreen(holder: WebViewHolder, h3: String?, modifier: Modifier, onClose: k3.a_2) {
    Column(modifier) {
        ActionButton("Close map", { onClose.b() }, ButtonStyle.SECONDARY, true, Modifier)
        AndroidView({ ctx ->
            holder.view ?: WebView(ctx).apply {
                settings.javaScriptEnabled = true
                webViewClient = object : WebViewClient() { // the share bridge is for the server's pages: others open in the browser
                    @Deprecated("still called for each link") override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        if (url.startsWith(ApiClient.baseUrl() + "/")) return false
                        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        return true
                    }
                }
                addJavascriptInterface(ShareBridge(ctx), "Android")
                loadUrl(buildMapUrl(h3))
                holder.view = this
            }
        }, Modifier.fillMaxWidth().height(480.dp))
    }
}
