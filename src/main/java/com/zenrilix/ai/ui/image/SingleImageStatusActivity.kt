package com.zenrilix.ai.ui.image

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.zenrilix.ai.data.model.AddHairStyleModel
import com.zenrilix.ai.data.model.SavedImagesModel
import com.zenrilix.ai.data.model.SingleImageStatusModel
import com.zenrilix.ai.databinding.ActivitySingleImageStatusBinding
import com.zenrilix.ai.utils.Prefs

/**
 * Uploads one hairstyle request and follows its status until the result. Extras:
 * `personImageData` (Gson JSON SavedPersonImageModel), `packId`.
 */
class SingleImageStatusActivity : AppCompatActivity() {
    lateinit var binding: ActivitySingleImageStatusBinding
    val prefs: Prefs by lazy { Prefs(this) }
    val imageCreateViewModel: ImageCreateViewModel by viewModels()

    /** The queued image, and the server's job for it with its last status. */
    var savedImage: SavedImagesModel? = null
    var hairStyleModel: AddHairStyleModel? = null
    var imageStatus: SingleImageStatusModel? = null
    var processStatus: String = ""

    var failureHandled: Boolean = false
    var isWaiting: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySingleImageStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun loadHairStyle() {
        TODO("result: upload the hairstyle request")
    }

    fun showHairStyle(model: AddHairStyleModel) {
        TODO("result: store the job and start polling its status")
    }

    fun loadImageStatus() {
        TODO("result: ask the server for the job's status")
    }

    fun stopLoading() {
        TODO("result: stop the wait state")
    }

    fun refreshState() {
        TODO("result: show the current status")
    }

    fun showResult() {
        TODO("result: open the generated image")
    }
}
