package api.repository

import androidx.lifecycle.e0_2
import api.client.ApiService
import api.client.RetrofitClient
import com.zenrilix.ai.data.model.ResponseState

class ImageRepository {

    /**
     * Construction throws NullPointerException when getRetrofit returns null; every holder below
     * is non-null from the start.
     */
    val apiService: ApiService = RetrofitClient.getRetrofit()!!.create(ApiService::class.java)
    val addHairStyleResult: e0_2<ResponseState<*>>? = e0_2()
    val singleImageStatusResult: e0_2<ResponseState<*>>? = e0_2()
    val fcmTokenResult: e0_2<ResponseState<*>>? = e0_2()
    val fcmTokenRefreshResult: e0_2<ResponseState<*>>? = e0_2()
}
