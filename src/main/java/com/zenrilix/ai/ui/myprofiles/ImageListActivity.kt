package com.zenrilix.ai.ui.myprofiles

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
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
    }

    fun showImages(images: List<*>) {
        TODO("profile: show the person's images")
    }
}
