/*
 * Same pattern for image and FCM token requests. AddHairStyleCallback, SingleImageStatusCallback,
 * FcmTokenCallback and FcmTokenRefreshCallback post into these LiveData fields. Constructing the
 * repository creates an ApiService, and throws if getRetrofit() returns null.
 */
package api.repository

import androidx.lifecycle.MutableLiveData
import api.client.ApiService
import api.client.RetrofitClient
import com.zenrilix.ai.data.model.AddHairStyleModel
import com.zenrilix.ai.data.model.FcmTokenModel
import com.zenrilix.ai.data.model.SingleImageStatusModel
import com.zenrilix.ai.data.model.ResponseState

class ImageRepository {

    val apiService: ApiService = RetrofitClient.getRetrofit()!!.create(ApiService::class.java)
    val addHairStyleResult: MutableLiveData<ResponseState<AddHairStyleModel>>? = MutableLiveData()
    val singleImageStatusResult: MutableLiveData<ResponseState<SingleImageStatusModel>>? = MutableLiveData()
    val fcmTokenResult: MutableLiveData<ResponseState<FcmTokenModel>>? = MutableLiveData()
    val fcmTokenRefreshResult: MutableLiveData<ResponseState<FcmTokenModel>>? = MutableLiveData()
}
