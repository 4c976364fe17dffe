/*
 * Retrofit callback for the add-person request that posts its outcome to
 * HairstyleRepository.addPersonResult. postValue hands the value to the main thread, and when
 * several posts arrive before observers run, only the last one is delivered.
 */
package api.repository

import com.zenrilix.ai.data.model.AddPerson
import com.zenrilix.ai.data.model.ResponseState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ads.showErrorToast

class AddPersonCallback(private val repository: HairstyleRepository) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Non-2xx responses and null bodies post an Error; a body that is not AddPerson throws
        // ClassCastException.
        if (response.isSuccessful && response.body() != null) {
            val responseData = response.body()!! as AddPerson
            repository.addPersonResult?.postValue(ResponseState.Success(responseData))
        } else {
            repository.addPersonResult?.postValue(ResponseState.Error(response.message()))
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // The toast is shown first. t.message.toString() gives the text "null" when the throwable
        // has no message.
        t.showErrorToast()
        repository.addPersonResult?.postValue(ResponseState.Error(t.message.toString()))
    }
}
