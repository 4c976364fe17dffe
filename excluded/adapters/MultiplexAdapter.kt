/*
 * Puts many unrelated listener, factory, provider and bridge interfaces on one class. Each method
 * casts delegate to the type its role expects, so calling a method that does not match the
 * instance's role throws ClassCastException. The secondary constructors fix the kind for common
 * roles: 0 for a suspending block, 14 for a bounded object pool, 16 for a RecyclerView, 17 for
 * default loader settings, 20 for a content provider client, and 26 or 29 for content info
 * wrappers. Methods that two roles share, such as collect, get, build, onAdLoaded and toString,
 * branch on kind to pick one.
 */
package adapters

import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.appcompat.widget.ViewUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.google.ads.mediation.ironsource.IronSourceMediationAdapter
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.zenrilix.ai.R
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ironsourceads.InitListener

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.channels.FileChannel
import java.util.ArrayDeque
import java.util.concurrent.ExecutorService

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

import viewcompat.InsetsWrapper
import flowsupport.CheckedCollector
import be.IntStateFlow
import kotlin.coroutines.coroutineContext

// Each instance serves a single role, selected by [kind]; [delegate] holds the object that role works on.
@Suppress("UNCHECKED_CAST", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class MultiplexAdapter(@JvmField var delegate: Any?, @JvmField val kind: Int) :
    SerializerTable,
    adloading.AdLoadListener,
    OnUserEarnedRewardListener,
    files.ChannelSource,
    viewcompat.InsetsListener,
    InitListener,
    fontquery.QueryClient,
    accessibility.ViewCommand,
    modelloading.LoaderFactory,
    encoding.DataEncoder,
    webviewsupport.ProviderFactory,
    caching.CacheFactory,
    PAGRewardedAdInteractionListener,
    SuccessContinuation<Any?, Any?>,
    org.chromium.net.c_2,
    suppliers.ValueSupplier,
    viewcompat.ContentInfoSource,
    transport.TransportProvider,
    factories.InstanceFactory {

    override fun getWrapped(): ContentInfo {
        return delegate as ContentInfo
    }

    /**
     * Returns the factory's feature list as is, while the other factory getters first pass their
     * result through ReflectionBridge.castTo.
     */
    override fun getSupportedFeatures(): Array<String> {
        return (delegate as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    /**
     * A null client, possible when the content-resolver constructor found no provider, returns at
     * once. Otherwise the first matching type check decides between close, the helper call and
     * release.
     */
    override fun close() {
        val client = delegate as ContentProviderClient? ?: return
        if (client is AutoCloseable) {
            client.close()
            return
        }
        if (client is ExecutorService) {
            com.google.android.material.timepicker.a.y(client)
            return
        }
        client.release()
    }

    /**
     * Kind 0 runs the stored block against a CheckedCollector bound to the caller's coroutine
     * context, and the finally releases it even if the block throws or is cancelled. Every other
     * kind collects the IntStateFlow through a ForwardingCollector of kind 1.
     */
    override suspend fun collect(collector: Collector) {
        when (kind) {
            0 -> {
                val checkedCollector = CheckedCollector(collector, coroutineContext)
                try {
                    (delegate as suspend (Collector) -> Unit)(checkedCollector)
                } finally {
                    checkedCollector.releaseIntercepted()
                }
            }
            else -> {
                (delegate as IntStateFlow).collect(ForwardingCollector(collector, 1))
            }
        }
    }

    /**
     * The raw provider object is converted to the boundary interface type by
     * ReflectionBridge.castTo before it is returned.
     */
    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        val webView = (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        return boundary.ReflectionBridge.castTo(WebViewProviderBoundaryInterface::class.java, webView)
            as WebViewProviderBoundaryInterface
    }

    /**
     * Makes a new CacheLoader on each call from the stored pair: first is the key source, second
     * the object pool.
     */
    override fun create(): Any {
        val holder = delegate as pairs.PairHolder
        return diskcache.CacheLoader(holder.first as keys.KeySource, holder.second as pools.ObjectPool)
    }

    @Throws(IOException::class)
    override fun openChannel(): FileChannel {
        val descriptor = delegate as ParcelFileDescriptor
        // A stat size of -1 means the descriptor is not a regular file. It is closed before the
        // throw so it does not leak.
        return if (descriptor.statSize == -1L) {
            descriptor.close()
            throw IllegalArgumentException("Not a file: $descriptor")
        } else {
            // Wrapping in AutoCloseInputStream makes the descriptor close along with the stream.
            ParcelFileDescriptor.AutoCloseInputStream(descriptor).getChannel()
        }
    }

    /**
     * Returns null without querying when no client was acquired. A RemoteException is logged and
     * also turns into null, so callers must treat null as a failed query. The selection is fixed,
     * and selectionArgs fills its single placeholder.
     */
    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val client = delegate as ContentProviderClient? ?: return null
        return try {
            client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (exception: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", exception)
            null
        }
    }

    /**
     * Kind 6 returns the package name of the Context from the wrapped provider and throws
     * NullPointerException if that is null. Every other kind builds a new SettingsLoader from the
     * component's value.
     */
    override fun get(): Any {
        if (kind == 6) {
            val provider = delegate as providers.InstanceProvider
            return (provider.get() as Context).packageName
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }

        val extension = delegate as components.ComponentRef
        val untyped = extension.value
        return settings.SettingsLoader(untyped as appcore.AppHandle)
    }

    /**
     * Same castTo conversion as createWebView, here for the profile store.
     */
    override fun getProfileStore(): ProfileStoreBoundaryInterface {
        val store = (delegate as WebViewProviderFactoryBoundaryInterface).getProfileStore()
        return boundary.ReflectionBridge.castTo(ProfileStoreBoundaryInterface::class.java, store)
            as ProfileStoreBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface {
        val statics = (delegate as WebViewProviderFactoryBoundaryInterface).getStatics()
        return boundary.ReflectionBridge.castTo(StaticsBoundaryInterface::class.java, statics)
            as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        val converter =
            (delegate as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter()
        return boundary.ReflectionBridge.castTo(WebkitToCompatConverterBoundaryInterface::class.java, converter)
            as WebkitToCompatConverterBoundaryInterface
    }

    /**
     * Sets the action bar margins from the system window insets and keeps a status guard view
     * sized to the top inset. It then dispatches insets to the view, with the top inset consumed
     * when the guard shows and overlay mode is off. All layout state lives on the CompatDelegate,
     * so repeated passes reuse it.
     */
    override fun onApplyInsets(view: View, insets: InsetsWrapper): InsetsWrapper {
        val originalInsetTop = insets.top()
        val state = delegate as delegates.CompatDelegate
        val context = state.context
        var insetTop = originalInsetTop
        var statusGuardVisible = false
        val actionBar = state.actionBarView
        // Only an action bar with margin layout params is adjusted. Without one, only the guard
        // visibility step and the dispatch below run.
        if (actionBar != null && actionBar.layoutParams is ViewGroup.MarginLayoutParams) {
            var layoutChanged = false
            val layoutParams = state.actionBarView!!.layoutParams as ViewGroup.MarginLayoutParams
            // A hidden action bar gets its top margin reset to 0. statusGuardVisible stays false,
            // so any guard is hidden below.
            if (!state.actionBarView!!.isShown) {
                if (layoutParams.topMargin != 0) {
                    layoutParams.topMargin = 0
                    layoutChanged = true
                }
            } else {
                // The two Rects are allocated once and then reused on every later pass.
                if (state.tempInsets == null) {
                    state.tempInsets = Rect()
                    state.tempLocalInsets = Rect()
                }
                val insetsRect = state.tempInsets!!
                val overlayRect = state.tempLocalInsets!!
                insetsRect.set(insets.left(), insets.top(), insets.right(), insets.bottom())
                // After this call, insetsRect holds the insets the sub-decor should fit; its top,
                // left and right become the action bar margins.
                ViewUtils.computeFitSystemWindows(state.subDecor, insetsRect, overlayRect)
                val top = insetsRect.top
                val left = insetsRect.left
                val right = insetsRect.right
                val rootView = state.subDecor
                val boundAccessibilityAction = viewcompat.ViewInsets.viewMap
                val windowInsetsCompat = viewcompat.RootInsets.get(rootView)
                // Missing root insets count as 0, so the guard then has no side margins.
                val displayCutoutLeft = windowInsetsCompat?.left() ?: 0
                val displayCutoutRight = windowInsetsCompat?.right() ?: 0
                if (layoutParams.topMargin != top ||
                    layoutParams.leftMargin != left ||
                    layoutParams.rightMargin != right
                ) {
                    layoutChanged = true
                    layoutParams.topMargin = top
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                }
                // The guard is created lazily on the first positive top inset. It starts GONE (8)
                // and is added with MATCH_PARENT width (-1) and the action bar's top margin as its
                // height.
                if (top > 0 && state.statusGuard == null) {
                    val statusGuard = View(context)
                    state.statusGuard = statusGuard
                    statusGuard.setVisibility(8)
                    val statusParams =
                        FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51).apply {
                            leftMargin = displayCutoutLeft
                            rightMargin = displayCutoutRight
                        }
                    state.subDecor.addView(state.statusGuard, -1, statusParams)
                } else {
                    // An existing guard is updated only when its height or side margins differ, so
                    // an unchanged pass requests no layout.
                    val status_view = state.statusGuard
                    if (status_view != null) {
                        val params = status_view.layoutParams as ViewGroup.MarginLayoutParams
                        if (params.height != layoutParams.topMargin ||
                            params.leftMargin != displayCutoutLeft ||
                            params.rightMargin != displayCutoutRight
                        ) {
                            params.height = layoutParams.topMargin
                            params.leftMargin = displayCutoutLeft
                            params.rightMargin = displayCutoutRight
                            state.statusGuard!!.setLayoutParams(params)
                        }
                    }
                }

                statusGuardVisible = state.statusGuard != null
                // The color is set only while the guard is not yet visible (0), so a guard that is
                // already shown keeps its color.
                if (statusGuardVisible && state.statusGuard!!.getVisibility() != 0) {
                    val guard = state.statusGuard!!
                    // Light status bar icons get the light guard color.
                    val color =
                        if ((guard.getWindowSystemUiVisibility() and 8192) != 0) {
                            colors.ColorResolver.getColor(
                                context,
                                R.color.abc_decor_view_status_guard_light,
                            )
                        } else {
                            colors.ColorResolver.getColor(
                                context,
                                R.color.abc_decor_view_status_guard,
                            )
                        }
                    guard.setBackgroundColor(color)
                }
                // Outside overlay mode the guard covers the status bar area, so a top inset of 0
                // is passed on. Overlay mode keeps the full top inset for the content.
                if (!state.overlayMode && statusGuardVisible) {
                    insetTop = 0
                }
            }
            // setLayoutParams runs only after a real margin change, which avoids a needless
            // relayout.
            if (layoutChanged) {
                state.actionBarView!!.setLayoutParams(layoutParams)
            }
        }
        val guard = state.statusGuard
        if (guard != null) {
            // Runs even without an action bar, so an existing guard is then hidden.
            guard.setVisibility(if (statusGuardVisible) 0 else 8)
        }
        // New insets are built only when the top changed. For example, top 63 with the guard shown
        // and overlay off dispatches top 0, with left, right and bottom unchanged.
        return viewcompat.ViewInsets.dispatchInsets(
            view,
            if (insetTop != originalInsetTop) {
                insets.replace(insets.left(), insetTop, insets.right(), insets.bottom())
            } else {
                insets
            },
        )
    }

    /**
     * Kind 17 returns a DirectLoader over the stored settings and ignores the catalog. Other kinds
     * treat delegate as Resources and give ResourceLoader the catalog's Uri-to-InputStream loader.
     */
    override fun build(factory: modelloading.LoaderCatalog): modelloading.Loader {
        if (kind == 17) {
            return modelloading.DirectLoader(delegate as modelloading.LoaderSettings, 1)
        }

        val resources = delegate as Resources
        return modelloading.ResourceLoader(resources, factory.loaderFor(Uri::class.java, InputStream::class.java))
    }

    override fun getSource(): Int {
        return (delegate as ContentInfo).getSource()
    }

    override fun getClip(): ClipData {
        return (delegate as ContentInfo).getClip()
    }

    /**
     * The target index is the given pager's current item minus one; for example, item 3 gives 2.
     * That index goes to the pager held by PagerCommands, and the command returns true in every
     * case.
     */
    override fun perform(view: View): Boolean {
        val pager = view as ViewPager2
        val previousItem = pager.getCurrentItem() - 1
        val wrapper = (delegate as pagers.PagerCommands).viewPager
        val nested_pager = wrapper as ViewPager2
        if (nested_pager.r) {
            nested_pager.c(previousItem, true)
        }
        return true
    }

    override fun getFlags(): Int {
        return (delegate as ContentInfo).getFlags()
    }

    /**
     * Copies the whole stream into the file through a 65536-byte buffer borrowed from the pool.
     * Returns true when the copy completes and false on any IOException.
     */
    override fun encode(source: Any, file: File, options: encoding.EncodeOptions): Boolean {
        val data = source as InputStream
        val pool = delegate as buffers.BufferPool
        val buffer = pool.acquire(ByteArray::class.java, 65536) as ByteArray
        var os: OutputStream? = null
        return try {
            val outputStream = FileOutputStream(file)
            os = outputStream
            while (true) {
                val run = data.read(buffer)
                // A read of 0 bytes is written as an empty chunk; only -1 ends the loop.
                if (run != -1) {
                    outputStream.write(buffer, 0, run)
                } else {
                    outputStream.close()
                    break
                }
            }
            true
        } catch (exception: IOException) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is on for
            // this tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d(
                    "StreamEncoder",
                    "Failed to encode data onto the OutputStream",
                    exception,
                )
            }
            false
        } finally {
            // Closing again after a successful close is harmless, and a close error is ignored so
            // the buffer is still released.
            os?.let {
                try {
                    it.close()
                } catch (ignored: IOException) {
                }
            }
            // The buffer goes back to the pool on every path, including failure.
            pool.release(buffer)
        }
    }

    /**
     * Each callback of this kind relays to the bridge's callback when one is set; with none set,
     * the event is dropped.
     */
    override fun onAdClicked() {
        val listener = (delegate as rewardedmediation.RewardedAdBridge).callback
        listener?.reportAdClicked()
    }

    override fun onAdDismissed() {
        val listener = (delegate as rewardedmediation.RewardedAdBridge).callback
        listener?.onAdClosed()
    }

    /**
     * Stores the loaded ad in the cache under the slot's key. Kind 2 stores the triple's first
     * item as a rewarded entry; every other kind stores it as a display entry.
     */
    override fun onAdLoaded() {
        if (kind == 2) {
            val registration = delegate as holders.TripleHolder
            val cache = registration.third as adcache.AdCache
            cache.entries.put(
                (registration.second as adloading.AdSlot).key,
                registration.first as rewardedads.RewardedAdEntry,
            )
            return
        }

        val registration = delegate as holders.TripleHolder
        val cache = registration.third as adcache.AdCache
        cache.entries.put(
            (registration.second as adloading.AdSlot).key,
            registration.first as displayads.DisplayAdEntry,
        )
    }

    /**
     * Reports the open first and then the impression, both only when a callback is set.
     */
    override fun onAdShowed() {
        val mediationCallbackHolder = delegate as rewardedmediation.RewardedAdBridge
        val listener = mediationCallbackHolder.callback
        if (listener != null) {
            listener.onAdOpened()
            mediationCallbackHolder.callback!!.reportAdImpression()
        }
    }

    /**
     * Only the error message reaches the callback; the error code is not passed on.
     */
    override fun onInitFailed(e: IronSourceError) {
        val callback = delegate as InitializationCompleteCallback
        callback.onInitializationFailed(e.errorMessage)
    }

    /**
     * Sets the adapter's a_4 flag to true before the callback hears of the success.
     */
    override fun onInitSuccess() {
        IronSourceMediationAdapter.a_4.set(true)
        val callback = delegate as InitializationCompleteCallback
        callback.onInitializationSucceeded()
    }

    override fun onUserEarnedReward(item: RewardItem) {
        (delegate as rewardedads.RewardedAdSession).listener.onUserEarnedReward()
    }

    /**
     * A failed reward is only logged as a created error; no listener is told.
     */
    override fun onUserEarnedRewardFail(code: Int, message: String?) {
        val errorMessage = "Failed to reward user: $message"
        val adError = support.CommonUtils.createError(code, errorMessage)
        Log.d(PangleMediationAdapter.TAG, adError.toString())
    }

    /**
     * Relative corner values pass unchanged. Any other value is wrapped in an AdjustedCornerValue
     * offset by the negative of the shape's stroke inset.
     */
    fun wrapDelay(value: shapes.CornerValue): shapes.CornerValue {
        if (value !is shapes.RelativeCornerValue) {
            val delayState = delegate as shapes.ShapeState
            return shapes.AdjustedCornerValue(-delayState.strokeInset(), value)
        }
        return value
    }

    /**
     * Pool access locks on the deque itself. An empty pool gives a fresh PooledObject, so obtain
     * never returns null.
     */
    fun obtain(): common.PooledObject {
        val pool = delegate as ArrayDeque<common.PooledObject>
        return synchronized(pool) { pool.poll() } ?: common.PooledObject()
    }

    fun recycle(item: common.PooledObject) {
        val pool = delegate as ArrayDeque<common.PooledObject>
        synchronized(pool) {
            // The pool holds at most 10 objects; further recycled items are dropped.
            if (pool.size < 10) {
                pool.offer(item)
            }
        }
    }

    /**
     * Null settings end the chain with a completed null task, and nothing is sent. Otherwise the
     * pending events are logged, cached reports are sent on the worker's executor, and
     * reportsHandled is completed, in that order. trySetResult does not throw if that task is
     * already complete.
     */
    override fun then(result: Any?): Task<Any?> {
        val appSettings = result as crashsettings.SettingsSnapshot?
        val task = delegate as common.TaskBinding
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return Tasks.forResult(null)
        }

        val reportsSender = task.controller as crashreports.ReportController
        val crashlyticsCore = task.controller as crashreports.ReportController
        crashreports.ReportController.logPendingEvents(reportsSender)
        crashlyticsCore.reportSender.sendReports(crashlyticsCore.worker.executor, null)
        crashlyticsCore.reportsHandled.trySetResult(null)
        return Tasks.forResult(null)
    }

    override fun toString(): String {
        // Only kind 26 describes itself through the wrapped ContentInfo; other kinds use the
        // default Object string.
        if (kind == 26) {
            return "ContentInfoCompat{${getWrapped()}}"
        }
        return super.toString()
    }

    /**
     * Throws instead of returning null, because this is a non-null provider method.
     */
    override fun provide(): Any {
        return (delegate as transport.TransportProvider).provide() as transportcore.TransportHandle?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    /**
     * The layout argument is not used; the instance keeps only the RecyclerView, under kind 16.
     */
    constructor(layout: ConstraintLayout, list: RecyclerView) : this(list, 16)

    /**
     * Roles that need no outside object: kind 14 starts an empty pool, kind 17 uses default loader
     * settings, and any other kind gets a null delegate.
     */
    constructor(kind: Int) : this(
        when (kind) {
            14 -> ArrayDeque<common.PooledObject>()
            17 -> modelloading.LoaderSettings(7)
            else -> null
        },
        kind,
    )

    override fun onUserEarnedReward(item: PAGRewardItem) {
        val callback = (delegate as rewardedmediation.RewardedAdBridge).callback
        callback?.onUserEarnedReward()
    }

    /**
     * API 25 and above store a platform-backed content info and lower levels a legacy one; both
     * use kind 29.
     */
    constructor(uri: Uri, description: ClipDescription, uri1: Uri) : this(
        if (Build.VERSION.SDK_INT >= 25) {
            inputcontent.PlatformContentInfo(uri, description, uri1)
        } else {
            legacycontent.LegacyContentInfo(uri, description, uri1, 4)
        },
        29,
    )

    constructor(block: suspend (Collector) -> Unit) : this(block, 0)

    /**
     * The acquired client may be null when no provider matches the uri; query and close both
     * handle that.
     */
    constructor(context: Context, uri: Uri) : this(
        context.contentResolver.acquireUnstableContentProviderClient(uri),
        20,
    )

    constructor(info: ContentInfo) : this(info, 26)
}
