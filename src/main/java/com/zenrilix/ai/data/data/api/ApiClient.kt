package com.zenrilix.ai.data.data.api

import android.os.Handler
import android.os.Looper
import api.client.ModelConverterFactory
import com.zenrilix.ai.HairStyleApp
import com.zenrilix.ai.R
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One Retrofit for the app's server, whose address is the string resource base_url.
 */
object ApiClient {
    private var retrofit: Retrofit? = null

    fun getClient(): Retrofit? {
        if (retrofit == null) {
            val mainHandler = Handler(Looper.getMainLooper())
            retrofit = Retrofit.Builder()
                .baseUrl(HairStyleApp.instance!!.getString(R.string.base_url))
                // Callbacks run on the main thread, as Retrofit does on a device.
                .callbackExecutor { mainHandler.post(it) }
                .addConverterFactory(ModelConverterFactory)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        return retrofit
    }
}
