package com.zenrilix.ai.ui.image

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import ads.AdManager
import app.hairstyle.ui.SavedPersonImageTypeToken
import app.hairstyle.ui.SingleImageStatusHandler
import app.hairstyle.ui.StatusCallback
import app.hairstyle.ui.StatusClickListener
import com.google.gson.Gson
import com.zenrilix.ai.data.model.AddHairStyleModel
import com.zenrilix.ai.data.model.SavedImagesModel
import com.zenrilix.ai.data.model.SavedPersonImageModel
import com.zenrilix.ai.data.model.SingleImageStatusModel
import com.zenrilix.ai.databinding.ActivitySingleImageStatusBinding
import com.zenrilix.ai.utils.Prefs
import java.io.File

/** How long the screen waits between two status requests. */
private const val POLL_INTERVAL_MS = 5_000L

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

    private var personImage: SavedPersonImageModel? = null
    private val handler = Handler(Looper.getMainLooper())
    private val poll = Runnable { loadImageStatus() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySingleImageStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        personImage = Gson().fromJson(intent.getStringExtra("personImageData"), SavedPersonImageTypeToken().type)
        savedImage = prefs.getSavedImagesPackUsingId(intent.getStringExtra("packId") ?: "")

        binding.headerLayout.backImg.setOnClickListener(StatusClickListener(this, 0))
        binding.btnResult.setOnClickListener(StatusClickListener(this, 1))
        binding.retryView.setOnClickListener(StatusClickListener(this, 2))

        imageCreateViewModel.addImageLiveData.observe(this, Observer(SingleImageStatusHandler(this, 1)))
        imageCreateViewModel.addedFcmTokenLiveData.observe(this, Observer(SingleImageStatusHandler(this, 3)))
        imageCreateViewModel.imageStatusLiveData.observe(this) {
            SingleImageStatusHandler(this, 4).invoke(it)
            refreshState()
            // The job is asked again until it is completed or failed.
            if (processStatus != "2" && processStatus != "-1") {
                handler.postDelayed(poll, POLL_INTERVAL_MS)
            }
        }
        refreshState()

        // With no ad to wait for (subscribed, or none loads) the result or "notify me" shows.
        isWaiting = true
        AdManager.loadAdWithListener(this, SingleImageStatusHandler(this, 0), StatusCallback(this, 1), StatusCallback(this, 5))
        loadHairStyle()
    }

    override fun onDestroy() {
        handler.removeCallbacks(poll)
        super.onDestroy()
    }

    fun loadHairStyle() {
        val image = savedImage ?: return
        imageCreateViewModel.addImageData(image.promptId, image.styleId, File(personImage?.imagePath ?: ""))
    }

    /** The job's ids go with the queued image (push messages find it by them), then polling starts. */
    fun showHairStyle(model: AddHairStyleModel) {
        savedImage?.let { prefs.updateSavedImagesPackServerUidAndImageId(it.uId, model.uid, model.id.toString()) }
        loadImageStatus()
    }

    fun loadImageStatus() {
        val model = hairStyleModel ?: return
        imageCreateViewModel.getImageStatusData(model.id.toString(), model.uid)
    }

    fun stopLoading() {
        isWaiting = false
    }

    fun refreshState() {
        binding.btnResult.visibility = if (processStatus == "2") View.VISIBLE else View.GONE
        if (processStatus == "2") binding.retryView.visibility = View.GONE
    }

    fun showResult() {
        startActivity(Intent(this, GeneratedImageActivity::class.java).putExtra("packId", savedImage?.uId))
        finish()
    }
}
