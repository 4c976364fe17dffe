package com.zenrilix.ai.ui.purchase

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.billing.ImageUploadViewModel
import com.zenrilix.ai.data.model.Person
import com.zenrilix.ai.databinding.ActivityImageStatusBinding
import com.zenrilix.ai.ui.image.ImageCreateViewModel
import com.zenrilix.ai.utils.Prefs

/**
 * An avatar pack's status: upload, purchase check, then the server's progress, polled every 10 s.
 * Extras: `id`, `isNewPackage`, `isFromNotification`.
 */
class ImageStatusActivity : AppCompatActivity() {
    lateinit var binding: ActivityImageStatusBinding
    val prefs: Prefs by lazy { Prefs(this) }
    val viewModel: ImageUploadViewModel by viewModels()
    val imageCreateViewModel: ImageCreateViewModel by viewModels()

    /** Runs the status polls. */
    val handler: Handler = Handler(Looper.getMainLooper())
    var pendingRunnable: Runnable? = null

    /** The stored person (avatar) and its job on the server. */
    var id: String = ""
    var categoryId: String = ""
    var serverId: String = ""
    var serverUId: String = ""

    var paymentFound: Boolean = false
    var isProcessing: Boolean = false
    var isReady: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun refreshState() {
        TODO("status: show the current state")
    }

    fun updateProcessStatus(processStatus: String) {
        TODO("status: show the server's progress step")
    }

    fun updatePerson(person: Person) {
        TODO("status: check the person's purchase again")
    }

    fun showPerson(person: Person) {
        TODO("status: upload the verified person, or show its progress")
    }
}
