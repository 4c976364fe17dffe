package com.zenrilix.ai

import android.app.Application
import com.google.firebase.FirebaseApp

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

    companion object {
        var instance: HairStyleApp? = null
    }
}
