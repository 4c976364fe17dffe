/*
 * Builds a multipart image-generation request from cropped image files, the stored person's name,
 * purchase fields and a country code, then sends it through the repository's API service. A
 * non-empty payment id picks the purchase endpoint; otherwise the plain one is used. Both calls
 * enqueue the same AddPersonCallback built on this ViewModel's repository, and resultData and
 * statusData read from that same repository, so observers of this ViewModel see what the callback
 * produces.
 */
package app.billing

import android.app.Application
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import androidx.lifecycle.AndroidViewModel
import api.repository.AddPersonCallback
import api.repository.HairstyleRepository
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import com.zenrilix.ai.utils.Prefs

/**
 * ViewModel that uploads the cropped images with the chosen style for image generation.
 */
class ImageUploadViewModel(app: Application) : AndroidViewModel(app) {

    val repository = HairstyleRepository()
    private val preferences = Prefs(app)
    /**
     * These expose the repository's results directly: the add-person result and the person status.
     */
    val resultData = repository.addPersonResult
    val statusData = repository.personStatusResult

    /**
     * Starts an image generation process for the given person and style.
     */
    fun generateImage(
        personId: String?,
        cropImageArrayList: ArrayList<String>,
        packageId: String,
        categoryId: String,
        style: String,
        variation: String,
        purchaseKey: String,
        purchaseOrder: String,
        paymentId: String?
    ) {
        // Convert image files to multipart form
        val imageParts: MutableList<MultipartBody.Part> = mutableListOf()
        // Looks the person up in the stored list by id; a null personId or no match yields an
        // empty name, which is still sent as the name field.
        val personName = preferences.getAllPerson().find { it.id == personId }?.name.orEmpty()

        // One "images[]" part per path, named after the file and kept in list order; an empty list
        // sends no image parts.
        for (path in cropImageArrayList) {
            val file = File(path)
            val mediaType = "image/*".toMediaTypeOrNull()
            val requestBody = file.asRequestBody(mediaType)
            imageParts += MultipartBody.Part.createFormData("images[]", file.name, requestBody)
        }

        // Fetch locale/country code
        val context = getApplication<Application>()
        // The SIM country is preferred; if the telephony service is missing or the SIM country is
        // empty, the first configured locale's country is used, read through the locales list on
        // API 24+ and the older locale field below that. Example: empty SIM country with locale
        // en_US gives "US".
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val countryCode = tm?.simCountryIso?.takeIf { it.isNotEmpty() } ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0].country
        } else {
            @Suppress("DEPRECATION")
            context.resources.configuration.locale.country
        }

        // Prepare form fields
        val mediaType = "application/json".toMediaTypeOrNull()
        val nameBody = personName.toRequestBody(mediaType)
        val packageIdBody = packageId.toRequestBody(mediaType)
        val categoryIdBody = categoryId.toRequestBody(mediaType)
        val styleIdBody = style.toRequestBody(mediaType)
        val variationIdBody = variation.toRequestBody(mediaType)
        val purchaseKeyBody = purchaseKey.toRequestBody(mediaType)
        val purchaseOrderBody = purchaseOrder.toRequestBody(mediaType)
        val originTypeBody = "android".toRequestBody(mediaType)
        val countryBody = countryCode.toRequestBody(mediaType)
        val appVersionBody = "2.2".toRequestBody(mediaType)
        // Null when paymentId is null or empty, and that null is what selects the endpoint below.
        // Example: paymentId "" takes the generateImage branch.
        val paymentIdBody = paymentId?.takeIf { it.isNotEmpty() }?.toRequestBody(mediaType)

        // Both calls share one callback, which posts either result to resultData.
        val generatedCallback = AddPersonCallback(repository)

        if (paymentIdBody == null) {
            repository.apiService.generateImage(
                "Bearer YOUR_API_TOKEN",
                nameBody,
                imageParts,
                packageIdBody,
                categoryIdBody,
                styleIdBody,
                variationIdBody,
                purchaseKeyBody,
                purchaseOrderBody,
                originTypeBody,
                countryBody,
                appVersionBody
            ).enqueue(generatedCallback)
        } else {
            // Same parts as the other call, with the payment id sent as an extra part ahead of
            // them.
            repository.apiService.generateImageWithPurchase(
                "Bearer YOUR_API_TOKEN",
                paymentIdBody,
                nameBody,
                imageParts,
                packageIdBody,
                categoryIdBody,
                styleIdBody,
                variationIdBody,
                purchaseKeyBody,
                purchaseOrderBody,
                originTypeBody,
                countryBody,
                appVersionBody
            ).enqueue(generatedCallback)
        }
    }
}
