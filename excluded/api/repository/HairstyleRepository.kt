package api.repository

import androidx.lifecycle.e0_2
import api.client.ApiService
import api.client.RetrofitClient
import com.zenrilix.ai.data.model.ResponseState

class HairstyleRepository {

    /**
     * Building a repository throws NullPointerException when getRetrofit returns null.
     */
    val apiService: ApiService = RetrofitClient.getRetrofit()!!.create(ApiService::class.java)
    /**
     * Every holder is assigned at construction and never reassigned, so the callbacks' ?. calls
     * always reach it.
     */
    val addPersonResult: e0_2<ResponseState<*>>? = e0_2()
    val personStatusResult: e0_2<ResponseState<*>>? = e0_2()
    val sampleAvatarResult: e0_2<ResponseState<*>>? = e0_2()
    val personAvatarDetailsResult: e0_2<ResponseState<*>>? = e0_2()
    val packagesResult: e0_2<ResponseState<*>>? = e0_2()
    val categoriesResult: e0_2<ResponseState<*>>? = e0_2()
    val promptListResult: e0_2<ResponseState<*>>? = e0_2()
    val styleListResult: e0_2<ResponseState<*>>? = e0_2()
}
