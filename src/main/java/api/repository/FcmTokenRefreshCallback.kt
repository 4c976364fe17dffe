/*
 * Retrofit callback for the FCM token refresh request. It reports into ImageRepository, so
 * observers of fcmTokenRefreshResult are kept apart from observers of fcmTokenResult.
 */
package api.repository

import com.zenrilix.ai.data.model.FcmTokenModel
import com.zenrilix.ai.data.model.ResponseState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FcmTokenRefreshCallback(private val repository: ImageRepository) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Uses the same model as FcmTokenCallback but posts to fcmTokenRefreshResult; error
        // statuses and empty bodies post an Error.
        if (response.isSuccessful && response.body() != null) {
            val fcmTokenRefreshModel = response.body()!! as FcmTokenModel
            repository.fcmTokenRefreshResult?.postValue(ResponseState.Success(fcmTokenRefreshModel))
        } else {
            repository.fcmTokenRefreshResult?.postValue(ResponseState.Error(response.message()))
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // Posts an Error without showing a toast. A null message becomes the text "null".
        repository.fcmTokenRefreshResult?.postValue(ResponseState.Error(t.message.toString()))
    }
}
