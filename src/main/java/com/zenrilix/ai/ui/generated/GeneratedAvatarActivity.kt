package com.zenrilix.ai.ui.generated

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import app.avatar.AvatarListAdapter
import com.zenrilix.ai.data.model.PersonAvatar
import com.zenrilix.ai.databinding.ActivityGeneratedAvatarBinding
import com.zenrilix.ai.utils.Prefs
import dialog.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The generated avatars of a pack: the list, download, collage. Extras: `id`, `serverId`,
 * `serverUId`, `categoryId`.
 */
class GeneratedAvatarActivity : AppCompatActivity() {
    lateinit var binding: ActivityGeneratedAvatarBinding
    lateinit var dialog: LoadingDialog
    val prefs: Prefs by lazy { Prefs(this) }

    /** Downloads the images off the main thread. */
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /** Polls the server until the avatars are done. */
    val handler: Handler = Handler(Looper.getMainLooper())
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

    /** "IMAGE_SAVE", "VIDEO_SAVE" or "COLLAGE_GENERATE": what to do once storage is granted. */
    var permissionAction: String = ""
    lateinit var storagePermissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGeneratedAvatarBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun hasStoragePermission(): Boolean {
        TODO("avatars: whether saving to the gallery may go ahead")
    }

    fun startLoading() {
        TODO("avatars: show the download progress")
    }

    fun updateProgress(count: Int) {
        TODO("avatars: show how many images are saved")
    }

    fun processItem(index: Int) {
        TODO("avatars: download the image at index")
    }

    fun saveImage() {
        TODO("avatars: save all avatars to the gallery")
    }

    fun generateCollage() {
        TODO("avatars: pick the collage images and open the collage")
    }

    companion object {
        /** Read by app.avatar.DismissClickListener only to load this class. */
        const val initTrigger: Int = 0
    }
}
