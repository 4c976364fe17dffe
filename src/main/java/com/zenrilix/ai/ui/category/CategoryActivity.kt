package com.zenrilix.ai.ui.category

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenrilix.ai.databinding.ActivityCategoryBinding
import dialog.LoadingDialog

/**
 * Step one of an avatar pack: choose a category. Extra `isSkip`: opened from the intro, so back
 * and home lead to HomeActivity.
 */
class CategoryActivity : AppCompatActivity() {
    lateinit var binding: ActivityCategoryBinding
    lateinit var dialog: LoadingDialog

    /** The chosen category; empty until the categories arrive or one is tapped. */
    var categoryId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
