// Out of the build: the library parts of app.avatar.MultiCallback: sendRequest (datatransport
// CctTransportBackend.doSend), onCommitContent (androidx.core InputConnectionCompat) and the
// onActivityResult else branch (CanHub CropImageIntentChooser). They need library internals;
// nothing in the app calls them.
package app.avatar

import adapters.a1_2
import android.content.ClipData
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.widget.AppCompatEditText
import com.canhub.cropper.CropImageActivity
import f.a
import f.b_2
import q3.x_2
import r0.g_2
import r0.h_2
import r0.w0_2
import t0.f_2
import utils.showToast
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

    // Posts the gzipped JSON batch; connection failures map to 500, encoding failures to 400.
    @Throws(IOException::class)
    fun sendRequest(request: x_2): v5.b_2 {
        // target is read as the config: its g sets the read timeout and its a_4 holds the settings
        // passed to the JSON encoder below.
        val config = target as v5.c_2
        val url = request.d as URL
        val tag = d3.a.n("CctTransportBackend")
        // Level 4 is Android's INFO level, so the URL is formatted and logged only when INFO
        // logging is on for this tag.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30,000 ms, while the read timeout comes from the config.
        connection.connectTimeout = 30_000
        connection.readTimeout = config.g
        connection.doOutput = true
        // Redirects are not followed, so a 301, 302 or 307 reaches the status check below and
        // comes back with its Location header.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The key header is added only when the request holds a non-null key.
        val apiKey = request.c as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Getting the output stream opens the connection, so connect and DNS failures are
            // thrown inside this try. The nested use blocks close the gzip stream first, which
            // writes its trailer, and then the connection stream.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gzipOutputStream ->
                    val encoding = config.a_4
                    val body = request.b as w5.n_2
                    val writer = BufferedWriter(OutputStreamWriter(gzipOutputStream))
                    val encoderConfig = encoding.b as d9.d_2
                    val jsonEncoder = d9.e_2(writer, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d)
                    jsonEncoder.a(body)
                    jsonEncoder.c()
                    // This flush has to run inside the gzip block so buffered text reaches
                    // GZIPOutputStream before it is closed.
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
        // Reading the status waits for the reply; an IOException from here on is not caught and
        // leaves the method, as @Throws declares.
        val responseCode: Int = connection.responseCode
        val statusTag = d3.a.n("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        d3.a.i("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        d3.a.i("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // For example, a 302 gives the Location URL and 0, a 404 gives 404, null and 0 without
        // reading the body, and only a 200 has its body read and parsed.
        return if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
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

    fun onCommitContent(adapter: a1_2, flags: Int, bundle: Bundle?): Boolean {
        val editText = target as AppCompatEditText
        var extras: Bundle? = bundle
        // On API 25 and above with the lowest flag bit set, permission is requested first; if that
        // throws, the method returns false and inserts nothing.
        if (Build.VERSION.SDK_INT >= 25) {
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
                    extras = Bundle(extras)
                }
                extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
            }
        }
        val contentInfo = adapter.b as f_2
        val builder: g_2
        val clipData = ClipData(contentInfo.getDescription(), ClipData.Item(contentInfo.c()))
        // API 31 and above uses one builder, and older versions use another whose fields are set
        // directly; both get the same clip and the value 2.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = q9.c_2(clipData, 2)
        } else {
            builder = h_2()
            builder.b = clipData
            builder.c = 2
        }
        builder.c(contentInfo.i())
        builder.setExtras(extras)
        // Returns true only when this call returns null.
        return if (w0_2.j(editText, builder.build()) == null) {
            true
        } else {
            false
        }
    }

    // onActivityResult
            else -> {
                val chooser = target as c6.d_2
                val activityResult = value as a
                val cropActivity = (chooser.b as v3.c_2).a as CropImageActivity
                // -1 is Activity.RESULT_OK; any other code calls k(), the same as a missing URI.
                if (activityResult.a == -1) {
                    // Prefer the returned intent's uri, else the one prepared before launching
                    val data: Uri? = activityResult.b?.data ?: chooser.e as Uri?
                    if (data == null) {
                        cropActivity.k()
                    } else {
                        // The URI is stored before loading starts; when l is null it is only
                        // stored.
                        cropActivity.j = data
                        cropActivity.l?.setImageUriAsync(data)
                    }
                } else {
                    cropActivity.k()
                }
            }
