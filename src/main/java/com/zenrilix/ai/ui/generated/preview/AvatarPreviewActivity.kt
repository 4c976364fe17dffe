/*
 * Pages through one avatar's images, starting at the position extra, and saves or shares the one
 * on screen. The image list comes from the imageData JSON, and the inner PagerAdapter inflates
 * each page and fills it with Glide. Save and share set permissionAction, then run at once or
 * request the storage permission, whose result goes to MultiCallback variant 2. Both fetch the
 * full bitmap with Glide on an IO scope and report failures through toasts on the main thread.
 */
package com.zenrilix.ai.ui.generated.preview

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import ads.showToast
import app.avatar.MultiCallback
import app.imageutil.saveBitmapToCache
import app.imageutil.saveBitmapToPictures
import app.imageutil.scanMediaFiles
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.Images
import com.zenrilix.ai.databinding.ActivityAvatarPreviewBinding
import com.zenrilix.ai.utils.shareImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date

/**
 * One avatar's images in a pager, to save or share. Extras: `packageName`, `avatarName`,
 * `position`, `serverId`, `serverUId`, `imageId`, `imageData` (Gson JSON List<Images>),
 * `categoryId`.
 */
class AvatarPreviewActivity : AppCompatActivity() {
    lateinit var binding: ActivityAvatarPreviewBinding

    /** "IMAGE_SAVE" or "IMAGE_SHARE": what to do once the storage permission is granted. */
    var permissionAction: String = ""
    lateinit var permissionLauncher: ActivityResultLauncher<String>
    var images: List<Images> = emptyList()

    /** Loads the full-size image off the main thread. */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAvatarPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        images = Gson().fromJson(intent.getStringExtra("imageData"), object : TypeToken<List<Images>>() {}.type)

        binding.headerLayout.headerTitle.text = intent.getStringExtra("avatarName")
        binding.headerLayout.backImg.setOnClickListener { onBackPressed() }
        binding.viewPager.adapter = ImagePagerAdapter()
        // Set after the adapter is attached, so the pager knows the page count. ViewPager clamps
        // an out-of-range position to the first or last page.
        binding.viewPager.currentItem = intent.getIntExtra("position", 0)
        // Registered in onCreate because the Activity Result API requires registration before the
        // activity is started.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            MultiCallback(this, 2).onActivityResult(it)
        }
        binding.btnSave.setOnClickListener {
            // permissionAction is set before any permission request, so it already names this
            // action when the result arrives.
            permissionAction = "IMAGE_SAVE"
            if (hasStoragePermission()) saveImage() else permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        binding.btnShare.setOnClickListener {
            permissionAction = "IMAGE_SHARE"
            if (hasStoragePermission()) shareImage() else permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    private fun hasStoragePermission(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /** The shown image at its full size; blocks, so it runs in scope. */
    private fun shownBitmap(url: String?): Bitmap {
        // submit().get() blocks the calling thread until the decode finishes, and Glide rejects
        // get on the main thread. That is why both callers run it inside scope.
        return Glide.with(applicationContext).asBitmap().load(url).submit().get()
    }

    fun saveImage() {
        // The URL is read on the main thread before launching, so turning the page during the save
        // does not change which image is stored.
        val url = images[binding.viewPager.currentItem].image
        scope.launch {
            val stamp = SimpleDateFormat("ddMMyyyy_HHmmss").format(Date())
            // Any failure while fetching or writing becomes an empty path, which the toast below
            // reports as a failed save.
            val path = try {
                saveBitmapToPictures(
                    intent.getStringExtra("packageName") ?: "", intent.getStringExtra("avatarName") ?: "",
                    shownBitmap(url), stamp
                )
            } catch (e: Exception) {
                ""
            }
            if (path.isNotEmpty()) scanMediaFiles(listOf(path))
            // Toasts must be shown from the main thread, hence runOnUiThread from inside the IO
            // coroutine.
            runOnUiThread { showToast(getString(if (path.isEmpty()) R.string.image_save_failed else R.string.image_saved)) }
        }
    }

    fun shareImage() {
        val url = images[binding.viewPager.currentItem].image
        scope.launch {
            val file = try {
                saveBitmapToCache(applicationContext, shownBitmap(url), "avatar_share.png")
            } catch (e: Exception) {
                runOnUiThread { showToast(getString(R.string.image_share_failed)) }
                // return@launch ends only this coroutine, so nothing is shared after a failure.
                return@launch
            }
            shareImageFile(file)
        }
    }

    /** One page an image, loaded by Glide over the placeholder. */
    inner class ImagePagerAdapter : PagerAdapter() {
        /**
         * The page count follows images, which is empty until onCreate parses the extra.
         */
        override fun getCount(): Int = images.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(this@AvatarPreviewActivity)
                .inflate(R.layout.item_avatar_preview, container, false)
            Glide.with(this@AvatarPreviewActivity).load(images[position].image)
                .placeholder(R.drawable.placeholder).into(view.findViewById<ImageView>(R.id.image))
            // PagerAdapter requires instantiateItem to add its view to the container. The returned
            // view is the key that isViewFromObject compares against.
            container.addView(view)
            return view
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The object is the same view that instantiateItem returned, so the cast holds and
            // that page is removed.
            container.removeView(`object` as View)
        }
    }
}
