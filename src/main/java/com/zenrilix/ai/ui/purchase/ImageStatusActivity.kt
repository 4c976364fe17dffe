/*
 * Shows where an avatar pack stands and moves it forward. onCreate loads the stored person by the
 * `id` extra, copies its server ids and connects the upload and status LiveData to
 * ResponseStateHandler kinds 0 and 1. It then draws the stored process status. A free or already
 * purchased pack goes to ImageStatusCoroutine kind 0. Otherwise updatePerson asks the store for
 * purchases, syncs them on IO and calls refreshState on the main thread. showPerson either starts
 * the upload or posts the status poll to the main-looper handler, which onDestroy clears.
 */
package com.zenrilix.ai.ui.purchase

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.billing.ActionClickListener
import app.billing.ActionRunnable
import app.billing.ImageStatusClickListener
import app.billing.ImageStatusCoroutine
import app.billing.ImageUploadViewModel
import app.billing.PurchaseSyncCoroutine
import app.billing.ResponseStateHandler
import app.state.DispatchTask
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.zenrilix.ai.HairStyleApp
import com.zenrilix.ai.R
import com.zenrilix.ai.billing.BillingHelper
import com.zenrilix.ai.data.model.Person
import com.zenrilix.ai.databinding.ActivityImageStatusBinding
import com.zenrilix.ai.ui.image.ImageCreateViewModel
import com.zenrilix.ai.utils.Prefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * An avatar pack's status: upload, purchase check, then the server's progress, polled every 10 s.
 * Extras: `id`, `isNewPackage`, `isFromNotification`.
 */
class ImageStatusActivity : AppCompatActivity() {
    lateinit var binding: ActivityImageStatusBinding
    val prefs: Prefs by lazy { Prefs(this) }
    val viewModel: ImageUploadViewModel by viewModels {
        DispatchTask(this, 1).invoke() as ViewModelProvider.Factory
    }
    val imageCreateViewModel: ImageCreateViewModel by viewModels()

    /** Runs the status polls. */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * The last status poll posted to handler; onDestroy removes it so a poll still pending does
     * not run on the destroyed screen.
     */
    var pendingRunnable: Runnable? = null

    /** The stored person (avatar) and its job on the server. */
    var id: String = ""
    var categoryId: String = ""
    /**
     * Empty until the server has the job; showPerson uploads the person while server_id is empty.
     */
    var serverId: String = ""
    var serverUId: String = ""

    var paymentFound: Boolean = false
    var isProcessing: Boolean = false
    /**
     * Set by updateProcessStatus: true once the status number is 3 or more.
     */
    var isReady: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        id = intent.getStringExtra("id") ?: ""
        // With no stored person the screen stays bare: no observers, click listeners or purchase
        // checks are set up.
        val person = prefs.getAvatarPackDataUsingId(id) ?: return
        categoryId = person.category_id
        serverId = person.server_id
        serverUId = person.server_uid

        val uploadHandler = ResponseStateHandler(this, 0)
        val statusHandler = ResponseStateHandler(this, 1)
        // resultData and statusData are nullable; when one is null, nothing is observed for it.
        viewModel.resultData?.observe(this, Observer { uploadHandler.invoke(it) })
        viewModel.statusData?.observe(this, Observer { statusHandler.invoke(it) })

        binding.headerLayout.backImg.setOnClickListener(ImageStatusClickListener(this, 0))
        binding.btnDone.setOnClickListener(ImageStatusClickListener(this, 1))
        binding.btnRePayment.setOnClickListener(ImageStatusClickListener(this, 2))
        binding.btnNotifyMe.setOnClickListener(ImageStatusClickListener(this, 3))
        binding.btnReVerify.setOnClickListener(ActionClickListener(0, this, person))

        updateProcessStatus(person.processStatus)
        // A free pack, or a paid one whose purchase the store already confirmed, goes on; any other
        // is checked with the store first.
        if (person.payment_id.isEmpty() || person.purchaseState == Purchase.PurchaseState.PURCHASED) {
            ImageStatusCoroutine(0, this, person).execute()
        } else {
            updatePerson(person)
        }
    }

    override fun onDestroy() {
        pendingRunnable?.let { handler.removeCallbacks(it) }
        super.onDestroy()
    }

    /** Keeps the server's ids with the stored person and offers re-verify while a purchase is unconfirmed. */
    fun refreshState() {
        val person = prefs.getAvatarPackDataUsingId(id) ?: return
        // The ids are written back only once a server id is known, so an empty id never overwrites
        // a stored one.
        if (serverId.isNotEmpty()) {
            person.server_id = serverId
            person.server_uid = serverUId
            prefs.updateAvatarPackData(id, person)
        }
        // A pack counts as unconfirmed when it has a payment the store hasn't reported as
        // PURCHASED; a free pack (empty payment_id) never shows re-verify.
        val unconfirmed = person.payment_id.isNotEmpty() && person.purchaseState != Purchase.PurchaseState.PURCHASED
        binding.btnReVerify.visibility = if (unconfirmed) View.VISIBLE else View.GONE
    }

    /** Steps up to the server's status are done; from "3" on the avatars can be seen. */
    fun updateProcessStatus(processStatus: String) {
        // A status that is empty or not a number becomes -1, which marks all four steps not done.
        // Example: "2" marks images 0 to 2 done and image 3 not, sets isReady false and leaves
        // Done at alpha 0.5; "3" marks all four done and gives full alpha.
        val step = processStatus.toIntOrNull() ?: -1
        listOf(binding.processOneImg, binding.processTwoImg, binding.processThreeImg, binding.processFourImg)
            .forEachIndexed { index, image ->
                image.setImageResource(if (step >= index) R.drawable.icon_done else R.drawable.icon_close)
            }
        isReady = step >= 3
        binding.btnDone.alpha = if (isReady) 1f else 0.5f
        val person = prefs.getAvatarPackDataUsingId(id) ?: return
        // The person is saved only when the status changed, so redrawing the same status writes
        // nothing.
        if (person.processStatus != processStatus) {
            person.processStatus = processStatus
            prefs.updateAvatarPackData(id, person)
        }
    }

    /** Asks the store for the purchases and matches them with the person's payment. */
    fun updatePerson(person: Person) {
        val store = (application as HairStyleApp).purchaseStore
        // The listener is set before checkPurchase, so the store's answer has a receiver.
        store.setOnPurchaseUpdatedListener(object : BillingHelper.OnPurchaseUpdated {
            override fun onPurchaseUpdate(billingResult: BillingResult, list: MutableList<Purchase>?) {
                // The sync runs on Dispatchers.IO. refreshState then runs back on the main thread
                // because it changes views.
                lifecycleScope.launch(Dispatchers.IO) {
                    PurchaseSyncCoroutine(list, person, this@ImageStatusActivity, billingResult).sync()
                    withContext(Dispatchers.Main) { refreshState() }
                }
            }
        })
        store.checkPurchase()
    }

    /** Uploads a person the server has not got yet; polls the status of one it has. */
    fun showPerson(person: Person) {
        if (person.server_id.isEmpty()) {
            viewModel.generateImage(
                id, person.cropImages, person.package_id, person.category_id, person.style,
                person.variation, person.payment_id, person.orderId, person.payment_id
            )
        } else {
            // Kept in pendingRunnable before it is posted, so onDestroy can remove it; each call
            // replaces the runnable kept before.
            val statusRunnable = ActionRunnable(this, person.server_id, person.server_uid, 0)
            pendingRunnable = statusRunnable
            handler.post(statusRunnable)
        }
    }
}
