package com.zenrilix.ai.ui.intro

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenrilix.ai.databinding.ActivityIntroBinding
import com.zenrilix.ai.utils.Prefs

/**
 * The launcher: the intro picture with its title, description, "get started" and the agreement
 * text.
 */
class IntroActivity : AppCompatActivity() {
    lateinit var binding: ActivityIntroBinding
    val prefs by lazy { Prefs(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
