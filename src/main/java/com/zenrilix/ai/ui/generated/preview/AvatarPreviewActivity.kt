package com.zenrilix.ai.ui.generated.preview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenrilix.ai.databinding.ActivityAvatarPreviewBinding

/**
 * One avatar's images in a pager, to save or share. Extras: `packageName`, `avatarName`,
 * `position`, `serverId`, `serverUId`, `imageId`, `imageData` (Gson JSON List<Images>),
 * `categoryId`.
 */
class AvatarPreviewActivity : AppCompatActivity() {
    lateinit var binding: ActivityAvatarPreviewBinding

    /** "IMAGE_SAVE" or "IMAGE_SHARE": what to do once the storage permission is granted. */
    var permissionAction: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAvatarPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun saveImage() {
        TODO("avatars: save the shown avatar image to the gallery")
    }

    fun shareImage() {
        TODO("avatars: share the shown avatar image")
    }

    companion object {
        /** Read by app.avatar.DismissClickListener only to load this class. */
        const val initTrigger: Int = 0
    }
}
