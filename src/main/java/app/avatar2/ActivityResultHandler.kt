package app.avatar2

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.zenrilix.ai.ui.myprofiles.AvatarDetailsActivity
import kotlinx.coroutines.launch

/**
 * Type 0 expects a List<String> of picked items. Any other type expects an ActivityResult, so a
 * result of the wrong shape throws ClassCastException.
 */
class ActivityResultHandler(val activity: AvatarDetailsActivity, val type : Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {

        when(type){
            0 -> {
                result as List<String>
                if (result.isNotEmpty()) {
                    activity.dialog.show()
                    activity.scope.launch {
                        // Clearing first makes a new pick replace the previous set instead of
                        // appending to it.
                        activity.images.clear()
                        result.forEach {
                            val imgFile = activity.deviceManager.copyImageToImagesDir(activity, it)
                            if (imgFile.isFile && imgFile.exists()) {
                                activity.images.add(imgFile.absolutePath)
                                // Ends up holding the last file that was copied successfully.
                                activity.prefs.imagePath = imgFile.path
                            }
                        }
                        // Adapter and dialog work is done on the main thread, whatever dispatcher
                        // scope runs on.
                        activity.runOnUiThread {
                            activity.initAdapter(activity.images, activity.adapter5, activity.personAdapter)
                            activity.dialog.dismiss()
                        }
                    }
                }
            }
            else -> {
                result as ActivityResult
                if (result.resultCode == RESULT_OK) {
                    val intent = result.data
                    // packageId changes only on RESULT_OK with an "id" extra present.
                    if (intent?.getStringExtra("id") != null) {
                        activity.packageId = intent.getStringExtra("id").toString()
                    }
                }
            }
        }

    }

}
