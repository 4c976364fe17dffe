package app.hairstyle.ui

import androidx.lifecycle.ViewModel
import okhttp3.MultipartBody
import api.repository.FcmTokenCallback
import api.repository.FcmTokenRefreshCallback
import api.repository.ImageRepository
import api.repository.SingleImageStatusCallback

/**
 * View model that sends device and push-token requests through
 * [ImageRepository] and exposes the repository's result LiveData.
 */
public class PushTokenViewModel : ViewModel()
{


	/** Repository that performs the requests. */
	val repository: ImageRepository = ImageRepository()

	/** Repository LiveData for the add-hairstyle result. */
	val addHairStyleResult = repository.addHairStyleResult

	/** Repository LiveData for the single-image status result. */
	val singleImageStatusResult = repository.singleImageStatusResult

	/** Repository LiveData for the push-token result. */
	val fcmTokenResult = repository.fcmTokenResult

	/** Sends the device id, user id and push token to the register endpoint. */

	public fun registerDevice(id: String, uid: String, pushToken: String): Unit
	{
		// Fields go as multipart form parts named id, uid and push_token; these part names must
		// match what the endpoint reads.
		val body = MultipartBody.Builder()
			.setType(MultipartBody.FORM)
			.addFormDataPart("id", id)
			.addFormDataPart("uid", uid)
			.addFormDataPart("push_token", pushToken)
			.build()
		// enqueue returns at once; the outcome arrives later through the callback, which is given
		// the repository.
		this.repository.apiService.registerDevice(body)
			.enqueue(FcmTokenCallback(this.repository))
	}

	/** Sends the device id, user id and push token to the update endpoint. */

	public fun updatePushToken(id: String, uId: String, pushToken: String): Unit
	{
		val body = MultipartBody.Builder()
			.setType(MultipartBody.FORM)
			.addFormDataPart("id", id)
			.addFormDataPart("uid", uId)
			.addFormDataPart("push_token", pushToken)
			.build()
		// Same fields as registerDevice; only the endpoint and the callback differ.
		this.repository.apiService.updatePushToken(body)
			.enqueue(FcmTokenRefreshCallback(this.repository))
	}

	/** Asks the single-image status endpoint about the image with this id and user id. */

	public fun getSingleImageStatus(id: String, uId: String): Unit
	{
		val body = MultipartBody.Builder()
			.setType(MultipartBody.FORM)
			.addFormDataPart("id", id)
			.addFormDataPart("uid", uId)
			.build()
		// Unlike the two calls above, no push_token part is sent, and the result goes through
		// SingleImageStatusCallback.
		this.repository.apiService.getSingleImageStatus(body)
			.enqueue(SingleImageStatusCallback(this.repository))
	}
}
