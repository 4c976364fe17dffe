/*
 * Lets the user pick a package for an avatar pack and records the choice. onCreate shows a loading
 * dialog and sends the packages LiveData to a CallbackDispatcher of kind 24. Continue calls
 * continueWithPackage, which copies the selected package's fields onto the stored avatar and saves
 * it before any payment. A package whose isPremium is not "1" goes straight to openStatus. A
 * premium one starts the store's billing flow for its product id, and only an OK result with a
 * verified purchase saves the payment details and opens the status screen.
 */
package com.zenrilix.ai.ui.packages

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ads.finishAllActivities
import app.home.CallbackDispatcher
import app.state.DispatchTask
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.zenrilix.ai.HairStyleApp
import com.zenrilix.ai.R
import com.zenrilix.ai.billing.BillingHelper
import com.zenrilix.ai.billing.Security
import com.zenrilix.ai.data.model.Package
import com.zenrilix.ai.databinding.ActivityPackageBinding
import com.zenrilix.ai.ui.purchase.ImageStatusActivity
import com.zenrilix.ai.utils.Prefs
import dialog.LoadingDialog

/**
 * Step three of an avatar pack: choose a package, free or paid. Extras: `id` (the avatar),
 * `isNewPackage`, `isSkip`.
 */
class PackageActivity : AppCompatActivity() {
    lateinit var binding: ActivityPackageBinding
    lateinit var dialog: LoadingDialog

    /** The chosen package; the first one until another is tapped. */
    var selectedPackage: Package? = null

    /**
     * Lazy, so the application's billing helper is looked up only when a premium package is
     * bought.
     */
    val purchaseStore: Lazy<BillingHelper> = lazy { (application as HairStyleApp).purchaseStore }

    private val prefs: Prefs by lazy { Prefs(this) }
    private val viewModel: PackageViewModel by viewModels {
        DispatchTask(this, 16).invoke() as ViewModelProvider.Factory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPackageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.headerLayout.backImg.setOnClickListener { onBackPressed() }

        dialog = LoadingDialog(this, getString(R.string.loading))
        dialog.show()
        val packagesHandler = CallbackDispatcher(this, 24)
        viewModel.packagesLiveData.observe(this, Observer { packagesHandler.invoke(it) })

        binding.btnContinue.setOnClickListener { continueWithPackage() }
    }

    /**
     * Stores the chosen package with the avatar. A free one goes on to the status screen; a paid one
     * only after the store reports its purchase.
     */
    private fun continueWithPackage() {
        // Nothing happens while no package is selected or no avatar is stored under the id.
        val selected = selectedPackage ?: return
        val id = intent.getStringExtra("id") ?: ""
        val person = prefs.getAvatarPackDataUsingId(id) ?: return
        person.package_id = selected.id
        person.packageType = selected.name
        person.picture = selected.picture
        person.style = selected.style
        person.variation = selected.variation
        // The save comes before the free or paid branch, so a paid package stays recorded on the
        // avatar even when its purchase never completes.
        prefs.updateAvatarPackData(id, person)
        // Any isPremium other than "1", including an empty value, counts as free.
        if (selected.isPremium != "1") {
            openStatus(id)
            return
        }
        purchaseStore.value.launchBillingFlow(this, selected.androidProductId, object : BillingHelper.OnPurchaseUpdated {
            override fun onPurchaseUpdate(billingResult: BillingResult, list: MutableList<Purchase>?) {
                // Only the first purchase whose JSON and signature pass Security.verifyPurchase is
                // used; an OK result with no such purchase leaves the screen as it is.
                val purchase = list?.firstOrNull { Security.verifyPurchase(it.originalJson, it.signature) }
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchase != null) {
                    person.payment_id = purchase.purchaseToken
                    person.orderId = purchase.orderId ?: ""
                    person.purchaseState = purchase.purchaseState
                    prefs.updateAvatarPackData(id, person)
                    // runOnUiThread makes the navigation run on the main thread, whichever thread
                    // delivers the purchase update.
                    runOnUiThread { openStatus(id) }
                }
            }
        })
    }

    /** The pack's earlier screens close with this one; the status screen takes over. */
    private fun openStatus(id: String) {
        finishAllActivities()
        // isNewPackage is passed on from this screen's own extras and defaults to false.
        startActivity(
            Intent(this, ImageStatusActivity::class.java)
                .putExtra("id", id)
                .putExtra("isNewPackage", intent.getBooleanExtra("isNewPackage", false))
        )
        finish()
    }
}
