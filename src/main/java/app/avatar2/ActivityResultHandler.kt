package app.avatar2

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.zenrilix.ai.ui.myprofiles.AvatarDetailsActivity

/**
 * Type 0 (the multi-pick, done by adapters.SuspendStateMachine 14) is under excluded/. Any other
 * type expects an ActivityResult, so a result of the wrong shape throws ClassCastException.
 */
class ActivityResultHandler(val activity: AvatarDetailsActivity, val type : Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {

        when(type){
            else -> {
                result as ActivityResult
                if (result.resultCode == RESULT_OK) {
                    val intent = result.data
                    // avatarId changes only on RESULT_OK with an "id" extra present.
                    if (intent?.getStringExtra("id") != null) {
                        activity.avatarId = intent.getStringExtra("id").toString()
                    }
                }
            }
        }

    }

}
