package web

import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenrilix.ai.ui.PrivacyTermsActivity

/**
 * The privacy and terms pages' client: the loading dialog goes once the page has finished, whether
 * it loaded or the WebView shows its own error.
 */
class PageFinishedClient(val activity: PrivacyTermsActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        activity.loadingDialog.dismiss()
    }
}
