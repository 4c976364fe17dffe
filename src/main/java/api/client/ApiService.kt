/*
 * Declares the server's endpoints for Retrofit: GET calls for categories, prompts and sample
 * avatars, form posts for push tokens and status checks, and multipart uploads that create a
 * person. Every method returns Call<Any>, so the declared type says nothing about the reply's
 * shape; the Model annotation tells ModelConverterFactory which class to decode each response body
 * as.
 */
package api.client

import com.zenrilix.ai.data.model.AddPerson
import com.zenrilix.ai.data.model.CategoriesModel
import com.zenrilix.ai.data.model.FcmTokenModel
import com.zenrilix.ai.data.model.PersonStatusModel
import com.zenrilix.ai.data.model.PromptListModel
import com.zenrilix.ai.data.model.SampleAvatar2Model
import com.zenrilix.ai.data.model.SingleImageStatusModel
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
 * The same server as Api, called with `Callback<Any>`: [Model] names the type each body is read as.
 */
interface ApiService {
    /**
     * The three GET calls take no arguments; their relative paths resolve against the base URL of
     * the Retrofit instance that creates this service.
     */
    @Model(CategoriesModel::class)
    @GET("categories")
    fun getCategories(): Call<Any>

    @Model(PromptListModel::class)
    @GET("prompts")
    fun getPrompts(): Call<Any>

    @Model(SampleAvatar2Model::class)
    @GET("sample-avatars")
    fun getSampleAvatars(): Call<Any>

    /**
     * Both token posts send a caller-built MultipartBody as the raw body and decode the reply as
     * FcmTokenModel; only the path differs.
     */
    @Model(FcmTokenModel::class)
    @POST("hairstyle-token")
    fun registerDevice(@Body body: MultipartBody): Call<Any>

    @Model(FcmTokenModel::class)
    @POST("person-token")
    fun updatePushToken(@Body body: MultipartBody): Call<Any>

    /** The single image's status (form "id", "uid"). */
    @Model(SingleImageStatusModel::class)
    @POST("hairstyle-status")
    fun getSingleImageStatus(@Body body: MultipartBody): Call<Any>

    /**
     * Each named part becomes a form field of that name. The unnamed images parts must already
     * carry their own part headers. The Authorization header is sent exactly as passed.
     */
    @Model(AddPerson::class)
    @Multipart
    @POST("persons")
    fun generateImage(
        @Header("Authorization") auth: String,
        @Part("name") name: RequestBody,
        @Part images: List<MultipartBody.Part>,
        @Part("package_id") packageId: RequestBody,
        @Part("category_id") categoryId: RequestBody,
        @Part("style") style: RequestBody,
        @Part("variation") variation: RequestBody,
        @Part("purchase_key") purchaseKey: RequestBody,
        @Part("purchase_order") purchaseOrder: RequestBody,
        @Part("device_type") originType: RequestBody,
        @Part("country_id") country: RequestBody,
        @Part("version") appVersion: RequestBody
    ): Call<Any>

    /**
     * Same request as generateImage with a payment_id field added first; the path and reply model
     * are the same.
     */
    @Model(AddPerson::class)
    @Multipart
    @POST("persons")
    fun generateImageWithPurchase(
        @Header("Authorization") auth: String,
        @Part("payment_id") paymentId: RequestBody,
        @Part("name") name: RequestBody,
        @Part images: List<MultipartBody.Part>,
        @Part("package_id") packageId: RequestBody,
        @Part("category_id") categoryId: RequestBody,
        @Part("style") style: RequestBody,
        @Part("variation") variation: RequestBody,
        @Part("purchase_key") purchaseKey: RequestBody,
        @Part("purchase_order") purchaseOrder: RequestBody,
        @Part("device_type") originType: RequestBody,
        @Part("country_id") country: RequestBody,
        @Part("version") appVersion: RequestBody
    ): Call<Any>

    @Model(PersonStatusModel::class)
    @POST("person-status")
    fun checkStatus(@Body body: MultipartBody): Call<Any>
}
