/*
 * Shows the server's sample avatars. onCreate sets the header and shows the loading dialog, which
 * can't be cancelled. It observes the avatars state of MainViewModel through a CallbackDispatcher
 * of kind 0. Only after that does it enqueue the sample-avatar request with a SampleAvatarCallback
 * on the view model's repository, so the observer is in place when an answer arrives.
 */
package com.zenrilix.ai.ui.sampleavatar

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import api.repository.SampleAvatarCallback
import app.home.CallbackDispatcher
import app.home.DelegatingObserver
import app.home.MainViewModel
import com.zenrilix.ai.R
import com.zenrilix.ai.databinding.ActivitySampleAvatarBinding
import dialog.LoadingDialog

/**
 * The sample avatars from the server, in a grid.
 */
class SampleAvatarActivity : AppCompatActivity() {
    lateinit var binding: ActivitySampleAvatarBinding
    lateinit var dialog: LoadingDialog
    val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySampleAvatarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.headerLayout.headerTitle.text = getString(R.string.sample_avatars)
        binding.headerLayout.settingImg.visibility = View.INVISIBLE
        binding.headerLayout.backImg.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Shown until the list arrives or fails (CallbackDispatcher kind 0).
        dialog = LoadingDialog(this, getString(R.string.please_wait))
        dialog.show()
        viewModel.avatarsState?.observe(this, DelegatingObserver(CallbackDispatcher(this, 0), 0))
        val repository = viewModel.repository
        // enqueue sends the request off the main thread; the callback gets the repository so the
        // answer can be passed on to it.
        repository.apiService.getSampleAvatars().enqueue(SampleAvatarCallback(repository))
    }
}
