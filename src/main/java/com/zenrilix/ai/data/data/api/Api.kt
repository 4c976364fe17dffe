/*
 * Retrofit description of the app's server endpoints. Each method returns a Call that the caller
 * runs or enqueues, and paths resolve against the base URL that ApiClient sets. The GET calls
 * fetch catalog lists, the multipart POSTs upload photos with an Authorization header, and the
 * Body POSTs poll job status or register push tokens.
 */
package com.zenrilix.ai.data.data.api

import com.zenrilix.ai.data.model.AddHairStyleModel
import com.zenrilix.ai.data.model.AddPerson
import com.zenrilix.ai.data.model.CategoriesModel
import com.zenrilix.ai.data.model.FcmTokenModel
import com.zenrilix.ai.data.model.PackagesModel
import com.zenrilix.ai.data.model.PersonAvatarDetailsModel
import com.zenrilix.ai.data.model.PersonStatusModel
import com.zenrilix.ai.data.model.PromptListModel
import com.zenrilix.ai.data.model.SampleAvatar2Model
import com.zenrilix.ai.data.model.SingleImageStatusModel
import com.zenrilix.ai.data.model.StyleListModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The app's server. The status, details and token calls take a multipart form body with "id",
 * "uid" (and "push_token").
 */
interface Api {
    @GET("sample-avatars")
    fun sampleAvatar(): Call<SampleAvatar2Model>

    @GET("prompts")
    fun getNewAllHairStyles(): Call<PromptListModel>

    @GET("styles")
    fun getAllStyles(): Call<StyleListModel>

    @Multipart
    @POST("persons")
    fun addPerson(
        @Header("Authorization") auth: String,
        @Part("name") name: RequestBody,
        @Part images: List<MultipartBody.Part>?,
        @Part("package_id") packageId: RequestBody,
        @Part("category_id") categoryId: RequestBody,
        @Part("style") style: RequestBody,
        @Part("variation") variation: RequestBody,
        @Part("purchase_key") purchaseKey: RequestBody,
        @Part("purchase_order") purchaseOrder: RequestBody,
        @Part("device_type") deviceType: RequestBody,
        @Part("country_id") countryId: RequestBody,
        @Part("version") version: RequestBody
    ): Call<AddPerson>

    /**
     * Same endpoint and form as addPerson, with one extra push_token part.
     */
    @Multipart
    @POST("persons")
    fun addPersonWithPushToken(
        @Header("Authorization") auth: String,
        @Part("push_token") pushToken: RequestBody,
        @Part("name") name: RequestBody,
        @Part images: List<MultipartBody.Part>?,
        @Part("package_id") packageId: RequestBody,
        @Part("category_id") categoryId: RequestBody,
        @Part("style") style: RequestBody,
        @Part("variation") variation: RequestBody,
        @Part("purchase_key") purchaseKey: RequestBody,
        @Part("purchase_order") purchaseOrder: RequestBody,
        @Part("device_type") deviceType: RequestBody,
        @Part("country_id") countryId: RequestBody,
        @Part("version") version: RequestBody
    ): Call<AddPerson>

    /**
     * The caller builds the request body; the answer gives the remaining time and the process
     * status.
     */
    @POST("person-status")
    fun personStatus(@Body body: RequestBody): Call<PersonStatusModel>

    @POST("person-avatars")
    fun personAvatarDetails(@Body body: RequestBody): Call<PersonAvatarDetailsModel>

    @GET("packages")
    fun getPackages(): Call<PackagesModel>

    @GET("categories")
    fun getCategories(): Call<CategoriesModel>

    /**
     * Uploads one photo with the chosen prompt and style ids; the reply's id and uid name the job
     * that getSingleImageStatus is polled for.
     */
    @Multipart
    @POST("hairstyles")
    fun addNewHairStyle(
        @Header("Authorization") auth: String,
        @Part("prompt_id") promptId: RequestBody,
        @Part("style_id") styleId: RequestBody,
        @Part image: MultipartBody.Part
    ): Call<AddHairStyleModel>

    @POST("hairstyle-status")
    fun getSingleImageStatus(@Body body: RequestBody): Call<SingleImageStatusModel>

    /**
     * addTokenForSingleImage and addTokenForAvatar differ only in path: hairstyle-token for a
     * hairstyle job, person-token for an avatar job.
     */
    @POST("hairstyle-token")
    fun addTokenForSingleImage(@Body body: RequestBody): Call<FcmTokenModel>

    @POST("person-token")
    fun addTokenForAvatar(@Body body: RequestBody): Call<FcmTokenModel>
}
