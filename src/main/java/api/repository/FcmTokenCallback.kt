/*
 * Retrofit callback for the FCM token request that posts the outcome to
 * ImageRepository.fcmTokenResult. Unlike AddHairStyleCallback, its onFailure shows no toast and
 * only posts an Error.
 */
package api.repository

import com.zenrilix.ai.data.model.FcmTokenModel
import com.zenrilix.ai.data.model.ResponseState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FcmTokenCallback(private val repository: ImageRepository) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Non-2xx responses and null bodies post an Error to fcmTokenResult; another body type
        // throws ClassCastException.
        if (response.isSuccessful && response.body() != null) {
            val fcmTokenModel = response.body()!! as FcmTokenModel
            repository.fcmTokenResult?.postValue(ResponseState.Success(fcmTokenModel))
        } else {
            repository.fcmTokenResult?.postValue(ResponseState.Error(response.message()))
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // t.message.toString() turns a missing message into the text "null".
        repository.fcmTokenResult?.postValue(ResponseState.Error(t.message.toString()))
    }
}
