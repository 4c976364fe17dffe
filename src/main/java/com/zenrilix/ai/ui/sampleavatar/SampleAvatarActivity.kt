package com.zenrilix.ai.ui.sampleavatar

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenrilix.ai.databinding.ActivitySampleAvatarBinding
import dialog.LoadingDialog

/**
 * The sample avatars from the server, in a grid.
 */
class SampleAvatarActivity : AppCompatActivity() {
    lateinit var binding: ActivitySampleAvatarBinding
    lateinit var dialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySampleAvatarBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
