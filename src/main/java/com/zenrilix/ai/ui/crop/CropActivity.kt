package com.zenrilix.ai.ui.crop

import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenrilix.ai.databinding.ActivityCropBinding
import dialog.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Crops an avatar's photos one after another. Extras: `id` (the avatar), `originalImageList`,
 * `isEditing`, `fileName`. Finishes with RESULT_OK and `id` = avatarId.
 */
class CropActivity : AppCompatActivity() {
    lateinit var binding: ActivityCropBinding
    lateinit var dialog: LoadingDialog

    /** Loads and saves the bitmaps off the main thread. */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    var avatarId: String? = null
    var imagePaths: ArrayList<String> = arrayListOf()
    var imageList: ArrayList<String> = arrayListOf()
    var currentIndex: Int = 0
    var currentBitmap: Bitmap? = null
    var croppedBitmap: Bitmap? = null

    /** What the crop result does next: the variant of crop.actions.CropResultCoroutine. */
    val nextCropAction: Int = 0
    val doneCropAction: Int = 1
    var cropAction: Int = nextCropAction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCropBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun buildImageList(paths: ArrayList<String>): ArrayList<String> {
        TODO("pack: the list of images to hand back, from the photos being cropped")
    }

    companion object {
        @JvmStatic
        fun loadBitmap(activity: CropActivity, path: String): Bitmap? {
            TODO("pack: decode the photo at path")
        }

        @JvmStatic
        fun saveBitmap(activity: CropActivity, bitmap: Bitmap) {
            TODO("pack: save the cropped photo into the avatar's folder")
        }
    }
}
