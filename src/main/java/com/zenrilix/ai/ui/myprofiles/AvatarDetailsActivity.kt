package com.zenrilix.ai.ui.myprofiles

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.zenrilix.ai.data.model.AvatarFolderModel
import com.zenrilix.ai.databinding.ActivityAvatarDetailsBinding
import com.zenrilix.ai.utils.Prefs
import dialog.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Step two of an avatar pack: name it and add 10 to 20 photos. Extras: `id` (an existing avatar)
 * or `categoryId`; `isNewPackage`, `isSkip`.
 */
class AvatarDetailsActivity : AppCompatActivity() {
    lateinit var binding: ActivityAvatarDetailsBinding
    lateinit var dialog: LoadingDialog
    val prefs: Prefs by lazy { Prefs(this) }

    /** Copies the picked photos off the main thread. */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /** The avatar (its folder name); null until the first photo is added. */
    var avatarId: String? = null
    var isNewPackage: Boolean = false

    /** The photos just picked, or the one being cropped. */
    var images: ArrayList<String> = arrayListOf()

    /** Gallery multi-pick (input: the image MIME type) and the crop screen. */
    lateinit var pickImageLauncher: ActivityResultLauncher<String>
    lateinit var cropLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAvatarDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun createAvatar(name: String): AvatarFolderModel {
        TODO("pack: create the avatar's folder and stored person")
    }

    fun prepareAvatar() {
        TODO("pack: store the name with the avatar")
    }

    fun refreshImages() {
        TODO("pack: show the avatar's photos again")
    }

    fun onPhotoGalleryClick() {
        TODO("pack: pick photos from the gallery")
    }

    companion object {
        /** Read by app.avatar.DismissClickListener only to load this class. */
        const val initTrigger: Int = 0
    }
}
