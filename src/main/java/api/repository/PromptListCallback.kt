/*
 * Retrofit callback for the prompt list request that posts a ResponseState to
 * HairstyleRepository.promptListResult and shows a toast on transport failure.
 */
package api.repository

import com.zenrilix.ai.data.model.PromptListModel
import com.zenrilix.ai.data.model.ResponseState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ads.showErrorToast

class PromptListCallback(private val repository: HairstyleRepository) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Non-2xx responses and null bodies post an Error, as failures do.
        if (response.isSuccessful && response.body() != null) {
            // A body that is not a PromptListModel throws ClassCastException here.
            val responseData = response.body()!! as PromptListModel
            repository.promptListResult?.postValue(ResponseState.Success(responseData))
        } else {
            repository.promptListResult?.postValue(ResponseState.Error(response.message()))
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // The toast is shown first. A null message then becomes Error("null").
        t.showErrorToast()
        repository.promptListResult?.postValue(ResponseState.Error(t.message.toString()))
    }
}
