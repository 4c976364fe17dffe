/*
 * Retrofit callback for the style list request that posts a ResponseState to
 * HairstyleRepository.styleListResult and shows a toast on transport failure.
 */
package api.repository

import com.zenrilix.ai.data.model.ResponseState
import com.zenrilix.ai.data.model.StyleListModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ads.showErrorToast

class StyleListCallback(private val repository: HairstyleRepository) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Non-2xx responses and null bodies post an Error; a body that is not StyleListModel throws
        // ClassCastException.
        if (response.isSuccessful && response.body() != null) {
            val responseData = response.body()!! as StyleListModel
            // postValue hands the value to the main thread. Only the latest of several quick posts
            // is delivered.
            repository.styleListResult?.postValue(ResponseState.Success(responseData))
        } else {
            repository.styleListResult?.postValue(ResponseState.Error(response.message()))
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // The toast is shown first. A null message becomes the text "null" in the Error.
        t.showErrorToast()
        repository.styleListResult?.postValue(ResponseState.Error(t.message.toString()))
    }
}
