/*
 * Retrofit callback for the single image status request that posts to
 * ImageRepository.singleImageStatusResult. Its onFailure shows no toast and only posts an Error.
 */
package api.repository

import com.zenrilix.ai.data.model.ResponseState
import com.zenrilix.ai.data.model.SingleImageStatusModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SingleImageStatusCallback(private val repository: ImageRepository) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // An error status or empty body posts an Error; another body type throws
        // ClassCastException.
        if (response.isSuccessful && response.body() != null) {
            val singleImageStatusModel = response.body()!! as SingleImageStatusModel
            repository.singleImageStatusResult?.postValue(ResponseState.Success(singleImageStatusModel))
        } else {
            // The Error text is the HTTP reason phrase, which can be empty.
            repository.singleImageStatusResult?.postValue(ResponseState.Error(response.message()))
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // t.message.toString() yields "null" when the throwable carries no message.
        repository.singleImageStatusResult?.postValue(ResponseState.Error(t.message.toString()))
    }
}
