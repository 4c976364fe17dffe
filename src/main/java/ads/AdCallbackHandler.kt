/*
 * Runs one of three UI callbacks on the value it is invoked with, casting the stored subject and
 * argument to the types its kind needs. Kind 0 either hides a banner container or builds, sizes
 * and loads an adaptive banner into it. Kind 3 routes a picked bitmap either to an
 * ImageStatusCoroutine or straight to the activity. Kind 4 stores the chosen Package on a
 * PackageActivity, and any other kind does nothing.
 */
package ads

import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.widget.RelativeLayout
import app.billing.ImageStatusCoroutine
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.zenrilix.ai.data.model.Package
import com.zenrilix.ai.ui.image.CreateImageActivity
import com.zenrilix.ai.ui.image.SelectedImagePreviewActivity
import com.zenrilix.ai.ui.packages.PackageActivity
import kotlinx.coroutines.launch

// kind selects which callback this instance performs on the two stored values
class AdCallbackHandler(val kind: Int, val subject: Any?, val argument: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val unit = Unit
        val second = this.argument
        val first = this.subject
        when (this.kind) {
            0 -> {
                val activity = first as CreateImageActivity
                val adContainerLayout = second as RelativeLayout
                // When p1 is true the container is hidden and no ad request is made.
                if (p1 as Boolean) {
                    adContainerLayout.visibility = View.GONE
                } else {
                    val adView = AdView(activity)
                    // The width passed in is the screen width in dp. For example, 1080 px at
                    // density 2.625 gives 411.4, which is truncated to 411.
                    adView.setAdSize(
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            activity,
                            activity.windowManager.defaultDisplay.let { display: Display ->
                                DisplayMetrics().apply {
                                    display.getMetrics(this)
                                }
                            }.let { metrics -> (metrics.widthPixels / metrics.density).toInt() }
                        )
                    )
                    adView.adUnitId = "YOUR_BANNER_AD_UNIT_ID"
                    val adRequest = AdRequest.Builder()
                        .build()
                    adView.loadAd(adRequest)
                    adView.adListener = BannerAdListener(
                        adContainerLayout,
                        adView
                    )
                }
                return unit
            }
            3 -> {
                val activity = first as SelectedImagePreviewActivity
                val loadedImageThumbnail = second as Bitmap
                val subscriptionStatus = (p1 as List<*>?)
                // A null list is treated like an empty one, and both go straight to handleImage. A
                // list with any entry launches ImageStatusCoroutine kind 7 in the activity's scope
                // instead.
                if (subscriptionStatus != null && subscriptionStatus.size > 0) {
                    activity.scope.launch { ImageStatusCoroutine(7, activity, loadedImageThumbnail).execute() }
                } else {
                    activity.handleImage(
                        loadedImageThumbnail
                    )
                }
                return unit
            }
            4 -> {
                val purchaseObserver = first as PackageActivity
                val products = second as List<*>
                val selectedPlanIndex = p1 as Int
                // p1 must be a valid index into products or the list access throws, and the
                // element must be a Package or the cast throws.
                purchaseObserver.selectedPackage = products[selectedPlanIndex] as Package
                return unit
            }
        }
    }
}
