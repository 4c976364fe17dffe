/*
 * Runs the subscription screen for the "pro_features" product. A coroutine in lifecycleScope
 * collects that product's price flow from the application's billing helper. It passes each value
 * to an ImageStatusCoroutine of kind 10 for this activity. Buy starts the billing flow and closes
 * the screen after an OK result with at least one purchase. Restore asks the helper to restore
 * subscriptions and runs a RestoreSuspendAction with the result on the main dispatcher.
 */
package com.zenrilix.ai.ui.pro

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ads.RestoreSuspendAction
import app.billing.ImageStatusCoroutine
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.zenrilix.ai.HairStyleApp
import com.zenrilix.ai.billing.BillingHelper
import com.zenrilix.ai.databinding.ActivityProBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The subscription screen: its price from billing, buy and restore.
 */
class ProActivity : AppCompatActivity() {
    lateinit var binding: ActivityProBinding

    private val purchaseStore: BillingHelper by lazy { (application as HairStyleApp).purchaseStore }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.headerLayout.backImg.setOnClickListener { onBackPressed() }

        // The price shows once billing gives the subscription's details; until then it stays empty.
        lifecycleScope.launch {
            // The collection is cancelled with the activity's lifecycle scope, so no price is
            // handed to a destroyed screen.
            purchaseStore.getSkuPrice("pro_features", BillingClient.ProductType.SUBS).collect {
                ImageStatusCoroutine(10, it, this@ProActivity).execute()
            }
        }
        binding.buyButton.setOnClickListener {
            purchaseStore.launchBillingFlow(this, "pro_features", object : BillingHelper.OnPurchaseUpdated {
                override fun onPurchaseUpdate(billingResult: BillingResult, list: MutableList<Purchase>?) {
                    // A failed or cancelled flow, or an OK result with a null or empty list, keeps
                    // the screen open.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !list.isNullOrEmpty()) {
                        finish()
                    }
                }
            })
        }
        binding.restoreText.setOnClickListener {
            purchaseStore.restorePurchasesForSubs {
                // Dispatchers.Main makes the restore action run on the main thread, whatever
                // thread the restore callback comes on.
                lifecycleScope.launch(Dispatchers.Main, block = RestoreSuspendAction(it, this))
            }
        }
    }
}
