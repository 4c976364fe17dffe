/*
 * Handles the Done key of the avatar name field: a blank name shows a toast and stops there.
 * Otherwise the avatar is prepared, the field loses focus and the soft keyboard is hidden.
 */
package app.avatar2

import android.content.Context.INPUT_METHOD_SERVICE
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.myprofiles.AvatarDetailsActivity
import ads.showToast

class AvatarNameEditorActionListener(val activity: AvatarDetailsActivity) : TextView.OnEditorActionListener{
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Done is always consumed by returning true, whether the name is rejected or accepted. Any
        // other action returns false so the default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (activity.binding.avatarNameTv.text!!.trim().isEmpty()) {
                activity.showToast(activity.getString(R.string.enter_name))
                return true
            }
            activity.prepareAvatar()
            activity.binding.avatarNameTv.clearFocus()
            val imm =
                activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.binding.avatarNameTv.windowToken, 0)
            return true
        }
        return false
    }

}
