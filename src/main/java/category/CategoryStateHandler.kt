/*
 * Serves as one callback type for the category screen, with mode choosing between three
 * behaviours. Mode 1 receives the categories response and dismisses the loading dialog on both
 * error and success. On success with a non-empty list, it preselects the first id and installs a
 * one-column grid with a CategoryAdapter. That adapter gets a mode-2 handler, so each card tap
 * writes its id into activity.categoryId, which the continue listener then reads.
 */
package category

import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager

import com.zenrilix.ai.data.model.CategoriesModel
import com.zenrilix.ai.data.model.ResponseState
import com.zenrilix.ai.ui.category.CategoryActivity
import com.zenrilix.ai.ui.home.HomeActivity

import androidx.activity.OnBackPressedCallback

// mode: 0 handles back press, 1 handles the categories response, otherwise stores the selected category id
class CategoryStateHandler(private val activity: CategoryActivity, private val mode: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                value as OnBackPressedCallback
                // When the screen was opened with isSkip, back starts the home screen before
                // finishing; otherwise it only finishes.
                if (activity.intent.getBooleanExtra("isSkip", false)) {
                    activity.startActivity(Intent(activity, HomeActivity::class.java))
                    activity.finish()
                } else {
                    activity.finish()
                }
            }
            1 -> {
                val responseState = value as ResponseState<CategoriesModel>
                when (responseState) {
                    is ResponseState.Error -> {
                        activity.dialog.dismiss()
                    }
                    is ResponseState.Success -> {
                        activity.dialog.dismiss()
                        val cats = responseState.data
                        // A null body or an empty list leaves the recycler and categoryId
                        // untouched, so continue shows the select-a-category toast if categoryId
                        // is still empty.
                        if (cats != null && cats.categories.isNotEmpty()) {
                            val catList = cats.categories
                            activity.categoryId = catList[0].id
                            activity.binding.categoryRecycleView.layoutManager = GridLayoutManager(activity, 1)
                            activity.binding.categoryRecycleView.adapter = CategoryAdapter(
                                activity, catList,
                                CategoryStateHandler(activity, 2)
                            )
                        }
                    }
                }
            }
            else -> {
                val id = value as String
                activity.categoryId = id
            }
        }
    }
}
