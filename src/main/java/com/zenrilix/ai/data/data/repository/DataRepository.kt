/*
 * Sends asynchronous Retrofit requests to the Api service and reports each outcome through its own
 * MutableLiveData of ResponseState, so callers observe a field and then trigger its fetch method
 * instead of reading a return value. Each fetch method enqueues one call. Its callback posts
 * Success with the body when the HTTP status is successful and the body is non-null, and Error
 * otherwise, carrying the HTTP message or the throwable's message. Beyond the Api instance built
 * at construction, the only state is the LiveData fields, each written by exactly one method.
 * Nothing orders the calls, and overlapping calls to one method overwrite each other's result in
 * the same field.
 */
package com.zenrilix.ai.data.data.repository

import androidx.lifecycle.MutableLiveData

import com.zenrilix.ai.data.data.api.Api
import com.zenrilix.ai.data.data.api.ApiClient
import com.zenrilix.ai.data.model.AddPerson
import com.zenrilix.ai.data.model.CategoriesModel
import com.zenrilix.ai.data.model.PackagesModel
import com.zenrilix.ai.data.model.PersonAvatarDetailsModel
import com.zenrilix.ai.data.model.PersonStatusModel
import com.zenrilix.ai.data.model.PromptListModel
import com.zenrilix.ai.data.model.ResponseState
import com.zenrilix.ai.data.model.SampleAvatar2Model
import com.zenrilix.ai.data.model.StyleListModel
import ads.showErrorToast

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DataRepository {
    /**
     * Built once per repository instance; the !! makes construction throw a NullPointerException
     * if ApiClient.getClient() returns null, so no fetch method can run without a client.
     */
    private val apiService: Api = ApiClient.getClient()!!.create(Api::class.java)
    /**
     * Written by addImageData whichever of its two endpoints is chosen, so observers cannot tell
     * from this field which request produced the result.
     */
    val addImageLiveData: MutableLiveData<ResponseState<AddPerson>> = MutableLiveData()
    val imageStatusLiveData: MutableLiveData<ResponseState<PersonStatusModel>> = MutableLiveData()
    val sampleAvatarLiveData: MutableLiveData<ResponseState<SampleAvatar2Model>> = MutableLiveData()
    val personAvatarLiveData: MutableLiveData<ResponseState<PersonAvatarDetailsModel>> =
        MutableLiveData()
    val packagesLiveData: MutableLiveData<ResponseState<PackagesModel>> = MutableLiveData()
    val categoriesLiveData: MutableLiveData<ResponseState<CategoriesModel>> = MutableLiveData()
    val allHairStyleLiveData: MutableLiveData<ResponseState<PromptListModel>> = MutableLiveData()
    /**
     * Fed by getStylesListData, while allHairStyleLiveData is fed by getAllHairStylesData; the two
     * use different endpoints and model types and never share results.
     */
    val styleListLiveData: MutableLiveData<ResponseState<StyleListModel>> = MutableLiveData()

    /**
     * Returns immediately; the outcome arrives later on sampleAvatarLiveData, and because LiveData
     * replays its latest value, an observer attached after the call still receives it.
     */
    fun getSampleAvatarData() {
        apiService.sampleAvatar()
            .enqueue(object : Callback<SampleAvatar2Model> {
                override fun onResponse(
                    call: Call<SampleAvatar2Model>,
                    response: Response<SampleAvatar2Model>
                ) {
                    // A non-success status or an empty body posts an Error, as a transport failure
                    // in onFailure does.
                    if (response.isSuccessful && response.body() != null) {
                        // The local name shadows the Response parameter, so from here on response
                        // means the body; the second body() call returns the object already
                        // checked non-null above, which the !! depends on.
                        val response: SampleAvatar2Model = response.body()!!
                        // postValue hands the state to the main thread, so it may be called from
                        // whichever thread runs the callback; if several posts land before the
                        // main thread runs, observers see only the last one.
                        sampleAvatarLiveData.postValue(ResponseState.Success(response))
                    } else {
                        sampleAvatarLiveData.postValue(ResponseState.Error(response.message()))
                    }
                }

                override fun onFailure(call: Call<SampleAvatar2Model>, t: Throwable) {
                    t.showErrorToast()
                    // t.message may be null, and toString() on it gives the text "null", so the
                    // Error always carries a non-null string.
                    sampleAvatarLiveData.postValue(ResponseState.Error(t.message.toString()))
                }
            })
    }

    fun getAllHairStylesData() {
        apiService.getNewAllHairStyles().enqueue(object : Callback<PromptListModel> {
            override fun onResponse(
                call: Call<PromptListModel>,
                response: Response<PromptListModel>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    val response: PromptListModel = response.body()!!
                    allHairStyleLiveData.postValue(ResponseState.Success(response))
                } else {
                    // response.message() is the HTTP reason phrase rather than the error body, so
                    // any error text the server puts in the body is not passed on.
                    allHairStyleLiveData.postValue(ResponseState.Error(response.message()))
                }
            }

            override fun onFailure(call: Call<PromptListModel>, t: Throwable) {
                t.showErrorToast()
                allHairStyleLiveData.postValue(ResponseState.Error(t.message.toString()))
            }
        })
    }

    fun getStylesListData() {
        apiService.getAllStyles().enqueue(object : Callback<StyleListModel> {
            override fun onResponse(
                call: Call<StyleListModel>,
                response: Response<StyleListModel>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    val response: StyleListModel = response.body()!!
                    styleListLiveData.postValue(ResponseState.Success(response))
                } else {
                    styleListLiveData.postValue(ResponseState.Error(response.message()))
                }
            }

            override fun onFailure(call: Call<StyleListModel>, t: Throwable) {
                t.showErrorToast()
                styleListLiveData.postValue(ResponseState.Error(t.message.toString()))
            }
        })
    }

    /**
     * Uploads a person's images together with package, category, style, purchase, device, country
     * and version parts. Every part is forwarded unchanged and in this order to the Api, and
     * imageList may be null and is passed through as is.
     */
    fun addImageData(
        nameRequestBody: RequestBody,
        imageList: List<MultipartBody.Part>?,
        packageIdRequestBody: RequestBody,
        categoryIdRequestBody: RequestBody,
        styleRequestBody: RequestBody,
        variationRequestBody: RequestBody,
        purchaseKeyRequestBody: RequestBody,
        purchaseOrderRequestBody: RequestBody,
        deviceTypeRequestBody: RequestBody,
        countryIdRequestBody: RequestBody,
        versionRequestBody: RequestBody,
        pushTokenRequestBody: RequestBody?
    ) {
        // A single callback serves both endpoints below, so either path reports into
        // addImageLiveData with identical Success and Error handling.
        val callback = object : Callback<AddPerson> {
            override fun onResponse(call: Call<AddPerson>, response: Response<AddPerson>) {
                if (response.isSuccessful && response.body() != null) {
                    val response: AddPerson = response.body()!!
                    addImageLiveData.postValue(ResponseState.Success(response))
                } else {
                    addImageLiveData.postValue(ResponseState.Error(response.message()))
                }
            }

            override fun onFailure(call: Call<AddPerson>, t: Throwable) {
                t.showErrorToast()
                addImageLiveData.postValue(ResponseState.Error(t.message.toString()))
            }
        }

        // A null push token selects addPerson, which has no token part; otherwise
        // addPersonWithPushToken sends the token right after the authorization string and before
        // the name. For example, a caller with no token passes null and gets the request with one
        // part fewer.
        if (pushTokenRequestBody == null) {
            // The first argument is a fixed bearer authorization string, identical in both
            // branches.
            apiService.addPerson(
                "Bearer YOUR_API_TOKEN",
                nameRequestBody,
                imageList,
                packageIdRequestBody,
                categoryIdRequestBody,
                styleRequestBody,
                variationRequestBody,
                purchaseKeyRequestBody,
                purchaseOrderRequestBody,
                deviceTypeRequestBody,
                countryIdRequestBody,
                versionRequestBody
            )
                .enqueue(callback)
        } else {
            apiService.addPersonWithPushToken(
                "Bearer YOUR_API_TOKEN",
                pushTokenRequestBody,
                nameRequestBody,
                imageList,
                packageIdRequestBody,
                categoryIdRequestBody,
                styleRequestBody,
                variationRequestBody,
                purchaseKeyRequestBody,
                purchaseOrderRequestBody,
                deviceTypeRequestBody,
                countryIdRequestBody,
                versionRequestBody
            )
                .enqueue(callback)
        }
    }

    /**
     * Failures here are posted as Error without calling showErrorToast, so observers of
     * imageStatusLiveData choose how to report them.
     */
    fun getPersonStatusData(requestBody: RequestBody) {
        // The caller's request body is sent unchanged; the resulting status lands in
        // imageStatusLiveData.
        apiService.personStatus(requestBody)
            .enqueue(object : Callback<PersonStatusModel> {
                override fun onResponse(
                    call: Call<PersonStatusModel>,
                    response: Response<PersonStatusModel>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        val response: PersonStatusModel = response.body()!!
                        imageStatusLiveData.postValue(ResponseState.Success(response))
                    } else {
                        imageStatusLiveData.postValue(ResponseState.Error(response.message()))
                    }
                }

                override fun onFailure(call: Call<PersonStatusModel>, t: Throwable) {
                    imageStatusLiveData.postValue(ResponseState.Error(t.message.toString()))
                }
            })
    }

    /**
     * Looks up avatar details for the given request body and posts them to personAvatarLiveData;
     * unlike getPersonStatusData, a transport failure here also goes to showErrorToast.
     */
    fun personAvatarDetailsData(requestBody: RequestBody) {
        apiService.personAvatarDetails(requestBody)
            .enqueue(object : Callback<PersonAvatarDetailsModel> {
                override fun onResponse(
                    call: Call<PersonAvatarDetailsModel>,
                    response: Response<PersonAvatarDetailsModel>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        val response: PersonAvatarDetailsModel = response.body()!!
                        personAvatarLiveData.postValue(ResponseState.Success(response))
                    } else {
                        personAvatarLiveData.postValue(ResponseState.Error(response.message()))
                    }
                }

                override fun onFailure(call: Call<PersonAvatarDetailsModel>, t: Throwable) {
                    t.showErrorToast()
                    personAvatarLiveData.postValue(ResponseState.Error(t.message.toString()))
                }
            })
    }

    /**
     * Takes no parameters, so each call fetches the same package list again and replaces the
     * previous state in packagesLiveData.
     */
    fun packagesData() {
        apiService.getPackages().enqueue(object : Callback<PackagesModel> {
            override fun onResponse(
                call: Call<PackagesModel>,
                response: Response<PackagesModel>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    val response: PackagesModel = response.body()!!
                    packagesLiveData.postValue(ResponseState.Success(response))
                } else {
                    packagesLiveData.postValue(ResponseState.Error(response.message()))
                }
            }

            override fun onFailure(call: Call<PackagesModel>, t: Throwable) {
                t.showErrorToast()
                packagesLiveData.postValue(ResponseState.Error(t.message.toString()))
            }
        })
    }

    fun categoriesData() {
        apiService.getCategories().enqueue(object : Callback<CategoriesModel> {
            override fun onResponse(
                call: Call<CategoriesModel>,
                response: Response<CategoriesModel>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    // Here the body is read with no declared type and unwrapped by the !! on the
                    // next line, which holds because of the null check in the condition; the
                    // result matches the other methods.
                    val response = response.body()
                    categoriesLiveData.postValue(ResponseState.Success(response!!))
                } else {
                    categoriesLiveData.postValue(ResponseState.Error(response.message()))
                }
            }

            override fun onFailure(call: Call<CategoriesModel>, t: Throwable) {
                t.showErrorToast()
                categoriesLiveData.postValue(ResponseState.Error(t.message.toString()))
            }
        })
    }
}
