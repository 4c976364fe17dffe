/*
 * Handles results delivered to SingleImageStatusActivity, one kind per mode: a loaded hairstyle, a
 * readiness Boolean, a notification request result, and the image job status. A true readiness
 * value starts loadImageStatus and loadHairStyle. The status branch writes processStatus and
 * imageStatus onto the activity and sets a label. On completion it stores the output in the saved
 * pack in prefs, and on failure it may delete that pack and close the screen.
 */
package app.hairstyle.ui

import android.view.View
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.AddHairStyleModel
import com.zenrilix.ai.data.model.ResponseState
import com.zenrilix.ai.data.model.SingleImageStatusModel
import com.zenrilix.ai.ui.image.SingleImageStatusActivity
import ads.showToast

class SingleImageStatusHandler(
    private val activity: SingleImageStatusActivity,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (this@SingleImageStatusHandler.mode) {
            0 -> {
                val it = value as InterstitialAd
            }
            1 -> {
                val it = value as ResponseState<*>
                when (it) {
                    is ResponseState.Success<*> -> {
                        if (it.data != null) {
                            // The hairstyle is kept on the activity before showHairStyle runs, and
                            // the processing hint is made visible. A Success with null data
                            // changes nothing.
                            this@SingleImageStatusHandler.activity.hairStyleModel = it.data as AddHairStyleModel
                            this@SingleImageStatusHandler.activity.binding.tvProcessingInfo.visibility = View.VISIBLE
                            this@SingleImageStatusHandler.activity.showHairStyle(it.data as AddHairStyleModel)
                        }
                    }
                    is ResponseState.Error<*> -> {

                    }
                }
            }
            2 -> {
                val it = value as Boolean
                if (it) {
                    // Status is requested before the hairstyle; false leaves the screen unchanged.
                    this@SingleImageStatusHandler.activity.loadImageStatus()
                    this@SingleImageStatusHandler.activity.loadHairStyle()
                }
            }
            3 -> {
                val it = value as ResponseState<*>
                when (it) {
                    is ResponseState.Success<*> -> {
                        it.data
                    }
                    is ResponseState.Error<*> -> {
                        // A successful result changes nothing; only an error shows the
                        // notification_failed toast.
                        this@SingleImageStatusHandler.activity.showToast(this@SingleImageStatusHandler.activity.getString(R.string.notification_failed))
                    }
                }
            }
            else -> {
                val it = value as ResponseState<*>
                when (it) {
                    is ResponseState.Success<*> -> {
                        if (it.data != null) {
                            this@SingleImageStatusHandler.activity.processStatus = (it.data as SingleImageStatusModel).processStatus
                            this@SingleImageStatusHandler.activity.imageStatus = it.data as SingleImageStatusModel
                            // Maps the status code to a label: "1" gives "Processing", "2" gives
                            // "Completed", "-1" gives "Failed", and "0" or an unknown code such as
                            // "5" falls back to "In Queue".
                            this@SingleImageStatusHandler.activity.binding.tvStatus.text = when (this@SingleImageStatusHandler.activity.processStatus) {
                                "0" -> {
                                    "In Queue"
                                }
                                "1" -> {
                                    "Processing"
                                }
                                "-1" -> {
                                    "Failed"
                                }
                                "2" -> {
                                    "Completed"
                                }
                                else -> {
                                    "In Queue"
                                }
                            }

                            // Completion hides the processing hint. The output is stored against
                            // savedImage's uId, or against an empty id when savedImage is null.
                            if (this@SingleImageStatusHandler.activity.processStatus == "2") {
                                this@SingleImageStatusHandler.activity.binding.tvProcessingInfo.visibility = View.GONE
                                if ((it.data as SingleImageStatusModel).output.isNotEmpty()) {
                                    this@SingleImageStatusHandler.activity.prefs.updateSavedImagesPackImageUrl(this@SingleImageStatusHandler.activity.savedImage?.uId ?: "", (it.data as SingleImageStatusModel).output)
                                } else {
                                    // A completed job with empty output is shown as Failed,
                                    // replacing the Completed label set above, and nothing is
                                    // written to prefs.
                                    this@SingleImageStatusHandler.activity.binding.tvStatus.text = "Failed"
                                }
                            } else if (this@SingleImageStatusHandler.activity.processStatus == "-1" && !this@SingleImageStatusHandler.activity.failureHandled) {
                                // A failed job without output means no face was found in the source image
                                if (this@SingleImageStatusHandler.activity.imageStatus!!.output.isEmpty()) {
                                    // imageStatus was assigned from this same response above, so
                                    // the !! cannot fail here. The pack is deleted by savedImage's
                                    // uId, or by an empty id when savedImage is null.
                                    this@SingleImageStatusHandler.activity.prefs.deleteSavedImagePack(this@SingleImageStatusHandler.activity.savedImage?.uId ?: "")
                                    this@SingleImageStatusHandler.activity.showToast(this@SingleImageStatusHandler.activity.getString(R.string.no_face_detected_in_source_image_please_try_with_another_one))
                                }
                                // The screen closes on every failure that reaches this branch;
                                // when output was present the pack stays in prefs.
                                this@SingleImageStatusHandler.activity.finish()
                            }
                        }
                    }
                    is ResponseState.Error<*> -> {

                    }
                }
            }
        }
    }
}
