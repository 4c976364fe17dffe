/*
 * Builds or edits an avatar pack stored in Prefs. An existing pack comes in through the id extra;
 * a new one is created by prepareAvatar when first needed, which makes a folder and appends a
 * Person whose id is that folder name. Photos arrive through a multi-pick launcher, whose copying
 * runs off the main thread, and through a crop launcher. The crop result, an empty pick and
 * onCreate all call refreshImages, which reloads the crop list from Prefs and rebuilds the grid
 * adapter. Both launchers are assigned in onCreate, before the activity starts, as
 * registerForActivityResult requires.
 */
package com.zenrilix.ai.ui.myprofiles

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import adapters.SuspendStateMachine
import app.avatar2.ActivityResultHandler
import app.avatar2.AvatarDetailsClickListener
import app.avatar2.AvatarNameEditorActionListener
import app.avatar2.MultiTypeImageAdapter
import be.ActionDispatcher
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.AvatarFolderModel
import com.zenrilix.ai.data.model.Person
import com.zenrilix.ai.databinding.ActivityAvatarDetailsBinding
import com.zenrilix.ai.utils.Prefs
import com.zenrilix.ai.utils.createAvatarFolder
import dialog.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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

    /** The avatar's cropped photos; while picking or cropping, just the photos being cropped. */
    var images: ArrayList<String> = arrayListOf()

    /** Gallery multi-pick (input: the image MIME type) and the crop screen. */
    lateinit var pickImageLauncher: ActivityResultLauncher<String>
    lateinit var cropLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAvatarDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dialog = LoadingDialog(this, getString(R.string.please_wait))
        avatarId = intent.getStringExtra("id")
        isNewPackage = intent.getBooleanExtra("isNewPackage", false)

        // An empty list means the picker was cancelled or nothing was chosen; the grid is just
        // reloaded.
        pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            if (uris.isNotEmpty()) scope.launch(block = SuspendStateMachine(uris, this, 14)) else refreshImages()
        }
        cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result is handled first, so refreshImages reads Prefs only after the handler has
            // run.
            ActivityResultHandler(this, 1).onActivityResult(it)
            refreshImages()
        }

        binding.headerLayout.headerTitle.text = getString(R.string.create_avatar)
        binding.headerLayout.backImg.setOnClickListener(AvatarDetailsClickListener(this, 0))
        // Without isSkip, the skip button keeps the layout's own visibility and gets no listener.
        if (intent.getBooleanExtra("isSkip", false)) {
            binding.headerLayout.skipBtn.visibility = View.VISIBLE
            binding.headerLayout.skipBtn.setOnClickListener(AvatarDetailsClickListener(this, 1))
        }
        binding.editBtn.setOnClickListener(AvatarDetailsClickListener(this, 2))
        binding.btnSubmit.setOnClickListener(AvatarDetailsClickListener(this, 3))
        binding.selectImageInfoTv.setOnClickListener(AvatarDetailsClickListener(this, 4))
        binding.avatarNameTv.setOnEditorActionListener(AvatarNameEditorActionListener(this))
        avatarId?.let { binding.avatarNameTv.setText(prefs.getAvatarPackNameUsingId(it)) }
        binding.avatarRv.layoutManager =
            GridLayoutManager(this, resources.getInteger(R.integer.generatedImageGrid))
        refreshImages()
    }

    /**
     * Appends to the whole person list and writes it back. A missing categoryId extra is stored as
     * an empty string, and both image lists start empty.
     */
    fun createAvatar(name: String): AvatarFolderModel {
        val folder = createAvatarFolder(this)
        val persons = prefs.getAllPerson()
        persons.add(
            Person(
                id = folder.folderName,
                name = name,
                category_id = intent.getStringExtra("categoryId") ?: "",
                cropImages = arrayListOf(),
                originalImages = arrayListOf()
            )
        )
        prefs.setAllPerson(persons)
        return folder
    }

    fun prepareAvatar() {
        val name = binding.avatarNameTv.text.toString().trim()
        val id = avatarId
        // A null or empty id means there is no pack yet, so a folder is created and its name
        // remembered; otherwise only the name changes. The name is trimmed, so "  My look " is
        // stored as "My look".
        if (id.isNullOrEmpty()) avatarId = createAvatar(name).folderName
        else prefs.updateName(id, name)
    }

    fun refreshImages() {
        // No id, or no pack stored under it, gives an empty list; the result replaces images
        // rather than adding to it.
        images = avatarId?.let { prefs.getAvatarPackDataUsingId(it)?.cropImages } ?: arrayListOf()
        // A fresh adapter is built on each call, and its fields are set inside also before the
        // list is given it.
        binding.avatarRv.adapter = MultiTypeImageAdapter().also {
            it.context = this
            it.items = images
            it.extra = ActionDispatcher(this, 5)
        }
    }

    fun onPhotoGalleryClick() {
        // Goes through the grid's dispatcher with position -1, which no grid row has.
        ActionDispatcher(this, 5).invoke(-1, "1")
    }
}
