package com.zenrilix.ai.ui.generated.collage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenrilix.ai.databinding.ActivityCollagePreviewBinding

/**
 * A collage of ten generated avatars. Extras (Gson JSON): `collageGeneratedImages`, the images
 * shown; `generatedImagesList`, all generated images, to pick others from on regenerate.
 */
class CollagePreviewActivity : AppCompatActivity() {
    lateinit var binding: ActivityCollagePreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCollagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
