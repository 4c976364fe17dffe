/*
 * Drives single-image hair style generation over Retrofit: one method uploads a photo with prompt
 * and style ids, one queries the status of a generation, and two send a token request body, one
 * for single images and one for avatars. Each method enqueues its call and posts Success or Error
 * to its own MutableLiveData, so callers observe that field instead of receiving a return value.
 * The repository holds no other state. The order of upload, status query and token calls is left
 * to the caller.
 */
package com.zenrilix.ai.data.data.repository

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.zenrilix.ai.data.data.api.Api
import com.zenrilix.ai.data.data.api.ApiClient
import com.zenrilix.ai.data.model.AddHairStyleModel
import com.zenrilix.ai.data.model.FcmTokenModel
import com.zenrilix.ai.data.model.ResponseState
import com.zenrilix.ai.data.model.SingleImageStatusModel
import ads.showErrorToast

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SingleImageGenerateRepository {
    /**
     * Construction throws a NullPointerException through the !! if ApiClient.getClient() returns
     * null.
     */
    private val apiService: Api = ApiClient.getClient()!!.create(Api::class.java)
    val addImageLiveData: MutableLiveData<ResponseState<AddHairStyleModel>> = MutableLiveData()
    val singleImageStatusLiveData: MutableLiveData<ResponseState<SingleImageStatusModel>> = MutableLiveData()
    /**
     * Kept apart from addedFcmTokenForAvatarLiveData, so the single-image and avatar token results
     * never overwrite each other even though both use FcmTokenModel.
     */
    val addedFcmTokenLiveData: MutableLiveData<ResponseState<FcmTokenModel>> = MutableLiveData()
    val addedFcmTokenForAvatarLiveData: MutableLiveData<ResponseState<FcmTokenModel>> = MutableLiveData()

    // Generate New HairStyle
    fun addImageData(
        promptIdRequestBody: RequestBody,
        styleIdRequestBody: RequestBody,
        image: MultipartBody.Part,
    ) {
        // The same tag is reused by the success log below, so one log filter shows both the start
        // and the successful result of an upload.
        Log.d("UploadImage::", "Api Calling")
        // The bearer string goes first, followed by the prompt id, the style id and the single
        // image part, in the order the Api method takes them.
        apiService.addNewHairStyle(
            "Bearer YOUR_API_TOKEN",
            promptIdRequestBody,
            styleIdRequestBody,
            image
        ).enqueue(object : Callback<AddHairStyleModel> {
            override fun onResponse(
                call: Call<AddHairStyleModel>,
                response: Response<AddHairStyleModel>
            ) {
                // A non-success status or an empty body posts an Error and logs nothing.
                if (response.isSuccessful && response.body() != null) {
                    // The body is logged through its toString() before it is posted, and the
                    // second body() call on the next line returns the same object.
                    Log.d("UploadImage::", "Success ${response.body()}")
                    val response: AddHairStyleModel = response.body()!!
                    addImageLiveData.postValue(ResponseState.Success(response))
                } else {
                    addImageLiveData.postValue(ResponseState.Error(response.message()))
                }
            }

            override fun onFailure(call: Call<AddHairStyleModel>, t: Throwable) {
                // Only this upload and none of the status or token calls below pass failures to
                // showErrorToast.
                t.showErrorToast()
                addImageLiveData.postValue(ResponseState.Error(t.message.toString()))
            }
        })
    }

    /**
     * Each call posts a fresh state to singleImageStatusLiveData, so repeated status queries
     * replace the previous result, and observers may miss intermediate states posted in quick
     * succession.
     */
    fun getSingleImageStatusData(requestBody: RequestBody) {
        apiService.getSingleImageStatus(requestBody)
            .enqueue(object : Callback<SingleImageStatusModel> {
                override fun onResponse(
                    call: Call<SingleImageStatusModel>,
                    response: Response<SingleImageStatusModel>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        val response: SingleImageStatusModel = response.body()!!
                        singleImageStatusLiveData.postValue(ResponseState.Success(response))
                    } else {
                        singleImageStatusLiveData.postValue(ResponseState.Error(response.message()))
                    }
                }

                override fun onFailure(call: Call<SingleImageStatusModel>, t: Throwable) {
                    // Failures are posted without showErrorToast. A null t.message becomes the
                    // text "null".
                    singleImageStatusLiveData.postValue(ResponseState.Error(t.message.toString()))
                }
            })
    }

    /**
     * Sends the token request for single-image results; its outcome goes only to
     * addedFcmTokenLiveData.
     */
    fun addFcmTokenData(requestBody: RequestBody) {
        apiService.addTokenForSingleImage(requestBody)
            .enqueue(object : Callback<FcmTokenModel> {
                override fun onResponse(
                    call: Call<FcmTokenModel>,
                    response: Response<FcmTokenModel>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        val response: FcmTokenModel = response.body()!!
                        addedFcmTokenLiveData.postValue(ResponseState.Success(response))
                    } else {
                        // The Error text is the HTTP reason phrase, not the body of the failed
                        // response.
                        addedFcmTokenLiveData.postValue(ResponseState.Error(response.message()))
                    }
                }

                override fun onFailure(call: Call<FcmTokenModel>, t: Throwable) {
                    addedFcmTokenLiveData.postValue(ResponseState.Error(t.message.toString()))
                }
            })
    }

    /**
     * Handled like addFcmTokenData, but sent through addTokenForAvatar and posted to
     * addedFcmTokenForAvatarLiveData.
     */
    fun addFcmTokenDataForAvatar(requestBody: RequestBody) {
        apiService.addTokenForAvatar(requestBody)
            .enqueue(object : Callback<FcmTokenModel> {
                override fun onResponse(
                    call: Call<FcmTokenModel>,
                    response: Response<FcmTokenModel>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        val response: FcmTokenModel = response.body()!!
                        addedFcmTokenForAvatarLiveData.postValue(ResponseState.Success(response))
                    } else {
                        addedFcmTokenForAvatarLiveData.postValue(ResponseState.Error(response.message()))
                    }
                }

                override fun onFailure(call: Call<FcmTokenModel>, t: Throwable) {
                    addedFcmTokenForAvatarLiveData.postValue(ResponseState.Error(t.message.toString()))
                }
            })
    }

}
