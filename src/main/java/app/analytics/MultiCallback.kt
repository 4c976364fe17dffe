/*
 * Routes Google Play and platform callbacks into app screens. One class implements four listener
 * interfaces, and the constructor's kind, first and second decide what each callback does. first
 * and second are cast to whatever the receiving callback expects, so each instance must be built
 * with values that match the listener it is registered as; otherwise the cast throws when the
 * callback fires. Only onComplete looks at kind, and it acts only for kind 2.
 */
package app.analytics

import android.app.Activity
import android.graphics.Bitmap
import android.util.Log
import app.avatar.MultiCallback as AvatarMultiCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.zenrilix.ai.billing.BillingHelper
import com.zenrilix.ai.ui.home.HomeActivity
import com.zenrilix.ai.ui.image.SelectedImagePreviewActivity

/**
 * Shared callback whose behaviour for the multi-purpose interface [OnCompleteListener.onComplete]
 * is selected by [kind].
 */
class MultiCallback(
  val kind: Int,
  val first: Any?,
  val second: Any?,
) : OnCompleteListener<Any?>,
  ConsentInformation.OnConsentInfoUpdateSuccessListener,
  PurchasesResponseListener,
  OnFailureListener {

  /**
   * For kind 2, a finished review-info request starts the review flow. On failure the exception
   * message is only logged, and it prints "null" when there is no exception or message.
   */
  override fun onComplete(task: Task<Any?>) {
    when (kind) {
      2 -> {
        val activity = first as Activity
        val reviewManager = second as ReviewManager
        if (task.isSuccessful) {
          val result = task.result as ReviewInfo?
          if (result != null) {
            // A successful task with a null ReviewInfo is skipped without any log.
            reviewManager.launchReviewFlow(activity, result)
          }
        } else {
          val message = task.exception?.message
          Log.e("InAppReviewError:: ", message.toString())
        }
      }
    }
  }

  override fun onConsentInfoUpdateSuccess() {
    val activity = first as HomeActivity
    val avatarCallback = second as AvatarMultiCallback
    Log.d("GoogleAdsConsent", "Requested")
    // The consent form is shown only when required, and whatever error the form reports is
    // forwarded to the avatar callback.
    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { loadAndShowError ->
      avatarCallback.onConsentUpdate(loadAndShowError)
    }
  }

  /**
   * On failure, the preview falls back to showing the bitmap held in second.
   */
  override fun onFailure(e: Exception) {
    val activity = first as SelectedImagePreviewActivity
    val bitmap = second as Bitmap
    activity.showImage(bitmap)
  }

  /**
   * Reports true only for an OK response with at least one purchase, after the helper has handled
   * those purchases. An OK response with an empty list, or any other response code, reports false.
   */
  override fun onQueryPurchasesResponse(billingResult: BillingResult, list: MutableList<Purchase>) {
    @Suppress("UNCHECKED_CAST")
    val callback = first as (Boolean) -> Unit
    val store = second as BillingHelper

    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
      if (list.isEmpty()) {
        callback(false)
        return
      }
      store.handlePurchase(list)
      callback(true)
      return
    }
    callback(false)
  }
}
