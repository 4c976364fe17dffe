/*
 * Turns Firebase Cloud Messaging pushes into local notifications. handleIntent copies the raw
 * intent extras, each as a string, into a new bundle and passes it to onMessageReceived. That
 * method parses a nested "data" object, picks the title from Prefs by its integer type, loads an
 * optional picture, builds a back-stacked PendingIntent to a type-specific activity and posts the
 * notification. onNewToken stores the registration token in Prefs.
 */
package com.zenrilix.ai.utils

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.collection.ArrayMap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.image.GeneratedImageActivity
import com.zenrilix.ai.ui.intro.IntroActivity
import com.zenrilix.ai.ui.purchase.ImageStatusActivity
import org.json.JSONObject
import java.util.Random

class FcmNotifications : FirebaseMessagingService(){
    /**
     * Assigned at the start of onMessageReceived and onNewToken, before any use there.
     */
    lateinit var prefs: Prefs
    val TAG = "FCM:: "
    override fun handleIntent(intent: Intent) {
        try {
            if (intent.extras != null) {
                val bundle = Bundle()
                val arrayMap = ArrayMap<String?, String?>(0)
                if (TextUtils.isEmpty("MessageService")) {
                    throw IllegalArgumentException("Invalid to: MessageService")
                }
                bundle.putString("google.to", "MessageService")
                // Each extra is stringified, so non-string values arrive in their toString form
                // and a null value becomes the text "null".
                for (next in intent.extras!!.keySet()) {
                    arrayMap[next] = intent.extras!![next].toString()
                }
                val messageBundle = Bundle()
                for ((key, value) in arrayMap.entries) {
                    messageBundle.putString(key, value)
                }
                // The "google.to" entry is applied after the copied extras, so it replaces any
                // extra that has the same key.
                messageBundle.putAll(bundle)
                bundle.remove("from")
                onMessageReceived(RemoteMessage(messageBundle))
            } else {
                super.handleIntent(intent)
            }
        } catch (e: Exception) {
            // Any failure while rebuilding the message falls back to the default
            // FirebaseMessagingService handling of the same intent.
            e.printStackTrace()
            super.handleIntent(intent)
        }

    }
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "onReceive- ${remoteMessage.data}")
        Log.d("FCMData::", "${remoteMessage.data}")
        val notification = remoteMessage.notification
        Log.d("FCMNotificationData::", "${notification?.body}")
        prefs = Prefs(this)
        if (remoteMessage.data.isNotEmpty()) {

            // The data map's string form is parsed as JSON; getJSONObject and getInt throw
            // JSONException when "data" or "type" is missing, and the exception ends the method
            // before anything is posted.
            val data = remoteMessage.data.toString()
            val rand: Random = Random()
            // The random value serves as both the notification id and the PendingIntent request
            // code, so separate messages normally get separate notifications rather than replacing
            // one another.
            val notificationId = rand.nextInt()
            val jsonObject = JSONObject(data)
            val mainObject = jsonObject.getJSONObject("data")
            val type = mainObject.getInt("type")
            var paramName = ""

            Log.d("NotificationData::", "Type-$type")

            // The same content text is used for every type.
            var paramStatus = getString(R.string.your_hair_style_has_been_generated_check_it_out)


            var paramImage = ""

            // Type 2 takes the title from the saved images pack matched by uid and keeps the image
            // URL; type 1 takes the name of the avatar pack matched by uid. Any other type, or a
            // lookup that finds nothing, leaves the title empty.
            when (type) {
                2 ->{
                    val myPackagesId = mainObject.getString("id")
                    var myPackagesUid = mainObject.getString("uid")
                    if (myPackagesUid == null) myPackagesUid = ""
                    var hairStyleId = mainObject.getString("hairstyle_id")
                    var image = mainObject.getString("image")
                    if (image == null) image = ""
                    paramImage = image
                    val packModel = prefs.getSavedImagesPackUsingServerId(
                        myPackagesUid
                    )
                    if (packModel != null) {
                        paramName = packModel.hairstyleName
                    }
                }
                1 ->{

                    var uId = mainObject.getString("uid")
                    if (uId == null) uId = ""
                    val person = prefs.getAvatarPackDataUsingServerUId(uId)
                    if (person != null) {
                        paramName = person.name
                    }

                }
            }

            val builder =
                NotificationCompat.
                Builder(this, "General Notifications")
            builder.setSmallIcon(R.drawable.logo)
            builder.priority = NotificationCompat.PRIORITY_HIGH
            builder.setContentTitle(paramName)
            builder.setContentText(paramStatus)
            if (paramImage.isNotEmpty()){
                // This blocks until the bitmap loads, which Glide refuses to do on the main
                // thread. A failed load posts the notification without the picture.
                val bitmap = try {
                    Glide.with(this)
                        .asBitmap()
                        .load(paramImage)
                        .submit()
                        .get()
                } catch (e: Exception) {
                    null
                }
                if (bitmap != null) {
                    val bigPicStyle: NotificationCompat.BigPictureStyle =
                        NotificationCompat.BigPictureStyle()
                    bigPicStyle.bigPicture(bitmap)
                    builder.setStyle(bigPicStyle)
                }
            }



            // Tapping opens IntroActivity for unknown types and for a type 2 message whose pack is
            // not found.
            var imageIntent = Intent(this, IntroActivity::class.java)



            when (type) {


                // The pack is looked up again by uid; when found, the image URL is stored on it
                // and GeneratedImageActivity is opened with the pack's local uId.
                2 -> {
                    var myPackagesUid = mainObject.getString("uid")
                    if (myPackagesUid == null) myPackagesUid = ""
                    val packModel = prefs.getSavedImagesPackUsingServerId(
                        myPackagesUid
                    )
                    if (packModel != null) {
                        Log.d("PackData::", "${packModel.uId}")
                        prefs.updateSavedImagesPackImageUrl(packModel.uId,paramImage)
                        imageIntent = Intent(this, GeneratedImageActivity::class.java)
                        imageIntent.putExtra("packId", packModel.uId)
                        imageIntent.putExtra("isFromNotification", true)
                    }
                }
                // Type 1 always opens ImageStatusActivity; when no avatar pack matches, the "id"
                // extra is null.
                1 -> {

                        var uId = mainObject.getString("uid")
                        if (uId == null) uId = ""
                        var updatedPerson = prefs.getAvatarPackDataUsingServerUId(uId)

                    imageIntent = Intent(this, ImageStatusActivity::class.java)
                    imageIntent.putExtra("id", updatedPerson?.id)
                    imageIntent.putExtra("isNewPackage", false)
                    imageIntent.putExtra("isFromNotification", true)
                }
            }
            val taskStackBuilder =
                TaskStackBuilder.create(this)
            // Put the target activity's declared parent chain in front of it on the back stack
            taskStackBuilder.addNextIntentWithParentStack(imageIntent)
            // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
            // there. FLAG_UPDATE_CURRENT swaps in the new extras if a matching PendingIntent with
            // the same request code still exists.
            val resultPIntent = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                taskStackBuilder.getPendingIntent(
                    notificationId,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            } else {
                taskStackBuilder.getPendingIntent(
                    notificationId,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            // Auto-cancel removes the notification once it is tapped.
            builder.setAutoCancel(true)
            builder.setContentIntent(resultPIntent)
            val notificationManager = NotificationManagerCompat.from(this)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name: CharSequence = "General Notifications"
                // The channel id must match the one given to the builder. On API 26 and later the
                // channel's importance, not the builder's priority, decides how it is shown.
                val notificationChannel = NotificationChannel("General Notifications", name, NotificationManager.IMPORTANCE_DEFAULT)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(
                        notificationChannel
                    )
                }
            }
            val notificationData = builder.build()
            // Without the permission on API 33 and later nothing is posted; the type 2 image URL
            // is stored all the same.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
            }
            // Posted with a null tag, so only the random id identifies it; posting again with the
            // same id would replace it.
            notificationManager.notify(null, notificationId, notificationData)
        }
    }

    /**
     * Each new registration token overwrites the one stored in Prefs.
     */
    override fun onNewToken(token: String) {

        prefs = Prefs(this)
        prefs.setFcmToken(token)
    }

}
