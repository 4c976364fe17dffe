/*
 * Applies one payment outcome to the purchase-status screen, chosen by stage. Stage 0 shows a
 * pending toast and a failed-verification label, stage 1 only logs, and any other stage shows
 * payment failed with a retry button.
 */
package app.billing

import android.util.Log
import android.view.View
import android.widget.Toast
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.purchase.ImageStatusActivity

class PaymentFailureCoroutine(private val stage: Int, private val activity: ImageStatusActivity) {

    fun execute(): Any? {
        when (stage) {
            0 -> {
                Toast.makeText(
                    activity.applicationContext,
                    activity.getString(R.string.payment_pending_try_after_some_time),
                    Toast.LENGTH_SHORT
                ).show()

                activity.binding.verifyPurchaseTv.text = activity.getString(R.string.verificationFailed)

                activity.binding.progressBar.visibility = View.VISIBLE
            }
            1 -> {
                Log.d("Payment::", "PurchaseList null")
                // This returns Log.d's integer result instead of Unit.
                return Log.d("PaymentExists::", "${activity.paymentFound}")
            }
            else -> {
                // The spinner is hidden and the retry button revealed, so the user can start a new
                // payment.
                activity.binding.verifyPurchaseTv.text = activity.getString(R.string.paymentFailed)
                activity.binding.progressBar.visibility = View.GONE
                activity.binding.btnRePayment.visibility = View.VISIBLE
            }
        }
        return Unit
    }
}
