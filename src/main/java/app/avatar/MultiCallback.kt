package app.avatar

import app.state.DispatchTask
import adapters.a1_2
import android.Manifest
import android.content.ClipData
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.canhub.cropper.CropImageActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.button.MaterialButton
import com.google.android.ump.FormError
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.generated.GeneratedAvatarActivity
import com.zenrilix.ai.ui.generated.preview.AvatarPreviewActivity
import com.zenrilix.ai.ui.home.HomeActivity
import com.zenrilix.ai.ui.image.GeneratedImagePreviewActivity
import com.zenrilix.ai.ui.image.SingleImageStatusActivity
import com.zenrilix.ai.ui.intro.IntroActivity
import f.a
import f.b_2
import app.billing.ActionClickListener
import q3.x_2
import r0.g_2
import r0.h_2
import r0.w0_2
import t0.f_2
import utils.showToast
import app.hairstyle.ui.SettingsNavigationAction
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

// Shared callback; what each method does depends on the kind of target it was built for.
class MultiCallback(val target: Any, val kind: Int) : b_2<Any>, OnSuccessListener<Any>, OnCompleteListener<Any> {

    // Posts the gzipped JSON batch; connection failures map to 500, encoding failures to 400.
    @Throws(IOException::class)
    fun sendRequest(request: x_2): v5.b_2 {
        // The target must be a v5.c_2, which supplies the read timeout (g) and the body encoder
        // (a_4); any other target throws ClassCastException here.
        val config = target as v5.c_2
        val url = request.d as URL
        val tag = d3.a.n("CctTransportBackend")
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = 30_000
        connection.readTimeout = config.g
        connection.doOutput = true
        // Redirects are not followed, so a 301, 302 or 307 reaches the check below and is handed
        // back to the caller with its Location URL.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when the request carries a key; a null key sends no
        // header.
        val apiKey = request.c as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // Failures while connecting or writing the body become status codes instead of exceptions,
        // so callers always get a result.
        try {
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gzipOutputStream ->
                    val encoding = config.a_4
                    val body = request.b as w5.n_2
                    val writer = BufferedWriter(OutputStreamWriter(gzipOutputStream))
                    val encoderConfig = encoding.b as d9.d_2
                    val jsonEncoder = d9.e_2(writer, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d)
                    jsonEncoder.a(body)
                    jsonEncoder.c()
                    // The BufferedWriter is never closed, so it has to be flushed here. Otherwise
                    // buffered JSON would be lost when the gzip stream closes and writes its
                    // trailer.
                    jsonEncoder.b.flush()
                }
            }
        } catch (e: ConnectException) {
            d3.a.j("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return v5.b_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            d3.a.j("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return v5.b_2(500, null, 0L)
        } catch (e: b9.b_2) {
            d3.a.j("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return v5.b_2(400, null, 0L)
        } catch (e: IOException) {
            d3.a.j("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return v5.b_2(400, null, 0L)
        }
        // Reading the status code sends the request, so this must come after the output stream is
        // closed.
        val responseCode: Int = connection.responseCode
        val statusTag = d3.a.n("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        d3.a.i("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        d3.a.i("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        return if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                // Any other non-200 status is returned without reading the body.
                v5.b_2(responseCode, null, 0L)
            } else {
                connection.inputStream.use { inputStream ->
                    val inputStream2 =
                        if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                    inputStream2.use { i ->
                        v5.b_2(
                            responseCode,
                            null,
                            w5.v_2.a(BufferedReader(InputStreamReader(i))).a
                        )
                    }
                }
            }
        } else {
            v5.b_2(responseCode, URL(connection.getHeaderField("Location")), 0L)
        }
    }

    fun onConsentUpdate(error: FormError?) {
        val homeActivity = target as HomeActivity
        // A form error is only logged; the ad check still runs, because consent may already allow
        // ads.
        if (error != null) {
            Log.w("GoogleAdsConsent", "${error.errorCode}: ${error.message}")
        }
        // The stored flag is only ever set to true here; it is never cleared when ads cannot be
        // requested.
        if (homeActivity.googleMobileAdsConsentManager.consentInformation.canRequestAds()) {
            (homeActivity.prefs.editor as SharedPreferences.Editor).putBoolean("isAdConsent", true).apply()
            homeActivity.initializeMobileAds()
        }
    }

    fun onCommitContent(adapter: a1_2, flags: Int, bundle: Bundle?): Boolean {
        val editText = target as AppCompatEditText
        var extras: Bundle? = bundle
        if (Build.VERSION.SDK_INT >= 25) {
            // On API 25 and above with bit 1 set, permission on the content is requested before it
            // is used. If that request fails, the content is rejected and false is returned.
            if ((flags and 1) != 0) {
                try {
                    (adapter.b as f_2).g()
                } catch (e: Exception) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                    return false
                }
                val parcelable = (adapter.b as f_2).a() as Parcelable?
                if (extras == null) {
                    extras = Bundle()
                }
                else {
                    // The incoming bundle is copied so that adding the content-info extra does not
                    // change the caller's bundle.
                    extras = Bundle(extras)
                }
                extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
            }
        }
        val contentInfo = adapter.b as f_2
        val builder: g_2
        val clipData = ClipData(contentInfo.getDescription(), ClipData.Item(contentInfo.c()))
        // API 31 and above uses a different payload builder than older versions; both get the same
        // clip, source value and extras.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = q9.c_2(clipData, 2)
        } else {
            builder = h_2()
            builder.b = clipData
            builder.c = 2
        }
        builder.c(contentInfo.i())
        builder.setExtras(extras)
        // The result is true only when w0_2.j returns null for the built payload.
        return if (w0_2.j(editText, builder.build()) == null) {
            true
        } else {
            false
        }
    }

    override fun onActivityResult(value: Any) {
        when (kind) {
            0 -> {
                val activity = target as GeneratedAvatarActivity
                val booleanValue = value as Boolean
                val shouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                Log.d("PermissionCheck::", shouldShowRequestPermissionRationale.toString() + " " + booleanValue + " " + activity.permissionAction)
                // A grant runs the pending action saved in permissionAction; an action that no
                // branch matches does nothing.
                if (booleanValue) {
                    val p1 = activity.getString(R.string.permission_granted)
                    showToast(activity, p1)
                    when (activity.permissionAction) {
                        "IMAGE_SAVE" -> {
                            activity.saveImage()
                        }
                        "VIDEO_SAVE" -> {
                            activity.dialog.show()
                        }
                        "COLLAGE_GENERATE" -> {
                            activity.dialog.show()
                            activity.generateCollage()
                        }
                    }
                } else if (!shouldShowRequestPermissionRationale) {
                    val layoutInflater = activity.getLayoutInflater()
                    val action = DispatchTask(activity, 12)
                    val dismissibleDialog = o6.e_2(activity)
                    val inflate = layoutInflater.inflate(R.layout.setting_dialog, null)
                    dismissibleDialog.setContentView(inflate)
                    val view2 = inflate.findViewById<TextView>(R.id.tvPermissionMsg)
                    val view3 = inflate.findViewById<MaterialButton>(R.id.tvSetting)
                    val view4 = inflate.findViewById<ImageView>(R.id.closeDialog)
                    view2.setText(activity.getString(R.string.feature_permission_msg))
                    view4.setOnClickListener(DismissClickListener(dismissibleDialog, 0))
                    view3.setOnClickListener(ActionClickListener(3, dismissibleDialog, action))
                    dismissibleDialog.show()
                }
            }
            2 -> {
                val activity = target as AvatarPreviewActivity
                val booleanValue = value as Boolean
                val shouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                Log.d("PermissionCheck::", shouldShowRequestPermissionRationale.toString() + " " + booleanValue + " " + activity.permissionAction)
                if (booleanValue) {
                    val p1 = activity.getString(R.string.permission_granted)
                    showToast(activity, p1)
                    if (activity.permissionAction == "IMAGE_SAVE") {
                        activity.saveImage()
                    } else if (activity.permissionAction == "IMAGE_SHARE") {
                        activity.shareImage()
                    }
                } else if (!shouldShowRequestPermissionRationale) {
                    val layoutInflater = activity.getLayoutInflater()
                    val action = DispatchTask(activity, 14)
                    val dismissibleDialog = o6.e_2(activity)
                    val inflate = layoutInflater.inflate(R.layout.setting_dialog, null)
                    dismissibleDialog.setContentView(inflate)
                    val view2 = inflate.findViewById<TextView>(R.id.tvPermissionMsg)
                    val view3 = inflate.findViewById<MaterialButton>(R.id.tvSetting)
                    val view4 = inflate.findViewById<ImageView>(R.id.closeDialog)
                    view2.setText(activity.getString(R.string.feature_permission_msg))
                    view4.setOnClickListener(DismissClickListener(dismissibleDialog, 1))
                    view3.setOnClickListener(ActionClickListener(5, dismissibleDialog, action))
                    dismissibleDialog.show()
                }
            }
            6 -> {
                val activity = target as GeneratedImagePreviewActivity
                val booleanValue = value as Boolean
                val shouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                Log.d("PermissionCheck::", shouldShowRequestPermissionRationale.toString() + " " + booleanValue + " " + activity.permissionAction)
                // Unlike kinds 0 and 2, no toast is shown for a grant here.
                if (booleanValue) {
                    activity.getString(R.string.permission_granted)
                    if (activity.permissionAction == "IMAGE_SAVE") {
                        activity.saveImage()
                    } else if (activity.permissionAction == "IMAGE_SHARE") {
                        activity.shareImage()
                    }
                } else if (!shouldShowRequestPermissionRationale) {
                    val layoutInflater = activity.getLayoutInflater()
                    val action = SettingsNavigationAction(activity, 3)
                    val dismissibleDialog = o6.e_2(activity)
                    val inflate = layoutInflater.inflate(R.layout.setting_dialog, null)
                    dismissibleDialog.setContentView(inflate)
                    val view2 = inflate.findViewById<TextView>(R.id.tvPermissionMsg)
                    val view3 = inflate.findViewById<MaterialButton>(R.id.tvSetting)
                    val view4 = inflate.findViewById<ImageView>(R.id.closeDialog)
                    view2.setText(activity.getString(R.string.feature_permission_msg))
                    view4.setOnClickListener(DismissClickListener(dismissibleDialog, 4))
                    view3.setOnClickListener(ActionClickListener(9, dismissibleDialog, action))
                    dismissibleDialog.show()
                }
            }
            else -> {
                // Any kind other than 0, 2 or 6 is treated as a crop chooser result, and the value
                // must be an f.a.
                val chooser = target as c6.d_2
                val activityResult = value as a
                val cropActivity = (chooser.b as v3.c_2).a as CropImageActivity
                // Any other result code, or a missing uri, ends in cropActivity.k().
                if (activityResult.a == -1) {
                    // Prefer the returned intent's uri, else the one prepared before launching
                    val data: Uri? = activityResult.b?.data ?: chooser.e as Uri?
                    if (data == null) {
                        cropActivity.k()
                    } else {
                        cropActivity.j = data
                        cropActivity.l?.setImageUriAsync(data)
                    }
                } else {
                    cropActivity.k()
                }
            }
        }
    }

    /**
     * On failure the token is only logged and nothing is registered or stored.
     */
    override fun onComplete(task: Task<Any>) {
        when (kind) {
            8 -> {
                val activity = target as SingleImageStatusActivity
                if (!task.isSuccessful()) {
                    Log.w("FCMToken", "Fetching FCM registration token failed", task.exception)
                } else {
                    val result = task.result as String
                    Log.d("FCMToken::", result.toString())
                    val viewModel = activity.imageCreateViewModel
                    val model = activity.hairStyleModel
                    // When hairStyleModel is null, the id is sent as the text "null" and the uid
                    // as an empty string.
                    viewModel.registerDevice((model?.id).toString(), model?.uid ?: "", result)
                }
            }
            else -> {
                val activity = target as IntroActivity
                if (!task.isSuccessful()) {
                    Log.w("FCMToken", "Fetching FCM registration token failed", task.exception)
                } else {
                    val result = task.result as String
                    Log.d("FCMToken::", result.toString())
                    (activity.prefs.editor as SharedPreferences.Editor).putString("fcmToken", result).apply()
                }
            }
        }
    }

    /**
     * The target must be a one-argument function; it receives the success value unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(value: Any) {
        (target as (Any) -> Unit).invoke(value)
    }
}
