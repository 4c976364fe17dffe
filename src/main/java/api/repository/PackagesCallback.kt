/*
 * Retrofit callback that reports the packages request on HairstyleRepository.packagesResult. A
 * PackagesModel body becomes Success, while error statuses and transport failures become Error.
 */
package api.repository

import com.zenrilix.ai.data.model.PackagesModel
import com.zenrilix.ai.data.model.ResponseState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ads.showErrorToast

class PackagesCallback(private val repository: HairstyleRepository) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // An error status or empty body posts an Error; another body type throws
        // ClassCastException.
        if (response.isSuccessful && response.body() != null) {
            val responseData = response.body()!! as PackagesModel
            repository.packagesResult?.postValue(ResponseState.Success(responseData))
        } else {
            // The Error carries the HTTP reason phrase, not the error body.
            repository.packagesResult?.postValue(ResponseState.Error(response.message()))
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // The toast is shown before the Error is posted. A null message is posted as "null".
        t.showErrorToast()
        repository.packagesResult?.postValue(ResponseState.Error(t.message.toString()))
    }
}
