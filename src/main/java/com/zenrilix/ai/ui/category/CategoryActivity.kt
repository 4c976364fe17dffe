/*
 * Screen for picking a category. onCreate inflates the binding and wires the back, skip and
 * continue buttons to CategoryClickListener variants 1, 0 and 2. Back presses go to
 * CategoryStateHandler variant 0. The categories LiveData goes through DelegatingObserver to
 * CategoryStateHandler variant 1, and a loading dialog is shown before that observer is
 * registered.
 */
package com.zenrilix.ai.ui.category

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.home.DelegatingObserver
import category.CategoryClickListener
import category.CategoryStateHandler
import com.zenrilix.ai.R
import com.zenrilix.ai.databinding.ActivityCategoryBinding
import dialog.LoadingDialog

/**
 * Step one of an avatar pack: choose a category. Extra `isSkip`: opened from the intro, so back
 * and home lead to HomeActivity.
 */
class CategoryActivity : AppCompatActivity() {
    lateinit var binding: ActivityCategoryBinding
    lateinit var dialog: LoadingDialog
    /**
     * Created lazily on first access and scoped to this activity, so it outlives configuration
     * changes.
     */
    val viewModel: CategoriesViewModel by viewModels()

    /** The chosen category; empty until the categories arrive or one is tapped. */
    var categoryId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dialog = LoadingDialog(this, getString(R.string.please_wait))

        binding.headerLayout.headerTitle.text = getString(R.string.choose_category)
        binding.headerLayout.backImg.setOnClickListener(CategoryClickListener(this, 1))
        // Without isSkip, the skip button keeps the layout's visibility and gets no click handler.
        if (intent.getBooleanExtra("isSkip", false)) {
            binding.headerLayout.skipBtn.visibility = View.VISIBLE
            binding.headerLayout.skipBtn.setOnClickListener(CategoryClickListener(this, 0))
        }
        binding.btnContinue.setOnClickListener(CategoryClickListener(this, 2))
        // The callback is tied to this activity's lifecycle and created enabled, so it takes every
        // back press while the activity is active.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                CategoryStateHandler(this@CategoryActivity, 0).invoke(this)
            }
        })

        // The dialog goes up before observing; LiveData delivers to the observer only once this
        // activity is at least started.
        dialog.show()
        viewModel.categoriesLiveData.observe(this, DelegatingObserver(CategoryStateHandler(this, 1), 1))
    }
}
