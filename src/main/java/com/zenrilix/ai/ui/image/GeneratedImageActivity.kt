package com.zenrilix.ai.ui.image

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.zenrilix.ai.data.model.SavedImagesModel
import com.zenrilix.ai.data.model.SavedPersonImageModel
import com.zenrilix.ai.databinding.ActivityGeneratedImageBinding
import com.zenrilix.ai.ui.base.EdgeToEdgeBaseActivity
import com.zenrilix.ai.utils.Prefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File

/**
 * A generated hairstyle image: save, share, or try it on another person. Extras: `packId`,
 * `isFromNotification`.
 */
class GeneratedImageActivity : EdgeToEdgeBaseActivity() {
    lateinit var binding: ActivityGeneratedImageBinding
    val prefs: Prefs by lazy { Prefs(this) }

    /** Exports and reads the picked images off the main thread. */
    val activityScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    var isFromNotification: Boolean = false

    /** The saved image this screen shows. */
    var savedImage: SavedImagesModel? = null

    /** The person to try the hairstyle on next: its row, its image path and the entry itself. */
    var selectedPosition: Int = -1
    var personImagePath: String = ""
    var personImageData: SavedPersonImageModel? = null

    /** A picture just taken with the camera, and one just picked from the gallery. */
    var capturedImagePath: String = ""
    var galleryImagePath: String = ""

    /** Gallery pick (input: the image MIME type) and camera permission. */
    lateinit var imageLauncher: ActivityResultLauncher<String>
    lateinit var permissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGeneratedImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun openCamera() {
        TODO("result: take a picture into the camera folder")
    }

    fun onStoragePermissionGranted() {
        TODO("result: go on with the save that asked for the storage permission")
    }

    fun logEvent(event: String) {
        TODO("result: log the save/share event")
    }

    companion object {
        /** Read by app.avatar.DismissClickListener only to load this class. */
        const val initTrigger: Int = 0
        const val CAMERA_REQUEST_CODE: Int = 1001

        /** The generated image file of the activity's saved image, if there is one. */
        @JvmStatic
        fun findImageFile(activity: GeneratedImageActivity): File? {
            TODO("result: the file of the generated image")
        }
    }
}
