package com.zenrilix.ai.ui.image

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.hairstyle.ui.GeneratedImageAction
import app.hairstyle.ui.GeneratedImageClickListener
import app.hairstyle.ui.GeneratedImageResultHandler
import be.ActionDispatcher
import com.bumptech.glide.Glide
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.SavedImagesModel
import com.zenrilix.ai.data.model.SavedPersonImageModel
import com.zenrilix.ai.databinding.ActivityGeneratedImageBinding
import com.zenrilix.ai.ui.base.EdgeToEdgeBaseActivity
import com.zenrilix.ai.utils.Prefs
import com.zenrilix.ai.utils.createSaveImagesFolder
import com.zenrilix.ai.utils.createTempImagesFolderForCamera
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.io.FileOutputStream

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
    @JvmField
    val imageLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent(), GeneratedImageResultHandler(this, 0)::onActivityResult)
    @JvmField
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), GeneratedImageResultHandler(this, 2)::onActivityResult)
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture(), GeneratedImageResultHandler(this, 3)::onActivityResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGeneratedImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isFromNotification = intent.getBooleanExtra("isFromNotification", false)
        savedImage = prefs.getSavedImagesPackUsingId(intent.getStringExtra("packId") ?: "")

        Glide.with(this).load(savedImage?.imageFilePath?.ifEmpty { null } ?: savedImage?.imageUrl)
            .placeholder(R.drawable.placeholder)
            .into(binding.generatedImage)
        binding.headerLayout.backImg.setOnClickListener(GeneratedImageClickListener(this, 0))
        binding.sampleAvatarText.setOnClickListener(GeneratedImageClickListener(this, 1))
        binding.btnGenerate.setOnClickListener(GeneratedImageClickListener(this, 2))
        binding.btnShare.setOnButtonClickListener(GeneratedImageClickListener(this, 3))
        binding.btnSave.setOnButtonClickListener(GeneratedImageClickListener(this, 4))
        binding.personRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    /** A person added on the preview screen shows when the strip comes back. */
    override fun onResume() {
        super.onResume()
        val saved = prefs.getSavedPersonImage()
        binding.personRv.adapter = SelectPersonImageAdapter(
            selectedPosition, this,
            if (saved.isNotEmpty()) saved else arrayListOf(SavedPersonImageModel("", "NoData")),
            GeneratedImageAction(this, 0),
            { position, model -> ActionDispatcher(this, 4).invoke(position, model) },
            { _, _ -> }
        )
    }

    fun openCamera() {
        val file = File(createTempImagesFolderForCamera(this), "camera_${System.currentTimeMillis()}.png")
        capturedImagePath = file.absolutePath
        cameraLauncher.launch(FileProvider.getUriForFile(this, "com.zenrilix.ai.provider", file))
    }

    /** permissionLauncher asks only for the camera here (DialogClickListener). */
    fun onStoragePermissionGranted() {
        openCamera()
    }

    /** Firebase Analytics is not in the build: the event is logged only. */
    fun logEvent(event: String) {
        Log.d("HairstyleEvent::", "$event ${savedImage?.promptId} ${savedImage?.hairstyleName}")
    }

    companion object {
        /**
         * The generated image file of the activity's saved image, if there is one. Runs off the
         * main thread: the first call downloads the image and keeps its path in prefs.
         */
        @JvmStatic
        fun findImageFile(activity: GeneratedImageActivity): File? {
            val image = activity.savedImage ?: return null
            val file = File(
                createSaveImagesFolder(activity, image.uId),
                "${image.hairstyleName}-${image.categoryName}-${image.uId}.png"
            )
            if (!file.exists()) {
                val bitmap = Glide.with(activity).asBitmap().load(image.imageUrl).submit().get()
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                activity.prefs.updateSavedImagesPackImageFilePath(image.uId, file.absolutePath)
            }
            return file
        }
    }
}
