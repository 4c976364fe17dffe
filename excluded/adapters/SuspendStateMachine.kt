// Out-of-build parts of adapters.SuspendStateMachine (src/main/java/adapters/SuspendStateMachine.kt): the library
// bodies of the merged suspend lambda (cases 0-9, 15-22), their helpers and constructors, its continuation machinery
// (create/invoke/invokeSuspend), and case 23 (the Premium price row: a twin of PackageAdapter's "Premium" branch
// whose only caller is SelectAdapter), kept as they were.
package adapters


import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log

import com.google.android.gms.common.internal.Preconditions
import com.zenrilix.ai.R
import com.zenrilix.ai.ui.image.CreateImageActivity
import com.zenrilix.ai.ui.image.GeneratedImageActivity
import com.zenrilix.ai.ui.myprofiles.AvatarDetailsActivity

import java.io.File
import java.io.FileNotFoundException
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

import org.json.JSONException
import org.json.JSONObject

import activityresult.ActivityOutcome
import actors.SimpleActor
import billing.BillingRepository
import billing.UiTask
import blocks.TransformTask
import channels.ChannelBuffer
import channels.ChannelConstants
import channels.ChannelSegment
import channels.ProducerChannel
import app.context.Continuation2
import core.Unit
import coroutines.CoroutineScope
import coroutines.CoroutineUtils
import counters.AtomicCounter
import cropper.BitmapCroppingJob
import cropper.BitmapLoadingJob
import cropper.BitmapUtils
import cropper.CropResult
import cropper.LoadResult
import cropper.RotatedBitmap
import datastore.DataState
import datastore.InitializerScope
import datastore.SingleProcessStore
import datastore.StoreMessage
import dispatch.MainDispatcherLoader
import exif.ExifReader
import functions.Action2
import imagetasks.CreateImageUiTask
import imagetasks.GeneratedImageUiTask
import imagetasks.PremiumStatusHolder
import imaging.ImageFiles
import intrinsics.CoroutineSingletons
import lambdas.CoroutineImpl
import listeners.LifecycleCallback
import measurement.MeasurementFutures
import migrations.DataMigrations
import notices.Toasts
import paths.UriPathResolver
import preferences.EditTask
import preferences.PreferenceKey
import preferences.Preferences
import results.ResultHolder
import scheduling.WorkerScheduler
import sessions.DataSource
import sessions.DataUpdateTask
import sessions.SessionData
import sessions.SessionMonitor
import sessions.SessionRepository
import sessions.SessionUpdateTask
import sessions.SessionsInitializer
import sessionsapi.SubscriberEntry
import settings.RemoteSettings
import settings.SessionConfigs
import storage.JavaDataStorage
import subscribers.SubscriberRegistry
import tasks.ResultDeliveryTask
import text.StringsPrefix
import text.StringsSearch
import topics.TopicsFutures
import topicsapi.TopicsRequest

// Several suspend lambdas merged into one class; caseId selects the body, label holds the resume point.
class SuspendStateMachine : CoroutineImpl, Action2 {
    /**
     * A fresh instance starts at 0. Each body sets this to the number of its next resume point
     * just before a call that may suspend, so the next invokeSuspend with that call's result
     * enters the matching branch. A value a body does not expect throws IllegalStateException.
     */
    @JvmField
    var label: Int = 0


    /**
     * This is the general constructor: it passes arity 2 and the completion to CoroutineImpl and
     * leaves scope unset. For cases 0, 2, 3, 4, 9, 15, 17, 19 and 20, create sets scope afterwards
     * to the value it receives.
     */
    constructor(input: Any?, completion: Continuation2<Any>, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.input = input
    }

    /**
     * Builds the case-16 instance, with caseId fixed to 16 whatever the caller wants. The block
     * must be both a CoroutineImpl and an Action2 and is kept in scope; the DataState is kept in
     * input, and its value is later passed to the block.
     */
    constructor(block: Action2, state: DataState, completion: Continuation2<Any>) : super(2, completion) {
        this.caseId = 16
        this.scope = block as CoroutineImpl
        this.input = state
    }

    /**
     * Body of case 19. At label 0 it checks that the scope is still active, then crops from the
     * job's uri or its in-memory bitmap and resizes the result. It launches a SuspendTask built
     * from the job and both bitmaps without awaiting it, then completes. With neither source it
     * delivers an empty CropResult (label 1). An exception at label 0, or a failed resume at label
     * 1, is delivered as an error CropResult (label 2).
     */
    private fun cropImage(result: Any?): Any? {
        val job = input as BitmapCroppingJob
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val state = label
        val done: Any = Unit
        var error: Exception? = null
        // Label 1 means the empty result was being delivered and label 2 means the error result
        // was. Any other non-zero label means the instance was resumed without ever being started
        // through invoke.
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ResultHolder.throwOnFailure(result)
                return done
            }
            // If delivering the empty result failed, the failure is not rethrown. It is caught
            // here and delivered again below as an error CropResult.
            try {
                ResultHolder.throwOnFailure(result)
                return done
            } catch (e: Exception) {
                error = e
            }
        } else {
            ResultHolder.throwOnFailure(result)
            val coroutineScope = scope as CoroutineScope
            try {
                // If the scope is already cancelled, nothing is delivered, neither a result nor an
                // error; the body simply completes with Unit.
                if (CoroutineUtils.isActive(coroutineScope)) {
                    val uri = job.uri
                    val cropped: com.unity3d.scar.adapter.common.a
                    // The uri takes priority, so when both uri and bitmap are set the bitmap is
                    // ignored. Only the uri path also passes the original width and height and the
                    // requested size into the crop.
                    if (uri != null) {
                        cropped = BitmapUtils.cropBitmapFromUri(
                            job.context,
                            uri,
                            job.cropPoints,
                            job.rotationDegrees,
                            job.originalWidth,
                            job.originalHeight,
                            job.fixAspectRatio,
                            job.aspectRatioX,
                            job.aspectRatioY,
                            job.requestedWidth,
                            job.requestedHeight,
                            job.flipHorizontally,
                            job.flipVertically
                        )
                    } else {
                        val bitmap = job.bitmap
                        if (bitmap == null) {
                            // Neither source is available, so the result has no bitmap and no
                            // error. Label 1 is set before the call so that, if delivery suspends,
                            // the resume lands in the label-1 branch.
                            val empty = CropResult(null, null, null, 1)
                            label = 1
                            if (BitmapCroppingJob.deliverResult(job, empty, this) === suspended) {
                                return suspended
                            }
                            return done
                        }
                        cropped = BitmapUtils.cropBitmap(
                            bitmap,
                            job.cropPoints,
                            job.rotationDegrees,
                            job.fixAspectRatio,
                            job.aspectRatioX,
                            job.aspectRatioY,
                            job.flipHorizontally,
                            job.flipVertically
                        )
                    }
                    // The job's requestedWidth, requestedHeight and sizeOptions decide the final
                    // size on both crop paths.
                    val resized = BitmapUtils.resizeBitmap(
                        cropped.c as Bitmap,
                        job.requestedWidth,
                        job.requestedHeight,
                        job.sizeOptions
                    )
                    // The launched task is not awaited. The crop body returns Unit at once, and
                    // the task runs on WorkerScheduler.dispatcher with the job, the resized bitmap
                    // and the crop result.
                    CoroutineUtils.launch(
                        coroutineScope,
                        WorkerScheduler.dispatcher,
                        SuspendTask(job, resized, cropped, null, 8),
                        2
                    )
                    return done
                }
                return done
            } catch (e: Exception) {
                error = e
            }
        }
        // This is the shared error exit, reached from an exception at label 0 or a failed resume
        // at label 1. Label 2 marks this delivery, so a later resume only rethrows a failure and
        // otherwise completes.
        val failure = CropResult(null, null, error, 1)
        label = 2
        if (BitmapCroppingJob.deliverResult(job, failure, this) !== suspended) {
            return done
        }
        return suspended
    }

    /**
     * Body of case 20. It decodes the bitmap sampled to the requested size, then reads the EXIF
     * orientation from a second stream of the same uri. It hands a LoadResult to a
     * ResultDeliveryTask through withContext on MainDispatcherLoader.dispatcher (label 1). Errors
     * at label 0, or a failed resume at label 1, are delivered the same way as an error LoadResult
     * (label 2).
     */
    private fun loadRotatedBitmap(result: Any?): Any? {
        val job = input as BitmapLoadingJob
        val context = job.context
        val uri = job.uri
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val state = label
        val done: Any = Unit
        var error: Exception? = null
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ResultHolder.throwOnFailure(result)
                return done
            }
            try {
                ResultHolder.throwOnFailure(result)
                return done
            } catch (e: Exception) {
                error = e
            }
        } else {
            ResultHolder.throwOnFailure(result)
            val coroutineScope = scope as CoroutineScope
            try {
                // Cancellation is checked both before and after the decode, which can be slow.
                // Once the scope is inactive, nothing is delivered.
                if (!CoroutineUtils.isActive(coroutineScope)) return done
                val decoded = BitmapUtils.decodeSampledBitmap(context, uri, job.requestedWidth, job.requestedHeight)
                if (!CoroutineUtils.isActive(coroutineScope)) return done
                val bitmap = decoded.c as Bitmap

                // A missing or unreadable stream simply means no EXIF data
                val exif: ExifReader? = try {
                    context.contentResolver.openInputStream(uri)?.use { ExifReader(it) }
                } catch (e: Throwable) {
                    null
                }

                val rotated = if (exif != null) {
                    // EXIF orientation to rotation degrees and flips
                    val orientation = exif.readOrientation()
                    // Worked cases: orientation 3 gives 180 degrees; 6 gives 90; 8 gives 270; 5
                    // gives 90 plus a horizontal flip; 7 gives 90 plus a vertical flip; 2 and 4
                    // give 0 degrees with a horizontal or vertical flip; 1 or any unknown value
                    // gives 0 degrees and no flip.
                    val rotationDegrees = when (orientation) {
                        3 -> 180
                        5, 6, 7 -> 90
                        8 -> 270
                        else -> 0
                    }
                    val flipHorizontally = orientation == 2 || orientation == 5
                    val flipVertically = orientation == 4 || orientation == 7
                    RotatedBitmap(bitmap, rotationDegrees, flipHorizontally, flipVertically)
                } else {
                    // When there is no reader, because the stream was null or opening and parsing
                    // threw, the bitmap is treated as unrotated and unflipped.
                    RotatedBitmap(bitmap, 0, false, false)
                }

                // The result carries the rotation and flip flags next to the bitmap, and its error
                // is null.
                val loaded = LoadResult(
                    uri,
                    rotated.bitmap,
                    decoded.b,
                    rotated.degrees,
                    rotated.flipHorizontally,
                    rotated.flipVertically,
                    null
                )
                // Label 1 is set before withContext, so a suspended delivery resumes into the
                // label-1 branch. That branch completes, or, if the delivery failed, reports the
                // failure as an error LoadResult.
                label = 1
                val returnValue = CoroutineUtils.withContext(
                    MainDispatcherLoader.dispatcher,
                    ResultDeliveryTask(job, loaded, null, 2),
                    this
                )
                return if (returnValue === suspended) suspended else done
            } catch (e: Exception) {
                error = e
            }
        }
        // The error result keeps the uri but has no bitmap, 0 in both numeric fields, no flips,
        // and the caught exception.
        val failure = LoadResult(uri, null, 0, 0, false, false, error)
        label = 2
        val returnValue = CoroutineUtils.withContext(
            MainDispatcherLoader.dispatcher,
            ResultDeliveryTask(job, failure, null, 2),
            this
        )
        return if (returnValue !== suspended) done else suspended
    }

    /**
     * Each invocation gets a new instance with the same caseId, so its label starts at 0. Cases 0,
     * 2, 3, 4, 9, 15, 17, 19 and 20 store value as the new scope. Cases 1, 5 to 8, 10 to 14, 21,
     * 22 and the default carry this instance's scope over and ignore value. Case 18 starts with no
     * scope, and case 16 is rebuilt through its own constructor.
     */
    override fun create(value: Any?, completion: Continuation2<Any>): Continuation2<Any> {
        return when (caseId) {
            0 -> {
                val impl = SuspendStateMachine(input, completion, 0)
                impl.scope = value
                impl
            }

            1 -> {
                SuspendStateMachine(this.scope, input, completion, 1)
            }

            2 -> {
                val impl = SuspendStateMachine(input, completion, 2)
                impl.scope = value
                impl
            }

            3 -> {
                val impl = SuspendStateMachine(input, completion, 3)
                impl.scope = value
                impl
            }

            4 -> {
                val impl = SuspendStateMachine(input, completion, 4)
                impl.scope = value
                impl
            }

            5 -> {
                SuspendStateMachine(this.scope, input, completion, 5)
            }

            6 -> {
                SuspendStateMachine(this.scope, input, completion, 6)
            }

            7 -> {
                SuspendStateMachine(this.scope, input, completion, 7)
            }

            8 -> {
                SuspendStateMachine(this.scope, input, completion, 8)
            }

            9 -> {
                val impl = SuspendStateMachine(input, completion, 9)
                impl.scope = value
                impl
            }

            10 -> {
                SuspendStateMachine(this.scope, input, completion, 10)
            }

            11 -> {
                SuspendStateMachine(this.scope, input, completion, 11)
            }

            12 -> {
                SuspendStateMachine(this.scope, input, completion, 12)
            }

            13 -> {
                SuspendStateMachine(this.scope, input, completion, 13)
            }

            14 -> {
                SuspendStateMachine(this.scope, input, completion, 14)
            }

            15 -> {
                val impl = SuspendStateMachine(input, completion, 15)
                impl.scope = value
                impl
            }

            16 -> {
                SuspendStateMachine((this.scope as CoroutineImpl) as Action2, input as DataState, completion)
            }

            17 -> {
                val impl = SuspendStateMachine(input, completion, 17)
                impl.scope = value
                impl
            }

            18 -> {
                SuspendStateMachine(input, completion, 18)
            }

            19 -> {
                val impl = SuspendStateMachine(input, completion, 19)
                impl.scope = value
                impl
            }

            20 -> {
                val impl = SuspendStateMachine(input, completion, 20)
                impl.scope = value
                impl
            }

            21 -> {
                SuspendStateMachine(this.scope, input, completion, 21)
            }

            22 -> {
                SuspendStateMachine(this.scope, input, completion, 22)
            }

            else -> {
                SuspendStateMachine(this.scope, input, completion, 23)
            }
        }
    }

    /**
     * Entry point for callers through Action2. p1 becomes the value passed to create and p2 the
     * completion. The new instance runs from label 0 with Unit as its first result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation2<Any>) as SuspendStateMachine).invokeSuspend(Unit)
    }

    /**
     * Dispatches on caseId, and each branch is a small state machine keyed by label. A branch
     * returns COROUTINE_SUSPENDED when its call suspended, otherwise its final value. That value
     * is Unit for most cases, the fetched or returned value for cases 8 and 16, Preferences for
     * 21, and the stored value or -1L for 22.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val done: Any = Unit
        val target = input
        when (caseId) {
            // Case 0 collects the ObservableFlow held in input, forwarding each element through a
            // ChannelForwarder built around the scope value. Resuming at label 1 completes the
            // body with Unit.
            0 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    val producer = scope
                    val flow = target as ObservableFlow
                    val forwarder = ChannelForwarder(producer, 0)
                    label = 1
                    flow.collect(forwarder, this)
                    return suspended
                }
                return done
            }

            // Case 1 collects the FlowSource held in scope into the FlowSink held in input. From
            // label 0 it sets label 1 first and completes with Unit when collect returns without
            // suspending.
            1 -> {
                val source = scope as FlowSource
                val sink = target as FlowSink
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultHolder.throwOnFailure(result)
                        return done
                    }
                    if (state != 2) {
                        if (state != 3 && state != 4) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultHolder.throwOnFailure(result)
                        return done
                    }
                    ResultHolder.throwOnFailure(result)
                    label = 3
                    if (source.collect(sink, this) !== suspended) {
                        return done
                    }
                } else {
                    ResultHolder.throwOnFailure(result)
                    label = 1
                    if (source.collect(sink, this) !== suspended) {
                        return done
                    }
                }
                return suspended
            }

            // Case 2 sends the ChannelFlowSource's elements to the ProducerChannel held in scope,
            // finishing with Unit once collectTo returns.
            2 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    val producer = scope as ProducerChannel
                    val flow = target as ChannelFlowSource
                    label = 1
                    if (flow.collectTo(producer, this) === suspended) {
                        return suspended
                    }
                }
                return done
            }

            // Case 3 is the same as case 2, but its target is a FlowEmitter held in scope and it
            // uses collectInto.
            3 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    val emitter = scope as FlowEmitter
                    val flow = target as ChannelFlowSource
                    label = 1
                    if (flow.collectInto(emitter, this) === suspended) {
                        return suspended
                    }
                }
                return done
            }

            // Case 4 emits the scope value exactly once into the FlowEmitter held in input.
            4 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    val value = scope
                    val emitter = target as FlowEmitter
                    label = 1
                    if (emitter.emit(value, this) === suspended) {
                        return suspended
                    }
                }
                return done
            }

            // Case 5 registers the Uri held in input with the manager of the MeasurementFutures
            // held in scope.
            5 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    val manager = (scope as MeasurementFutures).manager
                    val uri = target as Uri
                    label = 1
                    if (manager.registerUri(uri, this) === suspended) {
                        return suspended
                    }
                }
                return done
            }

            // Case 6 runs in up to two suspending steps. It fetches the registered subscribers
            // (label 1) and stops if none has data collection enabled. Otherwise it refreshes
            // settings (label 2) and then decides whether to add a lifecycle listener to the app.
            6 -> {
                val initializer = scope as SessionsInitializer
                val settings = initializer.settings
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 2) {
                    val subscribers: Any?
                    if (state != 0) {
                        if (state != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultHolder.throwOnFailure(result)
                        subscribers = result
                    } else {
                        ResultHolder.throwOnFailure(result)
                        label = 1
                        subscribers = SubscriberRegistry.getRegisteredSubscribers(this)
                        if (subscribers === suspended) {
                            return suspended
                        }
                    }
                    val entries = (subscribers as Map<*, *>).values
                    // An empty subscriber map also takes this early return, because none is true
                    // for an empty collection.
                    if (entries.none { (it as SubscriberEntry).subscriber.isDataCollectionEnabled() }) {
                        Log.d(
                            "FirebaseSessions",
                            "No Sessions subscribers. Not listening to lifecycle events."
                        )
                        return done
                    }
                    // Resuming at label 2 skips the subscriber check and goes straight to reading
                    // the settings.
                    label = 2
                    if (settings.updateSettings(this) === suspended) {
                        return suspended
                    }
                } else {
                    ResultHolder.throwOnFailure(result)
                }
                // The local override wins whenever it is non-null, then the remote value, and only
                // if both are null does the default true apply. For example, local null and remote
                // false disables sessions, while local true and remote false enables them.
                val localEnabled = settings.localOverrideSettings.sessionEnabled()
                val sessionsEnabled: Boolean = if (localEnabled != null) {
                    localEnabled
                } else {
                    val remoteEnabled = settings.remoteSettings.sessionEnabled()
                    remoteEnabled ?: true
                }
                if (!sessionsEnabled) {
                    Log.d(
                        "FirebaseSessions",
                        "Sessions SDK disabled. Not listening to lifecycle events."
                    )
                } else {
                    // The app is checked for deletion before the listener is added, and the
                    // listener itself must be non-null.
                    val app = initializer.firebaseApp
                    val listener = LifecycleCallback(8)
                    app.checkNotDeleted()
                    Preconditions.checkNotNull(listener)
                    app.lifecycleListeners.add(listener)
                }
                return done
            }

            // Case 7 updates the monitor's data store through a DataUpdateTask. If that throws, at
            // label 0 or on the resume at label 1, the failure is logged and a fallback path may
            // replace the session. The fallback generates a new session, stores it in
            // currentSessionData, persists it through a SessionUpdateTask, and finally calls
            // updateSessionData with the FALLBACK source (label 2).
            7 -> {
                val sessionData = target as SessionData
                val monitor = scope as SessionMonitor
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                var error: Exception? = null
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultHolder.throwOnFailure(result)
                        return done
                    }
                    // A failure that arrives through the resumed update is caught here and follows
                    // the same fallback path as a synchronous one.
                    try {
                        ResultHolder.throwOnFailure(result)
                        return done
                    } catch (e: Exception) {
                        error = e
                    }
                } else {
                    ResultHolder.throwOnFailure(result)
                    try {
                        val dataStore = monitor.dataStore
                        val update = DataUpdateTask(monitor, null, 1)
                        label = 1
                        if (dataStore.updateData(update, this) === suspended) {
                            return suspended
                        }
                        return done
                    } catch (e: Exception) {
                        error = e
                    }
                }
                Log.d(
                    "FirebaseSessions",
                    "App foregrounded, failed to update data. Message: " + error?.message
                )
                // If the monitor decides the current session should be kept, the failure is only
                // logged and nothing else changes.
                if (!monitor.shouldRegenerate(sessionData)) {
                    return done
                }
                val details = monitor.sessionGenerator.generateNewSession(sessionData.session)
                monitor.currentSessionData = SessionData.copyWith(sessionData, details, null, null, 4)
                val repository = monitor.sessionRepository as SessionRepository
                // The save runs in a new scope created from the repository's background context.
                // It is launched and not awaited, so updateSessionData below does not wait for it.
                CoroutineUtils.launch(
                    CoroutineUtils.createScope(repository.backgroundContext),
                    null,
                    SessionUpdateTask(repository, details, null),
                    3
                )
                val sessionId = details.sessionId
                val source = DataSource.FALLBACK
                label = 2
                if (SessionMonitor.updateSessionData(monitor, sessionId, source, this) !== suspended) {
                    return done
                }
                return suspended
            }

            // Case 8 asks the TopicsFutures client for the TopicsRequest held in input. The
            // fetched value is returned directly, or later, as the resume result at label 1.
            8 -> {
                val suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                    return result
                } else {
                    ResultHolder.throwOnFailure(result)
                    val client = (scope as TopicsFutures).client
                    val request = target as TopicsRequest
                    label = 1
                    val fetched = client.fetch(request, this)
                    return if (fetched !== suspended) fetched else suspended
                }
            }

            // Case 9 reads only the app_quality object of the fetched JSON held in scope. Each key
            // that is missing stays null, and without app_quality all four stay null.
            9 -> {
                val remote = target as RemoteSettings
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    val json = scope as JSONObject
                    Log.d("FirebaseSessions", "Fetched settings: " + json)
                    var sessionsEnabled: Boolean? = null
                    var samplingRate: Double? = null
                    var sessionTimeout: Int? = null
                    var cacheDuration: Int? = null
                    if (json.has("app_quality")) {
                        val appQuality = json.get("app_quality") as JSONObject
                        try {
                            sessionsEnabled = if (appQuality.has("sessions_enabled")) {
                                appQuality.get("sessions_enabled") as Boolean
                            } else {
                                null
                            }
                            samplingRate = if (appQuality.has("sampling_rate")) {
                                appQuality.get("sampling_rate") as Double
                            } else {
                                null
                            }
                            sessionTimeout = if (appQuality.has("session_timeout_seconds")) {
                                appQuality.get("session_timeout_seconds") as Int
                            } else {
                                null
                            }
                            cacheDuration = if (appQuality.has("cache_duration")) {
                                appQuality.get("cache_duration") as Int
                            } else {
                                null
                            }
                        } catch (e: JSONException) {
                            // Fields read before the JSONException keep their values, while
                            // cacheDuration is cleared so that the default is used below.
                            Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
                            cacheDuration = null
                        }
                    }
                    val cache = remote.settingsCache
                    // The cache entry combines the parsed values, the cache duration or
                    // RemoteSettings.defaultCacheDuration, and the current time in milliseconds as
                    // the fetch time.
                    val duration = cacheDuration ?: RemoteSettings.defaultCacheDuration
                    val fetchedAt = remote.timeProvider.currentTime().milliseconds
                    val configs = SessionConfigs(sessionsEnabled, samplingRate, sessionTimeout, duration, fetchedAt)
                    label = 1
                    if (cache.updateConfigs(configs, this) === suspended) {
                        return suspended
                    }
                }
                return done
            }


            // Case 15 runs the migration list held in input against the InitializerScope held in
            // scope.
            15 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    val initializer = scope as InitializerScope
                    val migrations = target as List<*>
                    label = 1
                    if (DataMigrations.runMigrations(migrations, initializer, this) === suspended) {
                        return suspended
                    }
                }
                return done
            }

            // Case 16 passes the DataState's value to the block kept in scope and returns whatever
            // the block produces, either directly or as the resume result.
            16 -> {
                val suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                    return result
                } else {
                    ResultHolder.throwOnFailure(result)
                    val block = scope as CoroutineImpl
                    val value = (target as DataState).value
                    label = 1
                    val returned = (block as Action2).invoke(value, this)
                    return if (returned !== suspended) returned else suspended
                }
            }

            // Case 17 hands the StoreMessage held in scope to handleUpdate of the
            // SingleProcessStore held in input.
            17 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    val message = scope as StoreMessage
                    val store = target as SingleProcessStore
                    label = 1
                    if (SingleProcessStore.handleUpdate(store, message, this) === suspended) {
                        return suspended
                    }
                }
                return done
            }

            // Case 18 drains an actor's queue. It requires a positive messageCount at the start,
            // then repeatedly receives a message and passes it to consumeMessage, decrementing the
            // count after each one. It returns Unit when the count reaches 0. Label 1 means it is
            // waiting to receive, with the consumer parked in scope; label 2 means a consumer call
            // suspended.
            18 -> {
                val actor = target as SimpleActor
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        ResultHolder.throwOnFailure(result)
                    } else {
                        // Resuming at label 1 means a message arrived as the result. The consumer
                        // parked in scope is taken back, scope is cleared, and the consumer runs
                        // with label 2.
                        val consumer: Action2 = scope as SuspendStateMachine
                        ResultHolder.throwOnFailure(result)
                        scope = null
                        label = 2
                        if (consumer.invoke(result, this) === suspended) {
                            return suspended
                        }
                    }
                    // For example, a count of 3 becomes 2 here and the loop receives again; a
                    // count of 1 becomes 0 and the body completes.
                    if (((actor.messageCount as AtomicCounter).value as AtomicInteger).decrementAndGet() == 0) {
                        return done
                    }
                } else {
                    ResultHolder.throwOnFailure(result)
                    // Starting without pending messages violates the precondition and throws
                    // "Check failed."
                    if (((actor.messageCount as AtomicCounter).value as AtomicInteger).get() <= 0) {
                        throw IllegalStateException("Check failed.")
                    }
                }
                actorLoop@ while (true) {
                    // Each round first checks the actor's coroutine context, so a cancelled actor
                    // stops before receiving.
                    CoroutineUtils.ensureActive((actor.scope as CoroutineScope).coroutineContext)
                    val consumer: Action2 = actor.consumeMessage as SuspendStateMachine
                    val channel = actor.messageQueue as ChannelBuffer
                    // The consumer is parked in scope before any suspension so that the label-1
                    // branch can find it again.
                    scope = consumer
                    label = 1
                    // Receive the next message from the channel, suspending while it is empty
                    val receivers = ChannelBuffer.receivers
                    val receiveSegment = ChannelBuffer.receiveSegment
                    var segment = receiveSegment.get(channel) as ChannelSegment
                    while (!channel.isClosedForReceive()) {
                        // Each receive claims the next counter value. With segment size S, the
                        // segment id is counter / S and the cell index is counter % S; for
                        // example, counter 2S+3 maps to segment 2, index 3.
                        val counter = receivers.getAndIncrement(channel)
                        val segmentSize = ChannelConstants.SEGMENT_SIZE.toLong()
                        val segmentId = counter / segmentSize
                        val index = (counter % segmentSize).toInt()
                        if (segment.id != segmentId) {
                            // If no matching segment is found, that counter is given up and a
                            // fresh one is claimed.
                            val found = channel.findSegmentReceive(segmentId, segment) ?: continue
                            segment = found
                        }
                        var element = channel.updateCellReceive(segment, index, counter, null)
                        val suspendMarker = ChannelConstants.SUSPEND
                        if (element === suspendMarker) {
                            throw IllegalStateException("unexpected")
                        }
                        val failedMarker = ChannelConstants.FAILED
                        // The cell could not deliver. Older segments are cleaned only when a
                        // sender had already claimed this counter, and then the loop claims a new
                        // counter.
                        if (element === failedMarker) {
                            if (counter < channel.sendersCount()) {
                                segment.cleanPrev()
                            }
                            continue
                        }
                        // The cell is empty and no waiter is installed yet. A cancellable
                        // continuation is created, and the same cell is tried again with that
                        // continuation as the waiter.
                        if (element === ChannelConstants.SUSPEND_NO_WAITER) {
                            val continuation = CoroutineUtils.getOrCreateCancellableContinuation(
                                com.bumptech.glide.e_2.o(this)
                            )
                            try {
                                val cellValue = channel.updateCellReceive(segment, index, counter, continuation)
                                // The waiter is now stored in the cell. Registering cancellation
                                // at that cell lets a cancelled receiver be removed from it.
                                if (cellValue === suspendMarker) {
                                    continuation.registerCancellation(segment, index)
                                } else if (cellValue === failedMarker) {
                                    if (counter < channel.sendersCount()) {
                                        segment.cleanPrev()
                                    }
                                    // This retry loop repeats the outer steps with the
                                    // continuation attached. A closed channel resumes the
                                    // continuation with the receive exception instead of a value.
                                    var retrySegment = receiveSegment.get(channel) as ChannelSegment
                                    while (true) {
                                        if (channel.isClosedForReceive()) {
                                            continuation.resumeWith(ResultHolder.createFailure(channel.receiveException()))
                                            break
                                        }
                                        val retryCounter = receivers.getAndIncrement(channel)
                                        val retrySize = ChannelConstants.SEGMENT_SIZE.toLong()
                                        val retryId = retryCounter / retrySize
                                        val retryIndex = (retryCounter % retrySize).toInt()
                                        val nextSegment: ChannelSegment
                                        if (retrySegment.id != retryId) {
                                            nextSegment = channel.findSegmentReceive(retryId, retrySegment) ?: continue
                                        } else {
                                            nextSegment = retrySegment
                                        }
                                        val retryValue = channel.updateCellReceive(
                                            nextSegment,
                                            retryIndex,
                                            retryCounter,
                                            continuation
                                        )
                                        retrySegment = nextSegment
                                        if (retryValue === ChannelConstants.SUSPEND) {
                                            continuation.registerCancellation(retrySegment, retryIndex)
                                            break
                                        }
                                        if (retryValue !== ChannelConstants.FAILED) {
                                            if (retryValue === ChannelConstants.SUSPEND_NO_WAITER) {
                                                throw IllegalStateException("unexpected")
                                            }
                                            retrySegment.cleanPrev()
                                            continuation.resume(retryValue, null)
                                            break
                                        }
                                        if (retryCounter < channel.sendersCount()) {
                                            retrySegment.cleanPrev()
                                        }
                                    }
                                } else {
                                    // A value was already there, so the continuation is resumed
                                    // synchronously and getResult below returns that value.
                                    segment.cleanPrev()
                                    continuation.resume(cellValue, null)
                                }
                            } catch (e: Throwable) {
                                // Any exception releases the continuation before it propagates, so
                                // the continuation is not left pending.
                                continuation.release()
                                throw e
                            }
                            element = continuation.getResult()
                        } else {
                            segment.cleanPrev()
                        }
                        // When this returns with label 1, a sender's resume later re-enters the
                        // label-1 branch with the message as the result.
                        if (element === suspended) {
                            return suspended
                        }
                        scope = null
                        label = 2
                        if (consumer.invoke(element, this) === suspended) {
                            return suspended
                        }
                        if (((actor.messageCount as AtomicCounter).value as AtomicInteger).decrementAndGet() == 0) {
                            return done
                        }
                        continue@actorLoop
                    }
                    // The receive loop only ends when the channel is closed for receiving, and
                    // then the channel's receive exception is thrown.
                    throw channel.receiveException()
                }
            }

            19 -> return cropImage(result)
            20 -> return loadRotatedBitmap(result)
            // Case 21 guards an edit with the storage's editing flag. The flag is set before the
            // update and reset to false on every exit: success, a thrown update, a failed resume,
            // or a failed cast. The Preferences produced by the update are returned.
            21 -> {
                val storage = scope as JavaDataStorage
                val editing = storage.editing
                val suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                var output: Any? = null
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    try {
                        ResultHolder.throwOnFailure(result)
                        output = result
                    } catch (e: Throwable) {
                        editing.set(false)
                        throw e
                    }
                } else {
                    ResultHolder.throwOnFailure(result)
                    if (editing.get() == true) {
                        // A nested edit throws before touching the flag, so the outer edit's flag
                        // stays true until that outer edit finishes.
                        throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                    }
                    editing.set(true)
                    try {
                        val dataStore = storage.dataStore
                        // The input becomes a TransformTask, which is wrapped in an EditTask and
                        // applied through the data store's updateData.
                        val transform = TransformTask(target, null, 9)
                        label = 1
                        output = dataStore.updateData(EditTask(transform, null, 1), this)
                        if (output === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        editing.set(false)
                        throw e
                    }
                }
                val preferences = try {
                    output as Preferences?
                } catch (e: Throwable) {
                    editing.set(false)
                    throw e
                }
                editing.set(false)
                return preferences
            }

            // Case 22 takes the first Preferences from the storage's data flow and looks up the
            // PreferenceKey held in input.
            22 -> {
                val suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                val output: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                    output = result
                } else {
                    ResultHolder.throwOnFailure(result)
                    val data = (scope as JavaDataStorage).dataStore.data
                    label = 1
                    output = FlowOperators.first(data, this)
                    if (output === suspended) {
                        return suspended
                    }
                }
                val preferences = output as Preferences?
                if (preferences != null) {
                    val key = target as PreferenceKey
                    var value: Any? = preferences.preferencesMap.get(key)
                    // A stored ByteArray is returned as a copy, so the caller cannot change the
                    // array held in the preferences map.
                    if (value is ByteArray) {
                        value = value.copyOf()
                    }
                    if (value != null) {
                        return value
                    }
                }
                // -1L is returned when no Preferences arrived or the key has no value. For
                // example, a missing key gives -1L, while a stored 5L gives 5L.
                return -1L
            }

            else -> {
                // The default case queries "inapp" purchases for "premium_hairstyle" through the
                // holder's BillingRepository and collects them with LambdaCollector(3, holder,
                // input). It completes with Unit when the collection finishes.
                val holder = scope as PremiumStatusHolder
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultHolder.throwOnFailure(result)
                } else {
                    ResultHolder.throwOnFailure(result)
                    val purchases = BillingRepository.queryPurchases(
                        holder.billingRepository as BillingRepository,
                        "premium_hairstyle",
                        "inapp"
                    )
                    val collector = LambdaCollector(3, holder, target)
                    label = 1
                    if (purchases.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return done
            }
        }
    }
}
