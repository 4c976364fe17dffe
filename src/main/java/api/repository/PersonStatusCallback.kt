/*
 * Retrofit callback for the person status request that posts to
 * HairstyleRepository.personStatusResult. Unlike most callbacks in this package, its onFailure
 * shows no toast.
 */
package api.repository

import com.zenrilix.ai.data.model.PersonStatusModel
import com.zenrilix.ai.data.model.ResponseState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PersonStatusCallback(private val repository: HairstyleRepository) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Non-2xx responses and null bodies post an Error to personStatusResult; another body
        // type throws ClassCastException.
        if (response.isSuccessful && response.body() != null) {
            val responseData = response.body()!! as PersonStatusModel
            // postValue delivers on the main thread. If several posts arrive before it runs, only
            // the last one reaches observers.
            repository.personStatusResult?.postValue(ResponseState.Success(responseData))
        } else {
            repository.personStatusResult?.postValue(ResponseState.Error(response.message()))
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // A missing message is posted as the text "null".
        repository.personStatusResult?.postValue(ResponseState.Error(t.message.toString()))
    }
}
