package com.zenrilix.ai.ui.image

import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenrilix.ai.databinding.ActivitySelectedImagePreviewBinding
import com.zenrilix.ai.utils.Prefs
import dialog.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Crops and saves a picked or captured person photo. Extras: `imagePath`; to crop a saved person
 * again, `isImageUpdate` and `UUID_STR`.
 */
class SelectedImagePreviewActivity : AppCompatActivity() {
    lateinit var binding: ActivitySelectedImagePreviewBinding
    lateinit var dialog: LoadingDialog
    val prefs: Prefs by lazy { Prefs(this) }

    /** Saves the crop off the main thread. */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    var imagePath: String = ""

    /** The saved person's id, and whether the photo is already saved (a crop of a saved one). */
    var uuid: String = ""
    var isSaved: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectedImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun showProgress() {
        TODO("create: show that the crop is running")
    }

    fun hideProgress() {
        TODO("create: hide the crop progress")
    }

    fun showLoading() {
        TODO("create: show the wait dialog")
    }

    suspend fun checkImageCredits(bitmap: Bitmap) {
        TODO("create: check the subscription, then save the cropped image")
    }

    fun updatePreview() {
        TODO("create: show imagePath in the cropper")
    }

    fun setCroppedPath(path: String) {
        TODO("create: store the crop as a saved person")
    }

    fun showImage(bitmap: Bitmap) {
        TODO("create: show the bitmap in the cropper")
    }

    fun handleImage(bitmap: Bitmap) {
        TODO("create: save the cropped image")
    }
}
