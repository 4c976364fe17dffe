/*
 * Routes the GeneratedImageActivity's button clicks by mode: back, sample avatars, start a
 * hairstyle job, share or save. Starting a job appends a new SavedImagesModel to the list kept in
 * prefs. It then opens SingleImageStatusActivity with the same generated pack id. Share and save
 * only switch their button to the in-progress state and launch ImageExportTask in the activity
 * scope. The failure steps in GeneratedImageSuspendTask switch these same buttons to showDisabled.
 */
package app.hairstyle.ui

import android.content.Intent
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.SavedImagesModel
import com.zenrilix.ai.ui.image.GeneratedImageActivity
import com.zenrilix.ai.ui.image.SingleImageStatusActivity
import com.zenrilix.ai.ui.sampleavatar.SampleAvatarActivity
import ads.showToast
import kotlinx.coroutines.launch
import java.util.UUID

class GeneratedImageClickListener(
    private val activity: GeneratedImageActivity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this@GeneratedImageClickListener.mode) {
            0 -> {
                Log.d("IsFromNoti::", this@GeneratedImageClickListener.activity.isFromNotification.toString())
                // Goes through the back dispatcher rather than finish(), so any registered back
                // callback still runs.
                this@GeneratedImageClickListener.activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                this@GeneratedImageClickListener.activity.startActivity(Intent(this@GeneratedImageClickListener.activity, SampleAvatarActivity::class.java))
                this@GeneratedImageClickListener.activity.finish()
            }
            2 -> {
                // With an empty personImagePath nothing is stored, and a toast asks the user to
                // pick a person image first.
                if (this@GeneratedImageClickListener.activity.personImagePath.isNotEmpty()) {
                    var pack: String = UUID.randomUUID().toString()
                    var savedImages: ArrayList<SavedImagesModel> = this@GeneratedImageClickListener.activity.prefs.getSavedImages()
                    // The whole list is read, extended and written back through setSavedImages.
                    // When savedImage is null, its category, hairstyle and prompt fields fall back
                    // to empty strings.
                    savedImages.add(
                        SavedImagesModel(
                            pack,
                            "",
                            "",
                            this@GeneratedImageClickListener.activity.personImageData,
                            "",
                            "",
                            this@GeneratedImageClickListener.activity.savedImage?.categoryName ?: "",
                            this@GeneratedImageClickListener.activity.savedImage?.categoryId ?: "",
                            this@GeneratedImageClickListener.activity.savedImage?.hairstyleName ?: "",
                            this@GeneratedImageClickListener.activity.savedImage?.promptId ?: "",
                            ""
                        )
                    )
                    this@GeneratedImageClickListener.activity.prefs.setSavedImages(savedImages)
                    // The packId extra is the same UUID stored as the first field of the record
                    // just saved, which links the status screen to that entry.
                    this@GeneratedImageClickListener.activity.startActivity(
                        Intent(this@GeneratedImageClickListener.activity, SingleImageStatusActivity::class.java)
                            .putExtra("personImageData", Gson().toJson(this@GeneratedImageClickListener.activity.personImageData))
                            .putExtra("packId", pack)
                    )
                    this@GeneratedImageClickListener.activity.finish()
                } else {
                    this@GeneratedImageClickListener.activity.showToast(this@GeneratedImageClickListener.activity.getString(R.string.first_select_person_image))
                }
            }
            3 -> {
                this@GeneratedImageClickListener.activity.binding.btnShare.showInProgress()
                this@GeneratedImageClickListener.activity.activityScope.launch { ImageExportTask(this@GeneratedImageClickListener.activity, 1).run() }
            }
            else -> {
                this@GeneratedImageClickListener.activity.binding.btnSave.showInProgress()
                this@GeneratedImageClickListener.activity.activityScope.launch { ImageExportTask(this@GeneratedImageClickListener.activity, 0).run() }
            }
        }
    }
}
