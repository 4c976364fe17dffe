package com.zenrilix.ai

import android.app.Application
import com.google.firebase.FirebaseApp
import com.zenrilix.ai.billing.BillingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The Application: holds the instance that code without a Context (ads.AdManager, ads.AppUtils)
 * reads.
 */
class HairStyleApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // From the google_* strings, as the library's FirebaseInitProvider would (hosts that start no providers too).
        FirebaseApp.initializeApp(this)
    }

    /** The one billing store: the "pro_features" subscription and the "premium_hairstyle" product. */
    val purchaseStore: BillingHelper by lazy {
        BillingHelper.getInstance(
            this, CoroutineScope(SupervisorJob() + Dispatchers.Default), arrayOf("pro_features"), arrayOf("premium_hairstyle")
        )
    }

    companion object {
        var instance: HairStyleApp? = null
    }
}
