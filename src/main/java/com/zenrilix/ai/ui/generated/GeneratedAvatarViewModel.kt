/*
 * Requests an avatar's details by sending its id and uid as a multipart form to the repository,
 * and exposes the repository's LiveData so observers see the resulting state.
 */
package com.zenrilix.ai.ui.generated

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zenrilix.ai.data.data.repository.DataRepository
import com.zenrilix.ai.data.model.PersonAvatarDetailsModel
import com.zenrilix.ai.data.model.ResponseState
import okhttp3.MultipartBody

class GeneratedAvatarViewModel(app: Application) : AndroidViewModel(app) {

    private val dataRepository: DataRepository = DataRepository()
    val personAvatarLiveData: MutableLiveData<ResponseState<PersonAvatarDetailsModel>> =
        dataRepository.personAvatarLiveData

    fun getPersonAvatarData(id: String,uId: String){
        // The form field names are "id" and "uid"; the uId parameter goes under the lowercase key.
        val formData = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("id", id)
            .addFormDataPart("uid", uId)
            .build()
        dataRepository.personAvatarDetailsData(formData)
    }
}
