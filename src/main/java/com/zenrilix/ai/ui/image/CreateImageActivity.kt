package com.zenrilix.ai.ui.image

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.zenrilix.ai.data.model.Prompt
import com.zenrilix.ai.data.model.SavedPersonImageModel
import com.zenrilix.ai.data.model.Style
import com.zenrilix.ai.databinding.ActivityCreateImageBinding
import com.zenrilix.ai.ui.base.EdgeToEdgeBaseActivity
import com.zenrilix.ai.utils.Prefs
import dialog.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Create a hairstyle image: the prompt (extras `id`, `imageData`: Gson JSON List<Prompt>), a
 * style, a saved person (added from the gallery or the camera), then Generate.
 */
class CreateImageActivity : EdgeToEdgeBaseActivity() {
    lateinit var binding: ActivityCreateImageBinding
    lateinit var dialog: LoadingDialog
    val prefs: Prefs by lazy { Prefs(this) }

    /** Reads and writes the picked images off the main thread. */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    var prompt: Prompt? = null
    var selectedStyle: Style? = null

    /** The chosen saved person: its row, its image path and the entry itself. */
    var selectedPosition: Int = -1
    var selectedImagePath: String = ""
    var selectedImage: SavedPersonImageModel? = null

    /** The image just picked from the gallery, before its preview. */
    @JvmField
    var imagePath: String = ""

    /** Generate only works once the ad is ready. */
    var isAdsReady: Boolean = false

    /** Gallery pick (input: the image MIME type) and camera permission. */
    lateinit var imageLauncher: ActivityResultLauncher<String>
    lateinit var permissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun openCamera() {
        TODO("create: take a picture into the camera folder")
    }

    fun onPermissionGranted() {
        TODO("create: go on with what asked for the storage permission")
    }

    fun updateImageList(list: ArrayList<SavedPersonImageModel>) {
        TODO("create: show the saved persons")
    }

    companion object {
        /** Read by app.avatar.DismissClickListener only to load this class. */
        const val initTrigger: Int = 0
        const val CAMERA_REQUEST_CODE: Int = 1001
    }
}
