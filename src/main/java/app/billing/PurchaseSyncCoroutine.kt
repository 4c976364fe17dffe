/*
 * After a billing query, finds the purchase whose token equals the person's payment_id, stores its
 * order id and purchase state on the activity's matching stored persons, and starts a status or
 * failure routine on the activity. Routines that touch the UI run on the main dispatcher through
 * withContext, while the preference writes run in the caller's context. The activity's
 * paymentFound and isProcessing flags carry the outcome, and a run that finds no matching token
 * ends with failure code 2.
 */
package app.billing

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.zenrilix.ai.data.model.Person
import com.zenrilix.ai.ui.purchase.ImageStatusActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseSyncCoroutine(
    private val purchases: List<Purchase>?,
    private val person: Person,
    private val activity: ImageStatusActivity,
    private val billingResult: BillingResult
) {

    /**
     * Matches the returned purchases against the person's payment id and stores
     * the order id and purchase state for the activity's person.
     */
    suspend fun sync() {
        // Null or empty purchases run failure code 1, but execution still reaches the final check,
        // so code 2 also follows unless paymentFound was already true.
        if (purchases.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                PaymentFailureCoroutine(1, activity).execute()
            }
        } else {
            for (purchase in purchases) {
                Log.d("PurchaseToken::", purchase.purchaseToken)
                Log.d("PurchaseTokenPackage::", person.payment_id)
                // Matching is by purchase token, so several purchases with the same token would
                // each repeat the updates below.
                if (purchase.purchaseToken == person.payment_id) {
                    activity.paymentFound = true
                    Log.d("Payment:: ", "BillingResultResponseCode- " + billingResult.responseCode)
                    val prefs = activity.prefs

                    // Rewrites the whole stored list and sets orderId on every person whose id
                    // matches activity.id. A null orderId is stored as "".
                    prefs.setAllPerson(prefs.getAllPerson().let { persons ->
                        val updatedList = ArrayList(persons)
                        // filter builds a new list yet holds the same Person objects, so setting
                        // orderId through it changes the entries in updatedList, which is what
                        // gets saved.
                        updatedList.filter { it.id == activity.id }.forEach {
                            it.orderId = purchase.orderId ?: ""
                        }
                        updatedList
                    })

                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The state read and stored here comes from the last purchase in the list,
                        // not necessarily the matched one; with two purchases where the first
                        // matches, the second's state is used.
                        purchases.last().purchaseState.let {
                            Log.d("Payment:: ", "PurchaseState- $it")
                            val prefs = activity.prefs

                            prefs.setAllPerson(prefs.getAllPerson().let { persons ->
                                val updatedList = ArrayList(persons)
                                updatedList.filter { it.id == activity.id }.forEach {
                                    it.purchaseState = purchases.last().purchaseState
                                }
                                updatedList
                            })
                            // PURCHASED clears isProcessing and runs the status routine with code
                            // 0 and the person; any other state runs failure code 0.
                            if (it == Purchase.PurchaseState.PURCHASED) {
                                activity.isProcessing = false
                                withContext(Dispatchers.Main) {
                                    ImageStatusCoroutine(0, activity, person).execute()
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    PaymentFailureCoroutine(0, activity).execute()
                                }
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            // A non-OK response code runs the status routine with code 1, passing
                            // the billing result instead of a person.
                            ImageStatusCoroutine(1, activity, billingResult).execute()
                        }
                    }
                }
            }
        }
        // Runs after the loop, so it overrides the false set on PURCHASED above; it is cleared
        // again only when no payment was found.
        activity.isProcessing = true
        if (!activity.paymentFound) {
            activity.isProcessing = false
            withContext(Dispatchers.Main) {
                PaymentFailureCoroutine(2, activity).execute()
            }
        }
    }
}
