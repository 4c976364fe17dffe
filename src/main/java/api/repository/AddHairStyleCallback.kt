/*
 * Retrofit callback for the add-hair-style request that posts each outcome as a ResponseState to
 * ImageRepository.addHairStyleResult. Transport failures call showErrorToast and then post an
 * Error.
 */
package api.repository

import android.util.Log
import com.zenrilix.ai.data.model.AddHairStyleModel
import com.zenrilix.ai.data.model.ResponseState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ads.showErrorToast

class AddHairStyleCallback(private val repository: ImageRepository) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // An error status or a null body posts an Error carrying the HTTP reason phrase. Any other
        // body type throws ClassCastException.
        if (response.isSuccessful && response.body() != null) {
            Log.d("UploadImage::", "Success " + response.body())
            val responseData = response.body()!! as AddHairStyleModel
            repository.addHairStyleResult?.postValue(ResponseState.Success(responseData))
        } else {
            repository.addHairStyleResult?.postValue(ResponseState.Error(response.message()))
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        t.showErrorToast()
        // A throwable with no message posts Error("null"), because of toString on the null
        // message.
        repository.addHairStyleResult?.postValue(ResponseState.Error(t.message.toString()))
    }
}
