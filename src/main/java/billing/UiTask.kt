/*
 * Coroutine step that opens CropActivity for the photos AvatarDetailsActivity picked, using that
 * activity's cropLauncher.
 */
package billing

import android.content.Intent
import com.zenrilix.ai.ui.crop.CropActivity
import com.zenrilix.ai.ui.myprofiles.AvatarDetailsActivity
import kotlinx.coroutines.CoroutineScope

/** The main-thread step after AvatarDetailsActivity's multi-pick: crop the picked photos. */
class UiTask(private val activity: AvatarDetailsActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val intent = Intent(activity, CropActivity::class.java)
        intent.putExtra("id", activity.avatarId)
        intent.putStringArrayListExtra("originalImageList", activity.images)
        intent.putExtra("isEditing", false)
        // Launching through cropLauncher delivers CropActivity's result to the callback that
        // launcher was registered with.
        activity.cropLauncher.launch(intent)
    }
}
