/*
 * Shows a pack's generated avatars and lets the user download them or build a collage. onCreate
 * reads the pack from Prefs and configures AvatarListAdapter with the server ids, the category and
 * the payment id. It then starts a main-thread loop that asks the view model for avatar data every
 * ten seconds, and results reach CallbackDispatcher variant 15. The save and collage buttons first
 * record permissionAction, then either act at once or request the storage permission, whose result
 * goes to MultiCallback variant 0. Downloads run on an IO scope, with progress in a non-cancelable
 * dialog holding a horizontal bar.
 */
package com.zenrilix.ai.ui.generated

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.avatar.AvatarListAdapter
import app.avatar.MultiCallback
import app.avatar.saveAvatarImages
import app.billing.ImageStatusCoroutine
import app.callback.DispatchTask
import app.home.CallbackDispatcher
import app.home.DelegatingObserver
import be.ActionDispatcher
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.Images
import com.zenrilix.ai.data.model.PersonAvatar
import com.zenrilix.ai.databinding.ActivityGeneratedAvatarBinding
import com.zenrilix.ai.utils.Prefs
import dialog.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The generated avatars of a pack: the list, download, collage. Extras: `id`, `serverId`,
 * `serverUId`, `categoryId`.
 */
class GeneratedAvatarActivity : AppCompatActivity() {
    lateinit var binding: ActivityGeneratedAvatarBinding
    lateinit var dialog: LoadingDialog
    /**
     * Built on first use, when the activity already has a context.
     */
    val prefs: Prefs by lazy { Prefs(this) }
    val viewModel: GeneratedAvatarViewModel by viewModels()

    /** Downloads the images off the main thread. */
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /** Polls the server until the avatars are done. */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Reschedules itself on each run, so removing it from handler is what stops the polling.
     */
    var pollRunnable: Runnable? = null

    @JvmField
    var avatars: List<PersonAvatar> = emptyList()
    var generatedImages: ArrayList<String> = arrayListOf()
    lateinit var generatedAvatarAdapter: AvatarListAdapter
    var reviewRequested: Boolean = false

    /** The download progress: its dialog and bar. */
    lateinit var progressDialog: Dialog
    var progressIndicator: ProgressBar? = null

    /** The prefs key of the name the downloads are filed under. */
    var prefKey: String = ""

    /**
     * "IMAGE_SAVE", "VIDEO_SAVE", "COLLAGE_GENERATE" or "ADAPTER" (one avatar's download, kept in
     * pendingDownload): what to do once storage is granted.
     */
    var permissionAction: String = ""
    var pendingDownload: Pair<String, List<Images>>? = null
    lateinit var storagePermissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGeneratedAvatarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dialog = LoadingDialog(this, getString(R.string.please_wait))
        // A missing server id becomes an empty string and is still sent on every poll.
        val serverId = intent.getStringExtra("serverId") ?: ""
        val serverUId = intent.getStringExtra("serverUId") ?: ""
        // An unknown or missing id gives a null pack, which leaves the title empty and the
        // adapter's name and payment id blank.
        val person = prefs.getAvatarPackDataUsingId(intent.getStringExtra("id") ?: "")

        binding.headerLayout.headerTitle.text = person?.name
        binding.headerLayout.backImg.setOnClickListener { onBackPressed() }
        progressIndicator = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
        progressDialog = Dialog(this).apply {
            setContentView(progressIndicator!!)
            // Not cancelable, so back or an outside tap cannot close it while a download runs.
            setCancelable(false)
        }
        // Registered in onCreate because the Activity Result API requires registration before the
        // activity is started.
        storagePermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                MultiCallback(this, 0).onActivityResult(it)
            }

        generatedAvatarAdapter = AvatarListAdapter(this, ActionDispatcher(this, 1)).also {
            it.packageName = person?.name ?: ""
            it.avatarId = serverId
            it.userId = serverUId
            it.categoryId = intent.getStringExtra("categoryId") ?: ""
            it.paymentId = person?.payment_id ?: ""
        }
        binding.avatarsList.layoutManager = LinearLayoutManager(this)
        binding.avatarsList.adapter = generatedAvatarAdapter
        binding.primaryButton.setOnClickListener {
            // permissionAction is set before any permission request, so it already names this
            // action when the result arrives.
            permissionAction = "IMAGE_SAVE"
            if (hasStoragePermission()) saveImage()
            else storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        binding.secondaryButton.setOnClickListener {
            permissionAction = "COLLAGE_GENERATE"
            if (hasStoragePermission()) generateCollage()
            else storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        viewModel.personAvatarLiveData.observe(this, DelegatingObserver(CallbackDispatcher(this, 15), 15))
        // Each run requests fresh data and then queues itself 10 000 ms later. Opened at second 0,
        // it asks at seconds 0, 10, 20 and so on while the activity lives.
        pollRunnable = Runnable {
            viewModel.getPersonAvatarData(serverId, serverUId)
            handler.postDelayed(pollRunnable!!, 10_000)
        }
        dialog.show()
        // post runs the first request on the next main-loop pass rather than after ten seconds.
        handler.post(pollRunnable!!)
    }

    override fun onDestroy() {
        // Without removing the queued runnable, the handler would keep polling and keep this
        // activity referenced after it is destroyed.
        pollRunnable?.let { handler.removeCallbacks(it) }
        super.onDestroy()
    }

    /** Writing to Pictures needs the storage permission only before Android 10. */
    fun hasStoragePermission(): Boolean {
        // From Android 10 (API 29) on, this returns true without checking the permission.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun startLoading() {
        progressDialog.show()
    }

    fun updateProgress(count: Int) {
        progressIndicator?.progress = count
    }

    /** The download loop itself runs in app.avatar.loadAvatarBitmaps; this shows its first step. */
    fun processItem(index: Int) {
        updateProgress(index)
    }

    fun saveImage() {
        // DispatchTask variant 14 is run first with every image of every avatar, flattened in list
        // order. The IO coroutine then runs saveAvatarImages.
        DispatchTask(14, this, avatars.flatMap { it.images }).run()
        coroutineScope.launch { saveAvatarImages(this@GeneratedAvatarActivity) }
    }

    /** Ten of the generated images, picked at random, go to the collage. */
    fun generateCollage() {
        // Images whose URL is null are dropped, and generatedImages keeps all the remaining URLs.
        generatedImages = avatars.flatMap { it.images }.mapNotNullTo(ArrayList()) { it.image }
        // shuffled then take(10) picks up to ten entries without reusing a position. With six
        // URLs, all six go in random order.
        ImageStatusCoroutine(4, this, ArrayList(generatedImages.shuffled().take(10))).execute()
    }
}
