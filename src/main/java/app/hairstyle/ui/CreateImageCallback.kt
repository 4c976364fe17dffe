/*
 * Acts as a one-argument function that CreateImageActivity's parts call back with results, and the
 * constructor mode decides how the untyped argument is cast and applied to the activity. A
 * successful style-list response builds the horizontal style strip and gives it a new mode-1
 * instance. Picks made in that strip therefore flow back here and replace selectedStyle. The
 * loaded-ad path marks ads as ready and recolors the create button to colorPrimary with white
 * text.
 */
package app.hairstyle.ui

import android.content.res.ColorStateList
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.ResponseState
import com.zenrilix.ai.data.model.Style
import com.zenrilix.ai.data.model.StyleListModel
import com.zenrilix.ai.ui.image.CreateImageActivity

/**
 * Callbacks of [CreateImageActivity]: 0 handles the style list response,
 * 1 stores the selected style, any other mode handles a loaded interstitial ad.
 */
class CreateImageCallback(
    private val activity: CreateImageActivity,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val response = p1 as ResponseState<*>
                // Response states other than Success and Error are ignored, which leaves the
                // dialog showing.
                when (response) {
                    is ResponseState.Success<*> -> {
                        activity.dialog.dismiss()
                        response.data?.let {
                            val list = (response.data as StyleListModel).styleList
                            if (list.isNotEmpty()) {
                                // The first style is preselected and handed to the adapter so the
                                // strip starts with a selection, while an empty list leaves both
                                // selectedStyle and the strip unchanged.
                                activity.selectedStyle = list[0]

                                activity.binding.stylesRv.layoutManager =
                                    LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                                activity.binding.stylesRv.adapter = StyleListAdapter(
                                    activity,
                                    list,
                                    activity.selectedStyle,
                                    CreateImageCallback(activity, 1),
                                )
                            }
                        }
                    }

                    is ResponseState.Error<*> -> {
                        activity.dialog.dismiss()
                    }
                }
            }

            1 -> {
                val data = p1 as Style
                activity.selectedStyle = data
            }

            else -> {
                val ad = p1 as InterstitialAd
                activity.isAdsReady = true
                activity.binding.createBtn.backgroundTintList =
                    ColorStateList.valueOf(activity.getColor(R.color.colorPrimary))
                activity.binding.createBtnText.setTextColor(activity.getColor(R.color.white))
            }
        }
    }
}
