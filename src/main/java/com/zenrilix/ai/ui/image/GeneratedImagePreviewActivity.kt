/*
 * Shows saved hairstyle images, decoded from the intent's JSON, in a ViewPager, and wires back,
 * share and save to one click listener type. The page listener is fired once by hand for the
 * starting page. saveImage and shareImage put their button into progress and move the file work
 * onto an IO coroutine scope. saveImage decodes the current image's file, prepares the Pictures
 * folder and hands the bitmap and target file to a rewarded-ad load's callback.
 */
package com.zenrilix.ai.ui.image

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import ads.AdManager
import app.avatar.MultiCallback
import app.hairstyle.ui.GeneratedImagePreviewClickListener
import app.hairstyle.ui.HairstylePageListener
import app.hairstyle.ui.ImagePreviewAdapter
import app.hairstyle.ui.ImageSaveResultCallback
import app.hairstyle.ui.SaveImageLambda
import app.hairstyle.ui.SavedImagesTypeToken
import com.google.gson.Gson
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.SavedImagesModel
import com.zenrilix.ai.databinding.ActivityGeneratedImagePreviewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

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

    @JvmField
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), MultiCallback(this, 6)::onActivityResult)

    /** Reads and writes the image files off the main thread. */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGeneratedImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra decodes as "[]", an empty list, so the pager has no pages and the manual
        // selection below is skipped.
        val images: ArrayList<SavedImagesModel> =
            Gson().fromJson(intent.getStringExtra("data") ?: "[]", SavedImagesTypeToken().type)
        val pageListener = HairstylePageListener(this, images)
        binding.viewPager.adapter = ImagePreviewAdapter(this, images)
        binding.viewPager.addOnPageChangeListener(pageListener)
        // Set after the listener is added. ViewPager clamps the index to the adapter's range, so
        // position 9 with three images shows page 2. When the index equals the current page, 0 by
        // default, no change is reported.
        binding.viewPager.currentItem = intent.getIntExtra("position", 0)
        // The first page shown is selected without a page change.
        if (images.isNotEmpty()) pageListener.onPageSelected(binding.viewPager.currentItem)

        binding.infoContainer.backImg.setOnClickListener(GeneratedImagePreviewClickListener(this, 0))
        binding.shareButton.setOnButtonClickListener(GeneratedImagePreviewClickListener(this, 1))
        binding.saveButton.setOnButtonClickListener(GeneratedImagePreviewClickListener(this, 2))
    }

    /** A copy goes to Pictures/<app name>/, watermarked unless subscribed (ImageSaveResultCallback 0). */
    fun saveImage() {
        binding.saveButton.showInProgress()
        scope.launch {
            // A null image or file path becomes "", and BitmapFactory.decodeFile returns null for
            // an empty or unreadable path, which takes the branch below.
            val path = savedImage?.imageFilePath ?: ""
            val bitmap = BitmapFactory.decodeFile(path)
            if (bitmap == null) {
                // This coroutine runs on IO, so the failure handling is moved to the main thread.
                withContext(Dispatchers.Main, SaveImageLambda(this@GeneratedImagePreviewActivity, 0))
                return@launch
            }
            val dir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getString(R.string.app_name)
            )
            dir.mkdirs()
            // The copy keeps the source's file name: a source named look-12.png becomes
            // Pictures/<app name>/look-12.png.
            val file = File(dir, File(path).name)
            AdManager.loadRewardedAd(
                this@GeneratedImagePreviewActivity,
                ImageSaveResultCallback(bitmap, this@GeneratedImagePreviewActivity, file, 0)
            )
        }
    }

    fun shareImage() {
        binding.shareButton.showInProgress()
        scope.launch(block = SaveImageLambda(this, 1))
    }

    companion object {
        /** Firebase Analytics is not in the build: the event is logged only. */
        @JvmStatic
        fun logHairstyleEvent(activity: GeneratedImagePreviewActivity, id: String, name: String, event: String) {
            // For example, event "share", id "12" and name "Bob Cut" log "share 12 Bob Cut" under
            // the tag HairstyleEvent::.
            Log.d("HairstyleEvent::", "$event $id $name")
        }
    }
}
