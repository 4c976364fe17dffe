/*
 * Turns UI inputs into OkHttp request bodies and passes them to a SingleImageGenerateRepository
 * that this ViewModel owns. Each call returns nothing. Its result comes back through the matching
 * LiveData field, which is the repository's own instance exposed directly. Observers should
 * subscribe before calling, since nothing here waits for or checks a response.
 */
package com.zenrilix.ai.ui.image

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrilix.ai.data.data.repository.SingleImageGenerateRepository
import com.zenrilix.ai.data.model.AddHairStyleModel
import com.zenrilix.ai.data.model.FcmTokenModel
import com.zenrilix.ai.data.model.ResponseState
import com.zenrilix.ai.data.model.SingleImageStatusModel
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ImageCreateViewModel : ViewModel() {

    private val singleImageGenerateRepository = SingleImageGenerateRepository()
    /**
     * Each of these fields is the same object the repository posts to, not a copy, so observing
     * here sees the repository's updates.
     */
    val addImageLiveData: MutableLiveData<ResponseState<AddHairStyleModel>> =
        singleImageGenerateRepository.addImageLiveData
    val imageStatusLiveData: MutableLiveData<ResponseState<SingleImageStatusModel>> =
        singleImageGenerateRepository.singleImageStatusLiveData

    val addedFcmTokenLiveData: MutableLiveData<ResponseState<FcmTokenModel>> =
        singleImageGenerateRepository.addedFcmTokenLiveData

    val addedFcmTokenForAvatarLiveData: MutableLiveData<ResponseState<FcmTokenModel>> =
        singleImageGenerateRepository.addedFcmTokenForAvatarLiveData


    fun addImageData(
        promptId: String,
        hairStyleId: String,
        imageFile: File,
    ) {
        val fileBody = imageFile.asRequestBody("image/*".toMediaTypeOrNull())

        // This creates the multipart part named "input_image", using the file's own name as the
        // filename.
        val filePart = MultipartBody.Part.createFormData(
            "input_image",
            imageFile.name,
            fileBody
        )
        // Both ids travel as plain string bodies labelled application/json, not as form fields.
        val promptIdBody = promptId.toRequestBody("application/json".toMediaTypeOrNull())
        // hairStyleId goes as the style id part.
        val styleIdBody = hairStyleId.toRequestBody("application/json".toMediaTypeOrNull())

        Log.d("UploadImage::", "ImagePath-${imageFile.absolutePath}")

        singleImageGenerateRepository.addImageData(
            promptIdRequestBody = promptIdBody,
            styleIdRequestBody = styleIdBody,
            image = filePart
        )
    }

    /**
     * This builds a multipart form with "id" and "uid". The status arrives later on
     * imageStatusLiveData.
     */
    fun getImageStatusData(id: String, uId: String) {
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("id", id)
            .addFormDataPart("uid", uId)
            .build()
        singleImageGenerateRepository.getSingleImageStatusData(requestBody)
    }

    /**
     * The body matches addFcmTokenDataForAvatar field for field, with push_token added. Only the
     * repository method, and so the LiveData that receives the reply, differs.
     */
    fun addFcmTokenData(id: String, uId: String,pushToken:String) {
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("id", id)
            .addFormDataPart("uid", uId)
            .addFormDataPart("push_token", pushToken)
            .build()
        singleImageGenerateRepository.addFcmTokenData(requestBody)
    }

    /**
     * The reply lands on addedFcmTokenForAvatarLiveData rather than addedFcmTokenLiveData.
     */
    fun addFcmTokenDataForAvatar(id: String, uId: String,pushToken:String) {
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("id", id)
            .addFormDataPart("uid", uId)
            .addFormDataPart("push_token", pushToken)
            .build()
        singleImageGenerateRepository.addFcmTokenDataForAvatar(requestBody)
    }
}
