// Out-of-build parts of app.media.AppMediaManager (src/main/java/app/media/AppMediaManager.kt): the library
// supertypes, constructors and members of the merged class, kept as they were.
package app.media

import adapters.ValueStream
import adapters.ValueStreamImpl
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.widget.FrameLayout
import androidx.fragment.app.f1_2
import androidx.fragment.app.k0_2
import androidx.fragment.app.o0_2
import app.context.ExecutionContext
import app.flow.FlowConfig
import app.flow.FlowCoordinator
import app.flow.FlowMonitor
import app.flow.FlowStore
import app.platform.AppHandle
import app.ui.common.SyncRunnable
import backend.BackendRegistry
import cache.CacheCleaner
import cache.FileList
import com.applovin.mediation.AppLovinUtils
import com.applovin.sdk.AppLovinAdSize
import com.canhub.cropper.CropImageActivity
import com.google.android.gms.ads.AdSize
import com.zenrilix.ai.R
import com.ironsource.sdk.controller.a0_2
import components.BlockedPublisher
import components.ComponentSpec
import components.DeferredValue
import components.Dependency
import components.DependencyContainer
import components.QualifiedType
import cropping.ImagePickListener
import di.SourceFactory
import di.SourceProvider
import events.Publisher
import identity.IdentitySource
import injection.Provider
import instances.InstanceHolder
import mediafiles.MediaFiles
import providers.ValueProvider
import provision.Factory
import results.ResultForwarder
import rewardfull.RewardFullAd
import rewardfull.RewardFullAds
import scheduling.WorkScheduler
import sessions.SessionClock
import sessions.SessionConfig
import sessions.SessionService
import sessions.SessionSettings
import splash.SplashAd
import storage.EventStore
import synchronization.SyncGuard
import java.io.File
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.regex.Pattern
class AppMediaManager : Factory, com.google.ads.mediation.applovin.e_2, DependencyContainer, CacheCleaner, SourceFactory {
    constructor() {
        kind = 7
    }

    override fun get(c: Class<*>): Any? {
        // Only the Class overload swaps a Publisher for a BlockedPublisher. The QualifiedType
        // overload returns whatever the container gives.
        if (!(first as Set<*>).contains(QualifiedType.of(c))) {
            val message = "Attempting to request an undeclared dependency $c."
            throw k0_2(message)
        }
        val instance = (fifth as DependencyContainer).get(c)
        if (c != Publisher::class.java) {
            return instance
        }
        // This cast throws if the container returns something that is not a Publisher for that
        // type.
        instance as Publisher
        // Publishers are never handed out directly
        return BlockedPublisher()
    }

    override fun get(type: QualifiedType): Any? {
        if (!(first as Set<*>).contains(type)) {
            throw k0_2("Attempting to request an undeclared dependency $type.")
        }
        return (fifth as DependencyContainer).get(type)
    }

    override fun getDeferred(type: QualifiedType): DeferredValue {
        if (!(third as Set<*>).contains(type)) {
            throw k0_2("Attempting to request an undeclared dependency Deferred<$type>.")
        }
        return (fifth as DependencyContainer).getDeferred(type)
    }

    override fun getProvider(c: Class<*>): ValueProvider {
        return getProvider(QualifiedType.of(c))
    }

    override fun getProvider(type: QualifiedType): ValueProvider {
        if (!(second as Set<*>).contains(type)) {
            throw k0_2("Attempting to request an undeclared dependency Provider<$type>.")
        }
        return (fifth as DependencyContainer).getProvider(type)
    }

    override fun getAll(type: QualifiedType): Set<*> {
        if (!(fourth as Set<*>).contains(type)) {
            throw k0_2("Attempting to request an undeclared dependency Set<$type>.")
        }
        return (fifth as DependencyContainer).getAll(type)
    }

    override fun get(): Any? {
        // Any kind other than 0 and 8 takes the FlowCoordinator branch, which expects providers
        // for the clock, identity, config and store, plus a source for the monitor, in the first
        // to fifth slots.
        when (kind) {
            0 -> {
                val executor = (first as Provider).get() as Executor
                val backendRegistry = (second as Provider).get() as BackendRegistry
                val workScheduler = (fifth as WorkScheduler).get() as WorkScheduler
                val eventStore = (third as Provider).get() as EventStore
                val guard = (fourth as Provider).get() as SyncGuard
                return EventDispatcher(executor, backendRegistry, workScheduler, eventStore, guard)
            }
            8 -> {
                val app = (fourth as InstanceHolder).value as AppHandle
                val identity = (first as Provider).get() as IdentitySource
                val flowConfig = (second as Provider).get() as FlowConfig
                val sessionSettings = (fifth as SourceProvider).get() as SessionSettings
                val context = (third as Provider).get() as ExecutionContext
                return SessionService(app, identity, flowConfig, sessionSettings, context)
            }
            else -> {
                val clock = (first as Provider).get() as SessionClock
                val identity = (second as Provider).get() as IdentitySource
                val config = (third as Provider).get() as SessionConfig
                val store = (fourth as Provider).get() as FlowStore
                val monitor = (fifth as SourceProvider).get() as FlowMonitor
                return FlowCoordinator(clock, identity, config, store, monitor)
            }
        }
    }

    fun getDeferred(c: Class<*>): DeferredValue {
        return getDeferred(QualifiedType.of(c))
    }

    fun getGalleryIntents(packageManager: PackageManager, action: String): ArrayList<Intent> {
        val intents = ArrayList<Intent>()
        // GET_CONTENT is sent without a data URI. Other actions target the shared external images
        // collection.
        val intent = if (action == "android.intent.action.GET_CONTENT") {
            Intent(action)
        } else {
            Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        intent.type = "image/*"
        // API 33 and later use the ResolveInfoFlags overload of queryIntentActivities.
        val activities: List<ResolveInfo> = if (Build.VERSION.SDK_INT >= 33) {
            packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0L))
        } else {
            packageManager.queryIntentActivities(intent, 0)
        }
        for (info in activities) {
            val target = Intent(intent)
            val activityInfo = info.activityInfo
            // Each copy names an exact activity, so each chooser entry opens that one app.
            target.component = ComponentName(activityInfo.packageName, activityInfo.name)
            target.setPackage(info.activityInfo.packageName)
            intents.add(target)
        }
        // Preferred gallery apps are moved to the front, in the order of the preference list
        val preferred = ArrayList<Intent>()
        // Only the first intent per package is moved. For example, resolved [X, photos, miui]
        // becomes [photos, miui, X].
        for (packageName in third as List<String>) {
            val match = intents.firstOrNull { it.getPackage() == packageName }
            if (match != null) {
                intents.remove(match)
                preferred.add(match)
            }
        }
        intents.addAll(0, preferred)
        return intents
    }

    fun getVideoFilterPath(): String {
        // The lazy path getters use first as the root directory and cache their results in second
        // (reward), third (brand), fourth (splash) and fifth (default). This relies on the slots
        // being empty strings or null, as after the no-argument constructor.
        if (fifth as String? == null) {
            fifth = a0_2.i(StringBuilder().append(first as String?), File.separator, "video_default")
            val dir = File(fifth as String)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
        return fifth as String
    }

    // Trims each cache directory that has reached its limit, sparing files that are still in use
    @Synchronized
    fun cacheMediaFileStrategy() {
        val list = listCachedFiles()
        var usedPaths: HashSet<String>? = null
        for (fileList in list) {
            val files = fileList.files
            // A null file array means the directory could not be listed, and it is skipped.
            // Trimming starts only once the count reaches maxNum.
            if (files != null && files.size >= fileList.maxNum) {
                // The in-use path set is built at most once per call, and only if some directory
                // needs trimming.
                if (usedPaths == null) {
                    usedPaths = getUsedMediaPath()
                }
                // This keeps the first maxNum-2 files in sorted order. For example, with maxNum 10
                // and 12 files, indices 8 to 11 are deleted unless they are in use.
                var saveNum = fileList.maxNum - 2
                if (saveNum < 0) {
                    saveNum = 0
                }
                val cached = fileList.files
                if (saveNum < 0 || cached == null) {
                    continue
                }
                try {
                    if (cached.size > saveNum) {
                        // asList wraps the array, so sorting it also reorders cached.
                        val sorted = cached.asList()
                        Collections.sort(sorted, androidx.recyclerview.widget.q_2(5))
                        while (saveNum < sorted.size) {
                            if (!usedPaths.contains(sorted[saveNum].absolutePath)) {
                                sorted[saveNum].delete()
                            }
                            ++saveNum
                        }
                    }
                } catch (error: Throwable) {
                }
            }
        }
    }

    fun listCachedFiles(): ArrayList<FileList> {
        val data: ArrayList<FileList> = ArrayList()

        val listRewardFull: Array<File>? = File(getRewardFullPath()).listFiles()
        data.add(FileList(listRewardFull, com.bumptech.glide.c_2.c))

        val listSplash: Array<File>? = File(getSplashPath()).listFiles()
        data.add(FileList(listSplash, com.bumptech.glide.c_2.b))

        // The brand directory is built the same way as the other lazy paths, but inline.
        if (third as String? == null) {
            third = a0_2.i(StringBuilder().append(first as String?), File.separator, "video_brand")
            val dir = File(third as String)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
        val listVideoBrand: Array<File>? = File(third as String).listFiles()
        data.add(FileList(listVideoBrand, com.bumptech.glide.c_2.d))

        val listVideoDefault: Array<File>? = File(getVideoFilterPath()).listFiles()
        data.add(FileList(listVideoDefault, com.bumptech.glide.c_2.e))

        return data
    }

    fun peekOperation(): String? {
        val queue = fourth as ArrayDeque<*>
        // All queue access synchronizes on the deque itself, the same lock that loadQueue uses.
        synchronized(queue) {
            return queue.peek() as String?
        }
    }

    fun getRewardFullPath(): String {
        if (second as String? == null) {
            second = a0_2.i(StringBuilder().append(first as String?), File.separator, "video_reward_full")
            val dir = File(second as String)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
        return second as String
    }

    fun removeOperation(item: Any?): Boolean {
        val queue = fourth as ArrayDeque<Any?>
        synchronized(queue) {
            val removed = queue.remove(item)
            // Follow-up work is scheduled only when an item was actually removed.
            if (removed) {
                (fifth as ScheduledThreadPoolExecutor).execute(SyncRunnable(this, 0))
            }
            return removed
        }
    }

    override fun onInitializeSuccess() {
        val bannerAd = fifth as com.google.ads.mediation.applovin.c_2
        val sdkFactory = bannerAd.d
        val context = first as Context
        // The SDK, zone id and ad view must be set on the banner object before loading, because
        // the load callbacks go to that same object.
        bannerAd.b = sdkFactory.b(context)
        bannerAd.c = AppLovinUtils.retrieveZoneId(second as Bundle)
        val adSize = third as AppLovinAdSize
        Log.d("c", "Requesting banner of size " + adSize + " for zone: " + bannerAd.c)
        val sdk = bannerAd.b
        val size = fourth as AdSize
        val params = FrameLayout.LayoutParams(size.getWidthInPixels(context), size.getHeightInPixels(context))
        val layout = FrameLayout(context)
        layout.layoutParams = params
        bannerAd.a = com.google.ads.mediation.applovin.b_2(sdk, adSize, layout, context)
        bannerAd.a.a.setAdDisplayListener(bannerAd)
        bannerAd.a.a.setAdClickListener(bannerAd)
        bannerAd.a.a.setAdViewEventListener(bannerAd)
        // An empty zone id falls back to loading by ad size.
        if (!TextUtils.isEmpty(bannerAd.c)) {
            bannerAd.b.adService.loadNextAdForZoneId(bannerAd.c, bannerAd)
            return
        }
        bannerAd.b.adService.loadNextAd(adSize, bannerAd)
    }

    fun putValue(value: Any?, key: String) {
        (first as LinkedHashMap<String, Any?>)[key] = value
        val stream = (third as LinkedHashMap<*, *>)[key] as ValueStream?
        if (stream != null) {
            (stream as ValueStreamImpl).update(value)
        }
        val mutableStream = (fourth as LinkedHashMap<*, *>)[key] as ValueStream?
        if (mutableStream != null) {
            (mutableStream as ValueStreamImpl).update(value)
        }
    }

    fun getAll(c: Class<*>): Set<*> {
        return getAll(QualifiedType.of(c))
    }

    fun getSplashPath(): String {
        if (fourth as String? == null) {
            fourth = a0_2.i(StringBuilder().append(first as String?), File.separator, "video_splash")
            val dir = File(fourth as String)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
        return fourth as String
    }

    constructor(activity: CropImageActivity, listener: ImagePickListener?) {
        kind = 10
        first = listener
        val string = activity.getString(R.string.pick_image_chooser_title)
        second = string
        third = listOf(
            "com.google.android.apps.photos", "com.google.android.apps.photosgo",
            "com.sec.android.gallery3d", "com.oneplus.gallery", "com.miui.gallery"
        )
        // The preferred gallery packages in the third slot decide the order used by
        // getGalleryIntents.
        fifth = activity.registerForActivityResult(f1_2(6), ResultForwarder(this, 10))
    }

    constructor(initialState: Map<String, Any?>) {
        kind = 3
        // The initial map is copied, so later puts do not change the caller's map.
        first = initialState.toMutableMap()
        second = LinkedHashMap<Any?, Any?>()
        third = LinkedHashMap<Any?, Any?>()
        fourth = LinkedHashMap<Any?, Any?>()
        fifth = o0_2(this, 3)
    }

    constructor(executor: Provider, backendRegistry: Provider, workScheduler: WorkScheduler, eventStore: Provider, guard: Provider) {
        kind = 0
        first = executor
        second = backendRegistry
        fifth = workScheduler
        third = eventStore
        fourth = guard
    }

    constructor(component: ComponentSpec, container: DependencyContainer) {
        kind = 2
        val direct = HashSet<QualifiedType>()
        val providers = HashSet<QualifiedType>()
        val deferred = HashSet<QualifiedType>()
        val setDirect = HashSet<QualifiedType>()
        val setProviders = HashSet<QualifiedType>()
        val dependencies = component.dependencies
        val publishedEvents = component.publishedEvents
        for (dependency in dependencies as Set<Dependency>) {
            val injectionType = dependency.injectionType
            val multiplicity = dependency.multiplicity
            val target = dependency.target
            // Injection type 0 is direct and type 2 is deferred; anything else is a provider.
            // Multiplicity 2 sends direct and provider dependencies to the set variants.
            if (injectionType == 0) {
                if (multiplicity == 2) {
                    setDirect.add(target)
                    continue
                }
                direct.add(target)
                continue
            }
            if (injectionType == 2) {
                deferred.add(target)
                continue
            }
            if (multiplicity == 2) {
                setProviders.add(target)
                continue
            }
            providers.add(target)
        }
        // A component that publishes events may request a Publisher, which get(Class) then blocks.
        if (!publishedEvents.isEmpty()) {
            direct.add(QualifiedType.of(Publisher::class.java))
        }
        first = Collections.unmodifiableSet(direct)
        second = Collections.unmodifiableSet(providers)
        third = Collections.unmodifiableSet(deferred)
        fourth = Collections.unmodifiableSet(setDirect)
        Collections.unmodifiableSet(setProviders)
        fifth = container
    }

    constructor(app: InstanceHolder, identity: InstanceHolder, flowConfig: SourceProvider, sessionSettings: SourceProvider, context: InstanceHolder) {
        kind = 8
        fourth = app
        first = identity
        second = flowConfig
        fifth = sessionSettings
        third = context
    }

    /**
     * In this layout, the fourth slot is the queue, first holds the preferences, second the
     * storage key, and third the separator.
     */
    constructor(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor) {
        kind = 6
        fourth = ArrayDeque<String>()
        first = preferences
        second = "topic_operation_queue"
        third = ","
        fifth = executor
    }

    constructor(
        bannerAd: com.google.ads.mediation.applovin.c_2, context: Context, serverParameters: Bundle,
        appLovinAdSize: AppLovinAdSize, adSize: AdSize
    ) {
        kind = 1
        fifth = bannerAd
        first = context
        second = serverParameters
        third = appLovinAdSize
        fourth = adSize
    }

    companion object {
        @JvmStatic
        fun loadQueue(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor): AppMediaManager {
            val manager = AppMediaManager(preferences, executor)
            val queue = manager.fourth as ArrayDeque<String>
            synchronized(queue) {
                queue.clear()
                val stored = (manager.first as SharedPreferences).getString(manager.second as String, "")
                // A stored value that does not contain the separator leaves the queue empty, even
                // if it is not blank.
                if (stored == null || TextUtils.isEmpty(stored) || !stored.contains(manager.third as String)) {
                    return manager
                }
                // The separator is compiled as a regular expression. The limit -1 keeps trailing
                // empty items, which are skipped below. For example, "a,b," gives a and b.
                val items = Pattern.compile(manager.third as String).split(stored, -1)
                if (items.isEmpty()) {
                    Log.e(
                        "FirebaseMessaging",
                        "Corrupted queue. Please check the queue contents and item separator provided"
                    )
                }
                for (item in items) {
                    if (!TextUtils.isEmpty(item)) {
                        queue.add(item)
                    }
                }
            }
            return manager
        }

        @JvmStatic
        fun getUsedMediaPath(): HashSet<String> {
            val usedMediaPath = HashSet<String>()
            // Both the media directory and the media file of every live splash and reward ad are
            // protected. Null ads and those without a template or campaign are skipped.
            for (splashAd in SplashAd.adMap.values as Collection<SplashAd?>) {
                if (splashAd != null) {
                    val template = splashAd.template
                    if (template != null) {
                        usedMediaPath.add(MediaFiles.getFileDir(template.mzz(), template.yt()).absolutePath)
                        usedMediaPath.add(MediaFiles.pathName(template.mzz(), template.yt()).absolutePath)
                    }
                }
            }
            for (mixAd in RewardFullAds.adMap.values as Collection<RewardFullAd?>) {
                if (mixAd != null) {
                    val campaign = mixAd.campaign
                    if (campaign != null) {
                        usedMediaPath.add(MediaFiles.getFileDir(campaign.mzz(), campaign.yt()).absolutePath)
                        usedMediaPath.add(MediaFiles.pathName(campaign.mzz(), campaign.yt()).absolutePath)
                    }
                }
            }
            return usedMediaPath
        }
    }
