/*
 * Retrofit callback for the sample avatar request that reports into
 * HairstyleRepository.sampleAvatarResult. Transport failures also call showErrorToast.
 */
package api.repository

import com.zenrilix.ai.data.model.ResponseState
import com.zenrilix.ai.data.model.SampleAvatar2Model
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ads.showErrorToast

class SampleAvatarCallback(private val repository: HairstyleRepository) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // The body is expected to be SampleAvatar2Model; an error status or empty body posts
        // an Error to sampleAvatarResult.
        if (response.isSuccessful && response.body() != null) {
            // Any other body type throws ClassCastException instead of posting an Error.
            val responseData = response.body()!! as SampleAvatar2Model
            repository.sampleAvatarResult?.postValue(ResponseState.Success(responseData))
        } else {
            repository.sampleAvatarResult?.postValue(ResponseState.Error(response.message()))
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // The toast comes before the post. A throwable with no message posts Error("null").
        t.showErrorToast()
        repository.sampleAvatarResult?.postValue(ResponseState.Error(t.message.toString()))
    }
}
