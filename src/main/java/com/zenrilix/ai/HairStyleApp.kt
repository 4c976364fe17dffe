package com.zenrilix.ai

import android.app.Application

/**
 * The Application: holds the instance that code without a Context (ads.AdManager, ads.AppUtils)
 * reads.
 */
class HairStyleApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        var instance: HairStyleApp? = null
    }
}
