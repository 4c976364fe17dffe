package com.zenrilix.ai.ui.image

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import ads.AdCallbackHandler
import ads.AdManager
import app.hairstyle.ui.ActivityResultHandler
import app.hairstyle.ui.CreateImageAction
import app.hairstyle.ui.CreateImageCallback
import app.hairstyle.ui.GenerateClickListener
import app.hairstyle.ui.ImageLongClickCallback
import app.hairstyle.ui.PromptListTypeToken
import app.home.DelegatingObserver
import app.home.ImageAdapter
import com.google.gson.Gson
import com.zenrilix.ai.R
import com.zenrilix.ai.data.data.repository.DataRepository
import com.zenrilix.ai.data.model.Prompt
import com.zenrilix.ai.data.model.SavedPersonImageModel
import com.zenrilix.ai.data.model.Style
import com.zenrilix.ai.databinding.ActivityCreateImageBinding
import com.zenrilix.ai.ui.base.EdgeToEdgeBaseActivity
import com.zenrilix.ai.utils.Prefs
import com.zenrilix.ai.utils.createTempImagesFolderForCamera
import dialog.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File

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

    /** The image just picked from the gallery or taken with the camera, before its preview. */
    @JvmField
    var imagePath: String = ""

    /** Generate only works once the ad is ready. */
    var isAdsReady: Boolean = false

    /** Gallery pick (input: the image MIME type) and camera permission. */
    @JvmField
    val imageLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent(), ActivityResultHandler(this, 2)::onActivityResult)
    @JvmField
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultHandler(this, 3)::onActivityResult)
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture(), ActivityResultHandler(this, 0)::onActivityResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dialog = LoadingDialog(this, getString(R.string.loading))

        val prompts: ArrayList<Prompt> =
            Gson().fromJson(intent.getStringExtra("imageData") ?: "[]", PromptListTypeToken().type)
        val index = prompts.indexOfFirst { it.id == intent.getStringExtra("id") }.coerceAtLeast(0)
        prompt = prompts.getOrNull(index)
        binding.viewPager2.adapter = ImageAdapter(this, prompts, 2)
        binding.viewPager2.setCurrentItem(index, false)
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                prompt = prompts[position]
            }
        })

        binding.headerLayout.backImg.setOnClickListener(GenerateClickListener(this, 0))
        binding.createBtn.setOnClickListener(GenerateClickListener(this, 1))
        binding.personRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        dialog.show()
        val repository = DataRepository()
        repository.styleListLiveData.observe(this, DelegatingObserver(CreateImageCallback(this, 0), 4))
        repository.getStylesListData()

        AdManager.loadRewardedAd(this, AdCallbackHandler(0, this, binding.bannerAdContainer))
        AdManager.loadAdWithListener(this, CreateImageCallback(this, 2), CreateImageAction(this, 2), CreateImageAction(this, 2))
    }

    /** A person added or deleted on another screen shows when the strip comes back. */
    override fun onResume() {
        super.onResume()
        val saved = prefs.getSavedPersonImage()
        updateImageList(if (saved.isNotEmpty()) saved else arrayListOf(SavedPersonImageModel("", "NoData")))
    }

    fun openCamera() {
        val file = File(createTempImagesFolderForCamera(this), "camera_${System.currentTimeMillis()}.png")
        imagePath = file.absolutePath
        cameraLauncher.launch(FileProvider.getUriForFile(this, "com.zenrilix.ai.provider", file))
    }

    /** The camera permission was granted. */
    fun onPermissionGranted() {
        openCamera()
    }

    fun updateImageList(list: ArrayList<SavedPersonImageModel>) {
        binding.personRv.adapter = SelectPersonImageAdapter(
            selectedPosition, this, list,
            CreateImageAction(this, 0), ImageLongClickCallback(this, 0), ImageLongClickCallback(this, 1)
        )
    }
}
