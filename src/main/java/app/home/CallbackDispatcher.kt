/*
 * Implements one Function1 whose behaviour is picked by an integer kind fixed at construction, so
 * a single class can stand in for many unrelated one-argument callbacks. invoke switches on kind,
 * casts target and the argument p to the types that branch expects, and acts on them; a kind
 * paired with the wrong types fails with ClassCastException at the cast. Several branches handle a
 * ResponseState from a screen: they dismiss that screen's dialog on both Error and Success, and
 * only on Success with non-null data do they update views. Other branches start an in-app update,
 * unlock a Mutex, append to a string list, run a stored function or ask before leaving the app,
 * and any kind without its own branch renders p as text, giving a placeholder when p is the target
 * collection itself.
 */
package app.home

import android.app.AlertDialog
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.zenrilix.ai.R
import com.zenrilix.ai.data.model.Package
import com.zenrilix.ai.data.model.PackagesModel
import com.zenrilix.ai.data.model.PersonAvatarDetailsModel
import com.zenrilix.ai.data.model.ResponseState
import com.zenrilix.ai.data.model.SampleAvatar2Model
import com.zenrilix.ai.data.model.SavedImagesModel
import com.zenrilix.ai.data.model.SingleImageStatusModel
import com.zenrilix.ai.ui.generated.GeneratedAvatarActivity
import com.zenrilix.ai.ui.home.HomeActivity
import com.zenrilix.ai.ui.image.GeneratedImagePreviewActivity
import com.zenrilix.ai.ui.myprofiles.ImageListActivity
import com.zenrilix.ai.ui.packages.PackageActivity
import com.zenrilix.ai.ui.packages.PackageAdapter
import com.zenrilix.ai.ui.sampleavatar.SampleAvatarActivity
import kotlinx.coroutines.sync.Mutex
import ads.AdCallbackHandler
import ads.requestInAppReview
import ads.showToast
import app.avatar2.BitmapSaveTarget
import ui.DismissClickListener
import adapters.InAppUpdateHolder

/**
 * One-argument callback whose behaviour is chosen by [kind]; [target] is the object it works on.
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * Wraps a no-argument function as kind 18, so invoke runs it and returns its result while
     * ignoring the argument.
     */
    constructor(function: () -> Any?) : this(function, 18)

    /**
     * Keeps only the lock as target, with kind 4; the owner argument is not stored.
     */
    constructor(lock: Mutex, owner: Any?) : this(lock as Any, 4)

    /**
     * Every numbered branch returns Unit except 18, which returns the wrapped function's result;
     * the fallback branch returns a string.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        // A ResponseState that is neither Error nor Success leaves the dialog and the views as
        // they are.
        0 -> {
            val activity = target as SampleAvatarActivity
            p as ResponseState<*>
            when (p) {
                is ResponseState.Error<*> -> {
                    activity.dialog.dismiss()
                }

                is ResponseState.Success<*> -> {
                    activity.dialog.dismiss()
                    // The grid is set up only when data holds at least one sample; a null or empty
                    // result leaves the current layout manager and adapter in place.
                    if (p.data != null && (p.data as SampleAvatar2Model).sampleAvatar.isNotEmpty()) {
                        val sampleAvatar = (p.data as SampleAvatar2Model).sampleAvatar
                        // The column count comes from an integer resource, so it can differ
                        // between device configurations.
                        val gridColumnCount = activity.resources.getInteger(R.integer.sample_avatar_grids)
                        activity.binding.sampleList.layoutManager = GridLayoutManager(activity, gridColumnCount)
                        activity.binding.sampleList.adapter = ImageAdapter(activity, sampleAvatar)
                    }
                }
            }
            Unit
        }

        2 -> {
            val holder = target as InAppUpdateHolder
            val updateInfo = p as AppUpdateInfo
            // Only UPDATE_AVAILABLE starts the flow; any other availability value, such as an
            // update already in progress, leaves the manager untouched.
            val availability = updateInfo.updateAvailability()
            // Starts the flexible update flow when an update is available
            if (availability == UpdateAvailability.UPDATE_AVAILABLE) {
                // FLEXIBLE lets the user keep using the app while the update downloads, and the
                // flow's result returns to holder.activity under holder.requestCode.
                holder.appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, holder.activity, holder.requestCode)
            }
            Unit
        }

        // Releases the lock held in target; unlocking a Mutex that is not locked throws
        // IllegalStateException.
        4 -> {
            val lock = target as Mutex
            val cause: Throwable? = p as Throwable?
            lock.unlock(null)
            Unit
        }

        // Appends each received string to the target list in call order, keeping duplicates.
        5 -> {
            (target as ArrayList<String>).add(p as String)
            Unit
        }

        15 -> {
            val activity = target as GeneratedAvatarActivity
            p as ResponseState<*>
            when (p) {
                is ResponseState.Error<*> -> {
                    activity.dialog.dismiss()
                }

                is ResponseState.Success<*> -> {
                    activity.dialog.dismiss()
                    // reviewRequested limits the in-app review request to once per activity
                    // instance, however many successful responses arrive.
                    if (!activity.reviewRequested) {
                        requestInAppReview(activity)
                        activity.reviewRequested = true
                    }
                    if (p.data != null) {
                        activity.binding.message.visibility = View.VISIBLE
                        activity.binding.message.text = (p.data as PersonAvatarDetailsModel).message
                        // When processStatus is "4", the pending poll runnable, if set, is removed
                        // from the handler so no further poll runs, and both action buttons are
                        // shown.
                        if ((p.data as PersonAvatarDetailsModel).processStatus == "4") {
                            activity.pollRunnable?.let {
                                activity.handler.removeCallbacks(it)
                            }
                            activity.binding.primaryButton.visibility = View.VISIBLE
                            activity.binding.secondaryButton.visibility = View.VISIBLE
                        }
                        val personAvatarData: PersonAvatarDetailsModel = (p.data as PersonAvatarDetailsModel)
                        // A null or empty avatar list only hides the list view; the adapter keeps
                        // whatever avatars it held before.
                        if (personAvatarData.personAvatar != null && personAvatarData.personAvatar.isNotEmpty()) {
                            activity.binding.avatarsList.visibility = View.VISIBLE
                            activity.avatars = (p.data as PersonAvatarDetailsModel).personAvatar
                            val avatars = (p.data as PersonAvatarDetailsModel).personAvatar
                            // notifyDataSetChanged redraws every row, since the whole list is
                            // replaced at once.
                            activity.generatedAvatarAdapter.avatars = avatars
                            activity.generatedAvatarAdapter.notifyDataSetChanged()
                        } else {
                            activity.binding.avatarsList.visibility = View.GONE
                        }
                    }
                }
            }
            Unit
        }

        18 -> (target as () -> Any?).invoke()

        // Builds an exit confirmation on back press: Yes calls finishAffinity, which finishes this
        // activity and those below it in the task sharing its affinity, while No is handled by a
        // DismissClickListener.
        19 -> {
            val activity = target as HomeActivity
            p as OnBackPressedCallback
            val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
            builder.setPositiveButton(
                activity.getString(R.string.yes),
                { _, _ -> activity.finishAffinity() }
            )
            builder.setNegativeButton(activity.getString(R.string.no), DismissClickListener(0))
            builder.setMessage(activity.getString(R.string.are_you_sure_you_want_exit_app))
            builder.show()
            Unit
        }

        21 -> {
            target as GeneratedImagePreviewActivity
            p as InterstitialAd
            Unit
        }

        22 -> {
            val activity = target as ImageListActivity
            p as ResponseState<*>
            when (p) {
                is ResponseState.Error<*> -> {
                    activity.dialog.dismiss()
                }

                is ResponseState.Success<*> -> {
                    activity.dialog.dismiss()
                    if (p.data != null) {
                        val singleImageStatus: SingleImageStatusModel = (p.data as SingleImageStatusModel)
                        // Only processStatus "2" goes on to the image; any other status shows a
                        // generic error toast, and the dialog dismissed just above is shown again
                        // for the work that follows.
                        if (singleImageStatus.processStatus == "2") {
                            activity.dialog.show()
                            val resultImage = singleImageStatus.output
                            // With a selected image and a non-empty output, Glide loads the output
                            // as a bitmap into a BitmapSaveTarget that is also given the output
                            // string; this path leaves the dialog showing.
                            if (activity.selectedImage != null && resultImage.isNotEmpty()) {
                                Log.d("BitmapLoaded::", resultImage)
                                val glideRequests = Glide.with(activity)
                                glideRequests.asBitmap().load(resultImage).into(BitmapSaveTarget(activity, resultImage))
                            } else {
                                // An empty output removes the selected pack, re-renders only saved
                                // images whose person uId equals personUId and shows a no-face
                                // toast; a non-empty output with no selected image skips this and
                                // only dismisses the dialog.
                                if (resultImage.isEmpty()) {
                                    // A null selected image passes an empty uId to the delete
                                    // call.
                                    activity.prefs.deleteSavedImagePack(activity.selectedImage?.uId ?: "")
                                    val personSavedImages = activity.prefs.getSavedImages()
                                    val filteredList: List<SavedImagesModel> =
                                        personSavedImages.filter {
                                            it.savedPersonImageModel?.uId == activity.personUId
                                        }
                                    activity.showImages(filteredList)
                                    activity.showToast(
                                        activity.getString(R.string.no_face_detected_in_source_image_please_try_with_another_one)
                                    )
                                }
                                activity.dialog.dismiss()
                            }
                        } else {
                            activity.showToast(activity.getString(R.string.something_went_wrong))
                        }
                    }
                }
            }
            Unit
        }

        // Back press cancels cropping by setting a cancel result through setResultCancel.
        23 -> {
            val activity = target as CropImageActivity
            p as OnBackPressedCallback
            activity.setResultCancel()
            Unit
        }

        24 -> {
            val activity = target as PackageActivity
            p as ResponseState<*>
            when (p) {
                is ResponseState.Error<*> -> {
                    activity.dialog.dismiss()
                }

                is ResponseState.Success<*> -> {
                    activity.dialog.dismiss()
                    if (p.data != null) {
                        val packagesModel = p.data as PackagesModel
                        if (packagesModel.packages != null && packagesModel.packages.isNotEmpty()) {
                            // The first package becomes the selected one before the list is built,
                            // so a selection exists even if the user taps none; an empty or null
                            // package list leaves selectedPackage unchanged.
                            activity.selectedPackage = packagesModel.packages[0]
                            val packages: List<Package> = packagesModel.packages
                            activity.binding.recyclerView.layoutManager = LinearLayoutManager(activity)
                            val billingHelper = activity.purchaseStore.value
                            // The adapter and the AdCallbackHandler of kind 4 are given the same
                            // packages list instance.
                            activity.binding.recyclerView.adapter = PackageAdapter(
                                activity,
                                packages,
                                billingHelper,
                                AdCallbackHandler(4, activity, packages)
                            )
                        }
                    }
                }
            }
            Unit
        }

        else -> if (p === target as AbstractCollection<*>) "(this Collection)" else p.toString()
    }
}
