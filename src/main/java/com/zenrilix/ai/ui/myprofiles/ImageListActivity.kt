/*
 * Shows a grid of the saved hairstyle images that belong to one person. onCreate reads the
 * person's uId from the intent and keeps only the stored images whose savedPersonImageModel has
 * that uId. It hands them to showImages, which builds a new adapter and preview launcher over one
 * copy of the list. The image-status LiveData of ImageCreateViewModel is observed through a
 * CallbackDispatcher of kind 22 tied to this activity.
 */
package com.zenrilix.ai.ui.myprofiles

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.avatar2.ImagePreviewLauncher
import app.avatar2.MultiTypeImageAdapter
import app.home.CallbackDispatcher
import app.home.DelegatingObserver
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.SavedImagesModel
import com.zenrilix.ai.databinding.ActivityImageListBinding
import com.zenrilix.ai.ui.image.ImageCreateViewModel
import com.zenrilix.ai.utils.Prefs
import dialog.LoadingDialog

/**
 * The hairstyle images made from one saved person. Extra `id`: the person's uId.
 */
class ImageListActivity : AppCompatActivity() {
    lateinit var binding: ActivityImageListBinding
    lateinit var dialog: LoadingDialog
    val prefs: Prefs by lazy { Prefs(this) }
    val imageCreateViewModel: ImageCreateViewModel by viewModels()

    /** The person whose images are shown. */
    var personUId: String = ""

    /** The tapped image and its position. */
    var selectedImage: SavedImagesModel? = null
    var selectedPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dialog = LoadingDialog(this, getString(R.string.please_wait))
        // A missing extra becomes the empty string, so the filter then keeps only images whose
        // saved person has an empty uId; images with no saved person never match, because their
        // uId reads as null.
        personUId = intent.getStringExtra("id") ?: ""

        binding.headerLayout.headerTitle.text = getString(R.string.my_try_outs)
        binding.headerLayout.backImg.setOnClickListener { onBackPressed() }
        binding.imageListRv.layoutManager =
            GridLayoutManager(this, resources.getInteger(R.integer.generatedImageGrid))
        imageCreateViewModel.imageStatusLiveData.observe(this, DelegatingObserver(CallbackDispatcher(this, 22), 22))
        showImages(prefs.getSavedImages().filter { it.savedPersonImageModel?.uId == personUId })
    }

    fun showImages(images: List<*>) {
        // The adapter and the preview launcher get the same ArrayList, so a grid position points
        // to the same image in both.
        val list = ArrayList(images)
        binding.imageListRv.adapter = MultiTypeImageAdapter(this, list, ImagePreviewLauncher(this, list))
    }
}
