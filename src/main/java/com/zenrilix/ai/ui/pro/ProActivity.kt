package com.zenrilix.ai.ui.pro

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenrilix.ai.databinding.ActivityProBinding

/**
 * The subscription screen: its price from billing, buy and restore.
 */
class ProActivity : AppCompatActivity() {
    lateinit var binding: ActivityProBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
