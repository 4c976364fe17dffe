/*
 * Retrofit callback for the person avatar details request. It posts a ResponseState to
 * HairstyleRepository.personAvatarDetailsResult, and transport failures also call showErrorToast.
 */
package api.repository

import com.zenrilix.ai.data.model.PersonAvatarDetailsModel
import com.zenrilix.ai.data.model.ResponseState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ads.showErrorToast

class PersonAvatarDetailsCallback(private val repository: HairstyleRepository) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Non-2xx responses and null bodies post an Error; a body of any other type than
        // PersonAvatarDetailsModel throws ClassCastException.
        if (response.isSuccessful && response.body() != null) {
            val responseData = response.body()!! as PersonAvatarDetailsModel
            repository.personAvatarDetailsResult?.postValue(ResponseState.Success(responseData))
        } else {
            // The Error carries response.message(), the HTTP reason phrase, rather than the error
            // body, so it can be empty.
            repository.personAvatarDetailsResult?.postValue(ResponseState.Error(response.message()))
        }
    }
    override fun onFailure(call: Call<Any>, t: Throwable) {
        // The toast comes first. A throwable without a message posts Error("null").
        t.showErrorToast()
        repository.personAvatarDetailsResult?.postValue(ResponseState.Error(t.message.toString()))
    }
}
