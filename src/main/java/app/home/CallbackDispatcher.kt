package app.home

import app.hairstyle.ui.SelectAdapter
import android.app.AlertDialog
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import appupdate.UpdateGuard
import appupdate.UpdateInfo
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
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
import com.zenrilix.ai.ui.sampleavatar.SampleAvatarActivity
import com.ironsource.C8
import com.ironsource.sdk.controller.v_2
import ads.ActivityCallback
import ads.requestInAppReview
import ads.showToast
import files.PathItem
import files.PathResolver
import app.avatar2.BitmapSaveTarget
import indexing.IndexMapper
import java.io.IOException
import java.util.Collections
import java.util.Objects
import kotlin.jvm.internal.ClassReference
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import ui.DismissClickListener
import locks.LockOwner
import locks.SyncLock
import navigation.BackCallback
import okhttp3.internal.cache.DiskLruCache
import polymorphic.PolymorphicSchemaSerializer
import prefstore.PreferenceEditor
import prefstore.PreferenceKey
import reflection.TypeProjection
import schema.ClassSchema
import schema.SchemaBuilder
import schema.SchemaDescriptor
import schema.SchemaKind
import schemafactory.SchemaFactory
import serializers.GeneratedSchema
import serializers.SingleValueSerializer
import serializers.TripleSchemaSerializer
import serializers.TypeNameSerializer
import sessions.DataStoreHolder
import sessions.DataStoreState
import storage.DataCorruptionException
import adapters.ActivityResultHolder
import usage.DailyUsageStore
import xmlnodes.XmlNode
import xmlwriter.XmlNodeWriter

/**
 * One-argument callback whose behaviour is chosen by [kind]; [target] is the object it works on.
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * The owner argument is not kept. Kind 4 always releases the lock with a null owner.
     */
    constructor(lock: SyncLock, owner: LockOwner?) : this(lock, 4)

    /**
     * Kind 18 ignores the argument and returns whatever the function returns.
     */
    constructor(function: () -> Any?) : this(function, 18)

    /**
     * Picks the behaviour from kind, fixed at construction. Each branch casts target and p to the
     * types it expects, so a mismatched pair throws ClassCastException. Any kind above 24 falls to
     * the last branch.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val activity = target as SampleAvatarActivity
            p as ResponseState<*>
            when (p) {
                is ResponseState.Error -> {
                    activity.dialog.dismiss()
                }

                is ResponseState.Success -> {
                    activity.dialog.dismiss()
                    // An empty or missing list leaves the current layout manager and adapter in
                    // place.
                    if (p.data != null && (p.data as SampleAvatar2Model).sampleAvatar.isNotEmpty()) {
                        val sampleAvatar = (p.data as SampleAvatar2Model).sampleAvatar
                        // The column count comes from resources, so it can differ between device
                        // configurations.
                        val gridColumnCount = activity.resources.getInteger(R.integer.sample_avatar_grids)
                        activity.binding.sampleList.layoutManager = GridLayoutManager(gridColumnCount)
                        activity.binding.sampleList.adapter = ImageAdapter(activity, sampleAvatar)
                    }
                }
            }
            Unit
        }

        1 -> v_2.d(target as v_2, p as C8)

        2 -> {
            val holder = target as ActivityResultHolder
            val updateInfo = p as UpdateInfo
            val availability = updateInfo.updateAvailability
            val pendingIntent = updateInfo.pendingIntent
            // Starts the pending intent's flow only once, for availability code 2
            if (availability == 2) {
                UpdateGuard.check()
                if (pendingIntent != null) {
                    // Throws NullPointerException before anything starts if the holder has no
                    // update manager.
                    Objects.requireNonNull(holder.updateManager)
                    val activity = holder.activity
                    val requestCode = holder.requestCode
                    UpdateGuard.check()
                    // Set before launching, so a second delivery of the same UpdateInfo does not
                    // open the flow again.
                    if (!updateInfo.flowStarted) {
                        updateInfo.flowStarted = true
                        // The result comes back to the activity under the holder's requestCode.
                        activity.startIntentSenderForResult(pendingIntent.intentSender, requestCode, null, 0, 0, 0, null)
                    }
                }
            }
            Unit
        }

        3 -> {
            val store = target as DailyUsageStore
            val encoder = p as PreferenceEditor
            val key = DailyUsageStore.countKey
            var amount = 0L
            val preferenceMap = encoder.asMap()
            // Reduces every date set to today's date, drops sets without it and records how many remain
            for (entry in preferenceMap.entries) {
                // Only set-valued entries are rewritten. A non-set value under countKey, such as
                // the stored count, is left for the step after the loop.
                if (entry.value is Set<*>) {
                    val key1 = entry.key as PreferenceKey
                    val value1 = entry.value as Set<*>
                    val newTime = store.formatDate(System.currentTimeMillis())
                    if (value1.contains(newTime)) {
                        encoder.set(key1, Collections.singleton<Any?>(newTime))
                        amount++
                    } else {
                        encoder.remove(key1)
                    }
                }
            }
            // With no sets left, the count key is removed rather than storing 0. For example, with
            // three sets of which two hold today's date, those two become {today}, the third is
            // removed and the count becomes 2.
            if (amount == 0L) {
                encoder.remove(key)
            } else {
                encoder.set(key, amount)
            }
            null
        }

        4 -> {
            val lock = target as SyncLock
            val cause: Throwable? = p as Throwable?
            lock.release(null)
            Unit
        }

        5 -> {
            (target as ArrayList<String>).add(p as String)
            Unit
        }

        6 -> {
            val serializer = target as PolymorphicSchemaSerializer
            val builder = p as SchemaBuilder
            // Add order sets element indices: "type" is 0 and "value" is 1.
            builder.addElement("type", TypeNameSerializer.descriptor)
            builder.addElement(
                "value",
                SchemaFactory.build(
                    "kotlinx.serialization.Polymorphic<" + (serializer.baseClass as ClassReference).f() + ">",
                    SchemaKind.DYNAMIC,
                    arrayOf<SchemaDescriptor>()
                )
            )
            builder.annotations = emptyList()
            Unit
        }

        7 -> {
            val schema = target as ClassSchema
            val index = p as Int
            // Gives "name: schemaName" for one element, for example "id: kotlin.Int". An index
            // outside the element range throws.
            schema.elementNames[index] + ": " + schema.elementSchemas[index].schemaName
        }

        8 -> {
            target as TypeReference
            val projection = p as TypeProjection
            val variance = projection.variance
            val type = projection.type
            // A null variance is a star projection. Otherwise ordinal 0 gives the bare type, 1
            // prefixes "in" and 2 prefixes "out".
            if (variance == null) {
                "*"
            } else {
                val typeText = (type as? TypeReference)?.a(true) ?: type.toString()
                when (variance.ordinal) {
                    0 -> typeText
                    1 -> "in $typeText"
                    2 -> "out $typeText"
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }

        9 -> {
            target as SingleValueSerializer
            val builder = p as SchemaBuilder
            builder.annotations = emptyList()
            Unit
        }

        10 -> {
            val schema = target as GeneratedSchema
            val index = p as Int
            schema.elementNames[index] + ": " + schema.getElementSchema(index).schemaName
        }

        11 -> {
            val serializer = target as TripleSchemaSerializer
            val builder = p as SchemaBuilder
            // Indices follow add order: first is 0, second is 1, third is 2.
            builder.addElement("first", serializer.firstSerializer.descriptor)
            builder.addElement("second", serializer.secondSerializer.descriptor)
            builder.addElement("third", serializer.thirdSerializer.descriptor)
            Unit
        }

        12 -> {
            val writer = target as XmlNodeWriter
            p as XmlNode
            // The node is written under the tag on top of the stack. An empty stack throws
            // NoSuchElementException.
            val tag = writer.nodeStack.last() as String
            writer.write(tag, p)
            Unit
        }

        13 -> {
            val nodeRef = target as Ref.ObjectRef<XmlNode>
            // Stores the node in the shared ref so the caller can read it after the callback
            // returns.
            nodeRef.element = p as XmlNode
            Unit
        }

        14 -> DiskLruCache.a(target as DiskLruCache, p as IOException)

        15 -> {
            val activity = target as GeneratedAvatarActivity
            p as ResponseState<*>
            when (p) {
                is ResponseState.Error -> {
                    activity.dialog.dismiss()
                }

                is ResponseState.Success -> {
                    activity.dialog.dismiss()
                    // The flag limits the review request to once per activity instance, however
                    // many successful responses arrive.
                    if (!activity.reviewRequested) {
                        requestInAppReview(activity)
                        activity.reviewRequested = true
                    }
                    if (p.data != null) {
                        activity.binding.message.visibility = View.VISIBLE
                        activity.binding.message.text = (p.data as PersonAvatarDetailsModel).message
                        // Status "4" stops the pending poll and shows both buttons. Other statuses
                        // leave polling running.
                        if ((p.data as PersonAvatarDetailsModel).processStatus == "4") {
                            activity.pollRunnable?.let {
                                activity.handler.removeCallbacks(it)
                            }
                            activity.binding.primaryButton.visibility = View.VISIBLE
                            activity.binding.secondaryButton.visibility = View.VISIBLE
                        }
                        val personAvatarData: PersonAvatarDetailsModel = (p.data as PersonAvatarDetailsModel)
                        // A null or empty avatar list hides the list instead of showing stale
                        // items.
                        if (personAvatarData.personAvatar != null && personAvatarData.personAvatar.isNotEmpty()) {
                            activity.binding.avatarsList.visibility = View.VISIBLE
                            activity.avatars = (p.data as PersonAvatarDetailsModel).personAvatar
                            val avatars = (p.data as PersonAvatarDetailsModel).personAvatar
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

        16 -> {
            val holder = target as DataStoreHolder
            p as DataCorruptionException
            Log.w("FirebaseSessions", "CorruptionException in session data DataStore", p)
            // On corruption the stored data is replaced with a fresh value from the initializer,
            // so the old contents are lost. The warning is logged first.
            DataStoreState(holder.initializer.create(null), null, null)
        }

        17 -> (target as PathResolver).onPathResult(p as PathItem, "listRecursively")

        18 -> (target as () -> Any?).invoke()

        19 -> {
            val activity = target as HomeActivity
            p as BackCallback
            // Asks for confirmation before leaving. "No" only dismisses the dialog.
            val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
            builder.setPositiveButton(
                activity.getString(R.string.yes),
                com.vungle.ads.internal.presenter.g_2(activity, 1)
            )
            builder.setNegativeButton(activity.getString(R.string.no), DismissClickListener(0))
            builder.setMessage(activity.getString(R.string.are_you_sure_you_want_exit_app))
            builder.show()
            Unit
        }

        20 -> (target as IndexMapper).map(p as Int)

        21 -> {
            target as GeneratedImagePreviewActivity
            p as InterstitialAd
            Unit
        }

        22 -> {
            val activity = target as ImageListActivity
            p as ResponseState<*>
            when (p) {
                is ResponseState.Error -> {
                    activity.dialog.dismiss()
                }

                is ResponseState.Success -> {
                    activity.dialog.dismiss()
                    if (p.data != null) {
                        val singleImageStatus: SingleImageStatusModel = (p.data as SingleImageStatusModel)
                        // Only status "2" goes on to load the output image. Every other status
                        // shows a generic error toast.
                        if (singleImageStatus.processStatus == "2") {
                            // The dialog is shown again while the bitmap loads and is saved by
                            // BitmapSaveTarget.
                            activity.dialog.show()
                            val resultImage = singleImageStatus.output
                            if (activity.savedImage != null && resultImage.isNotEmpty()) {
                                Log.d("BitmapLoaded::", resultImage)
                                val glideRequests = Glide.with(activity)
                                glideRequests.asBitmap().load(resultImage).into(BitmapSaveTarget(activity, resultImage))
                            } else {
                                // An empty output means no face was found. The image list is
                                // reloaded for the current user before the toast.
                                if (resultImage.isEmpty()) {
                                    activity.prefs.saveUserId(activity.savedImage?.uId ?: "")
                                    val personSavedImages = activity.prefs.savedImages()
                                    val filteredList: List<SavedImagesModel> =
                                        personSavedImages.filter {
                                            it.savedPersonImageModel?.uId == activity.userId
                                        }
                                    activity.setImages(filteredList)
                                    showToast(
                                        activity,
                                        activity.getString(R.string.no_face_detected_in_source_image_please_try_with_another_one)
                                    )
                                }
                                // Runs in both fallback cases, including a non-empty output when
                                // there is no saved image.
                                activity.dialog.dismiss()
                            }
                        } else {
                            showToast(activity, activity.getString(R.string.something_went_wrong))
                        }
                    }
                }
            }
            Unit
        }

        23 -> {
            val activity = target as CropImageActivity
            p as BackCallback
            activity.k()
            Unit
        }

        24 -> {
            val activity = target as PackageActivity
            p as ResponseState<*>
            when (p) {
                is ResponseState.Error -> {
                    activity.dialog.dismiss()
                }

                is ResponseState.Success -> {
                    activity.dialog.dismiss()
                    if (p.data != null) {
                        val packagesModel = p.data as PackagesModel
                        if (packagesModel.packages != null && packagesModel.packages.isNotEmpty()) {
                            // The first package starts out selected, so the screen has a selection
                            // before the user taps anything.
                            activity.selectedPackage = packagesModel.packages[0]
                            val packages: List<Package> = packagesModel.packages
                            activity.binding.packagesList.layoutManager = LinearLayoutManager()
                            val billingHelper = activity.purchaseStore.value
                            activity.binding.packagesList.adapter = SelectAdapter(
                                activity,
                                packages,
                                billingHelper,
                                ActivityCallback(4, activity, packages)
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
