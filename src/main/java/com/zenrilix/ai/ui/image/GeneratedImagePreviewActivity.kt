package com.zenrilix.ai.ui.image

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.zenrilix.ai.data.model.SavedImagesModel
import com.zenrilix.ai.databinding.ActivityGeneratedImagePreviewBinding

/**
 * The generated hairstyle images in a pager, to save or share. Extras: `data` (Gson JSON
 * List<SavedImagesModel>), `position`.
 */
class GeneratedImagePreviewActivity : AppCompatActivity() {
    lateinit var binding: ActivityGeneratedImagePreviewBinding

    /** The image on the current page. */
    var savedImage: SavedImagesModel? = null

    /** "IMAGE_SAVE" or "IMAGE_SHARE": what to do once the storage permission is granted. */
    @JvmField
    var permissionAction: String = ""

    lateinit var permissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGeneratedImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun saveImage() {
        TODO("result: save the current image to the gallery")
    }

    fun shareImage() {
        TODO("result: share the current image")
    }

    companion object {
        /** Read by app.avatar.DismissClickListener only to load this class. */
        const val initTrigger: Int = 0
        const val REQUEST_CODE: Int = 1002

        @JvmStatic
        fun logHairstyleEvent(activity: GeneratedImagePreviewActivity, id: String, name: String, event: String) {
            TODO("result: log the save/share event of a hairstyle")
        }
    }
}
