/*
 * Shows up to ten image URLs in ten image views and lets the user reshuffle, save or share the
 * result. Both extras are parsed as JSON string lists. Regenerate draws a new ten from the full
 * list. Save and share both take a bitmap of collageView as it is drawn on screen, so what is
 * stored matches what is shown.
 */
package com.zenrilix.ai.ui.generated.collage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.drawToBitmap
import ads.showToast
import app.imageutil.saveBitmapToPictures
import app.imageutil.scanMediaFiles
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenrilix.ai.R
import com.zenrilix.ai.databinding.ActivityCollagePreviewBinding
import com.zenrilix.ai.utils.createAndSaveTempCollageImage
import com.zenrilix.ai.utils.shareImageFile
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * A collage of ten generated avatars. Extras (Gson JSON): `collageGeneratedImages`, the images
 * shown; `generatedImagesList`, all generated images, to pick others from on regenerate.
 */
class CollagePreviewActivity : AppCompatActivity() {
    lateinit var binding: ActivityCollagePreviewBinding
    var collageImages: List<String> = emptyList()
    var generatedImages: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCollagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val type = object : TypeToken<List<String>>() {}.type
        collageImages = Gson().fromJson(intent.getStringExtra("collageGeneratedImages"), type)
        generatedImages = Gson().fromJson(intent.getStringExtra("generatedImagesList"), type)

        binding.headerLayout.headerTitle.text = getString(R.string.collage)
        binding.headerLayout.backImg.setOnClickListener { onBackPressed() }
        binding.btnReGenerate.setOnClickListener {
            // Picks up to ten positions at random without repeats; a URL can still appear twice
            // only if the full list holds it twice.
            collageImages = generatedImages.shuffled().take(10)
            showCollage()
        }
        // The collage is drawn from the screen, so it is saved as shown, logo included.
        binding.btnSave.setOnClickListener {
            val stamp = SimpleDateFormat("ddMMyyyy_HHmmss").format(Date())
            val path = saveBitmapToPictures("", getString(R.string.collage), binding.collageView.drawToBitmap(), stamp)
            // An empty path means the save failed. Only a real path goes to the media scan, and
            // the toast picks its message by the same test.
            if (path.isNotEmpty()) scanMediaFiles(listOf(path))
            showToast(getString(if (path.isEmpty()) R.string.image_save_failed else R.string.image_saved))
        }
        binding.btnShare.setOnClickListener {
            // The on-screen snapshot is written to a temporary file, and that file is what gets
            // shared.
            shareImageFile(File(createAndSaveTempCollageImage(this, binding.collageView.drawToBitmap())))
        }
        showCollage()
    }

    private fun showCollage() {
        // The ten views are in fixed order, so view i always shows collageImages[i].
        val views = with(binding) { listOf(img1, img2, img3, img4, img5, img6, img7, img8, img9, img10) }
        // getOrNull gives null past the end of the list, and Glide then shows only the
        // placeholder. With seven images, img8 to img10 stay placeholders.
        views.forEachIndexed { index, view ->
            Glide.with(this).load(collageImages.getOrNull(index)).placeholder(R.drawable.placeholder).into(view)
        }
    }
}
