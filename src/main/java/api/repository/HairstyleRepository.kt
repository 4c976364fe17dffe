/*
 * Holds the API service and one LiveData per hairstyle-related request. The callback classes in
 * this package receive the repository, post ResponseState values into the matching field, and
 * observers read those fields. The fields are typed nullable, but each one is set here, so the
 * callbacks' safe calls always reach a LiveData.
 */
package api.repository

import androidx.lifecycle.MutableLiveData
import api.client.ApiService
import api.client.RetrofitClient
import com.zenrilix.ai.data.model.AddPerson
import com.zenrilix.ai.data.model.CategoriesModel
import com.zenrilix.ai.data.model.PackagesModel
import com.zenrilix.ai.data.model.PersonAvatarDetailsModel
import com.zenrilix.ai.data.model.PersonStatusModel
import com.zenrilix.ai.data.model.PromptListModel
import com.zenrilix.ai.data.model.SampleAvatar2Model
import com.zenrilix.ai.data.model.StyleListModel
import com.zenrilix.ai.data.model.ResponseState

class HairstyleRepository {

    /**
     * Created for each repository instance. The !! throws NullPointerException if getRetrofit()
     * returns null.
     */
    val apiService: ApiService = RetrofitClient.getRetrofit()!!.create(ApiService::class.java)
    val addPersonResult: MutableLiveData<ResponseState<AddPerson>>? = MutableLiveData()
    val personStatusResult: MutableLiveData<ResponseState<PersonStatusModel>>? = MutableLiveData()
    val sampleAvatarResult: MutableLiveData<ResponseState<SampleAvatar2Model>>? = MutableLiveData()
    val personAvatarDetailsResult: MutableLiveData<ResponseState<PersonAvatarDetailsModel>>? = MutableLiveData()
    val packagesResult: MutableLiveData<ResponseState<PackagesModel>>? = MutableLiveData()
    val categoriesResult: MutableLiveData<ResponseState<CategoriesModel>>? = MutableLiveData()
    val promptListResult: MutableLiveData<ResponseState<PromptListModel>>? = MutableLiveData()
    val styleListResult: MutableLiveData<ResponseState<StyleListModel>>? = MutableLiveData()
}
