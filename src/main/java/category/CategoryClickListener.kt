/*
 * Handles the category screen's buttons, one listener instance per button, with the action code
 * given at construction choosing the behaviour. The default branch continues to the avatar details
 * screen with the chosen category id and passes the isSkip flag forward. Before that, it records
 * the activity in the shared activityStack unless the screen was opened with isSkip.
 */
package category

import android.content.Intent
import android.util.Log
import android.view.View

import com.zenrilix.ai.R
import com.zenrilix.ai.ui.category.CategoryActivity
import com.zenrilix.ai.ui.home.HomeActivity
import com.zenrilix.ai.ui.myprofiles.AvatarDetailsActivity

import ads.activityStack
import ads.showToast

// action: 0 goes home, 1 goes back, otherwise opens the selected category
class CategoryClickListener(private val activity: CategoryActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        var intent: Intent
        when (action) {
            0 -> {
                intent = Intent(activity, HomeActivity::class.java)
                activity.startActivity(intent)
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so only the newly started home screen remains.
                activity.finishAffinity()
            }
            1 -> {
                activity.onBackPressed()
            }
            else -> {
                // The contains check keeps the same activity from being added twice when the
                // button is tapped more than once.
                if (!activity.intent.getBooleanExtra("isSkip", false) && !activityStack.contains(
                        activity
                    )
                ) {
                    activityStack.add(element = activity)
                }
                if (activity.categoryId.isNotEmpty()) {
                    Log.d("CategoryId::", activity.categoryId)
                    intent =
                        Intent(activity, AvatarDetailsActivity::class.java).putExtra("categoryId", activity.categoryId)
                            .putExtra("isNewPackage", false).putExtra(
                                "isSkip", activity.intent.getBooleanExtra("isSkip", false)
                            )
                    activity.startActivity(intent)
                    return
                }
                // Reached only when categoryId is empty, because the branch above returns after
                // starting the next screen.
                activity.showToast(
                    activity.getString(R.string.please_first_select_category)
                )
            }
        }
    }
}
