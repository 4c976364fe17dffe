/*
 * Exposes the hairstyle repository's avatar, prompt and style LiveData objects to the UI as they
 * are.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.client.ApiService
import api.client.RetrofitClient
import api.repository.HairstyleRepository

class MainViewModel : ViewModel()  {

    val repository = HairstyleRepository()

    val avatarsState: MutableLiveData<*>?

    val promptsState: MutableLiveData<*>?

    val stylesState: MutableLiveData<*>?

    init {

        val retrofit = RetrofitClient.getRetrofit()
        // Throws NullPointerException when getRetrofit returns null, before any state field is
        // assigned.
        retrofit!!.create(ApiService::class.java)

        avatarsState = repository.sampleAvatarResult
        promptsState = repository.promptListResult
        stylesState = repository.styleListResult

    }


}
