// Out-of-build parts of app.adapter.ProxyAdapter (src/main/java/app/adapter/ProxyAdapter.kt): the library
// supertypes, constructors and members of the merged class, and getSettings() (the app's PurchaseStore singleton,
// a twin of com.zenrilix.ai.billing.BillingHelper.getInstance that nothing calls), kept as they were.
package app.adapter

import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.webkit.WebView
import androidx.appcompat.view.menu.a0_2
import androidx.appcompat.view.menu.p_2
import app.analytics.EventWorker
import billing.PurchaseStore
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Task
import com.zenrilix.ai.HairStyleApp
import com.vungle.ads.c0_2
import datastore.DataStoreHolder
import datastore.StoreSource
import i.y_2
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.x_2
import kotlinx.serialization.descriptors.SerialDescriptor
import app.adapter.f_2
import app.adapter.g_2
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
open class ProxyAdapter : WebMessageListenerBoundaryInterface, ae.h_2, r0.d_2, MediaViewListener,
    OnUserEarnedRewardListener, a0_2, m8.b_2, n8.a, n3.u_2, n3.a, PAGInterstitialAdInteractionListener,
    q3.k_2, c0_2, u9.b_2 {
    override fun c(handler: o8.n_2) {
        // onEvent reads this receiver, so events arriving before registration are dropped.
        target = handler
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * Collects the wrapped flow into [collector].
     */
    override suspend fun collect(collector: ae.i_2) {
        when (kind) {
            1 -> {
                // A new token per call lets the catch below tell its own abort from an abort
                // raised by another collection, which is rethrown.
                val owner: Any = Any()
                val result: x_2 = x_2()
                try {
                    val flow: ae.y0_2 = target as ae.y0_2
                    flow.collect(ae.c0_2(result, collector, owner, 1))
                } catch (ex: be.a) {
                    // An abort raised by this collection's own collector ends it normally
                    if (ex.a !== owner) {
                        throw ex
                    }
                }
            }
            else -> {
                val flow: ae.x0 = target as ae.x0
                flow.collect(ae.t0_2(collector, 3))
            }
        }
    }

    constructor(context: Context) {
        kind = 15
        target = l3.e_2(context)
    }

    constructor(initialValue: Boolean) {
        kind = 4
        target = AtomicBoolean(initialValue)
    }

    constructor(source: aa.d_2) {
        kind = 5
        // The source map is copied first, so later changes to source.a never show through this
        // read-only view.
        target = Collections.unmodifiableMap(HashMap(source.a))
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 21 holds ae.j(16), kind 25 a ConcurrentHashMap that d reads, and any other kind a
        // LinkedHashMap that keeps insertion order for putElement.
        target = when (kind) {
            21 -> ae.j(16)
            25 -> ConcurrentHashMap<Any, Any>(16)
            else -> LinkedHashMap<Any, Any>()
        }
    }

    /**
     * Target stays null here, so the caller must set it before use, as onPostMessage does for each
     * port.
     */
    constructor(kind: Int, value: Boolean) {
        this.kind = kind
    }

    @Throws(IOException::class)
    override fun a(): Int {
        // This is a big-endian 16-bit read. Bytes 0x12 then 0x34 give 0x1234, which is 4660.
        return (f().toInt() shl 8) or f().toInt()
    }

    @Throws(IOException::class)
    override fun f(): Short {
        // read() yields 0..255, so the short is never negative. End of stream throws instead of
        // returning -1.
        val i: Int = (target as InputStream).read()
        if (i == -1) {
            throw q3.j()
        }
        return i.toShort()
    }

    @Throws(IOException::class)
    override fun e(i: Int, bArr: ByteArray): Int {
        var read: Int = 0
        var i2: Int = 0
        // One read may return fewer bytes than asked, so reading repeats until i bytes arrive or
        // the stream ends.
        while (i2 < i) {
            read = (target as InputStream).read(bArr, i2, i - i2)
            if (read == -1) {
                break
            }
            i2 += read
        }
        // A stream that ends midway returns the partial count. Only a read that got nothing at end
        // of stream throws, and i of 0 returns 0.
        if (i2 == 0 && read == -1) {
            throw q3.j()
        }
        return i2
    }

    override fun get(): Any? {
        val source: StoreSource = (target as wc.a).get() as StoreSource
        return DataStoreHolder(source)
    }

    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    /**
     * Returns the value cached for [descriptor] under [key], or null.
     */
    fun d(descriptor: SerialDescriptor, key: oe.n_2): Any? {
        // The lookup has two levels: descriptor picks an inner map, and key picks the value. A
        // missing descriptor or a missing key both give null.
        val cache: ConcurrentHashMap<*, *> = target as ConcurrentHashMap<*, *>
        val entries: Map<*, *>? = cache.get(descriptor) as Map<*, *>?
        val value: Any? = if (entries != null) entries.get(key) else null
        if (value == null) {
            return null
        }
        return value
    }

    override fun h(assetManager: AssetManager, str: String): com.bumptech.glide.load.data.d_2 {
        return com.bumptech.glide.load.data.j(assetManager, str, 0)
    }

    /**
     * Create a [n3.t_2] for the provided [holder].
     */
    override fun i(holder: n3.z_2): n3.t_2 {
        when (kind) {
            // Kind 18 opens from an AssetManager. Every other kind expects target to be ae.j.
            18 -> {
                return n3.b_2(0, target as AssetManager, this)
            }
        }
        return o3.a(target as ae.j)
    }

    fun getSettings(): PurchaseStore {
        val lock = PurchaseStore.lock
        val app: HairStyleApp = target as HairStyleApp
        val featureIds: Array<String> = arrayOf("pro_features")
        val styleIds: Array<String> = arrayOf("premium_hairstyle")
        val current: PurchaseStore? = PurchaseStore.instance
        // The second read under the lock stops two threads that both saw null from each creating a
        // store.
        if (current == null) {
            synchronized(lock) {
                var created: PurchaseStore? = PurchaseStore.instance
                if (created == null) {
                    created = PurchaseStore(app, featureIds, styleIds)
                    PurchaseStore.instance = created
                }
                return created
            }
        }
        return current
    }

    /**
     * Handles the uncaught exception synchronously, waiting for the handling task.
     * Failures while waiting are logged, not thrown.
     */
    fun handleUncaughtExceptionSafely(
        eventWorker: EventWorker?,
        thread: Thread,
        th: Throwable
    ) {
        val controller: o8.l_2 = target as o8.l_2
        // Locking on the controller makes concurrent crashes from several threads get handled one
        // at a time.
        synchronized(controller) {
            val message: String = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName()
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            com.bumptech.glide.e_2.s()
            val currentTimeMillis: Long = System.currentTimeMillis()
            val task: Task<*> = controller.e.a.b(o8.j(controller, currentTimeMillis, th, thread, eventWorker))
            try {
                // This blocks the crashing thread until the handling task finishes. A timeout gets
                // its own message.
                o8.x_2.a(task)
            } catch (unused: TimeoutException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Cannot send reports. Timed out while fetching settings.",
                    null
                )
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    fun putElement(
        key: String,
        element: ne.c0_2
    ): ne.m_2? {
        // This returns the previous value for key, or null when key is new.
        return (target as LinkedHashMap<String, Any?>).put(key, element) as ne.m_2?
    }

    override fun onAdClicked() {
        // Each ad event is ignored while no callback is set.
        val callback: MediationAdCallback? = (target as o5.h_2).d
        if (callback != null) {
            callback.reportAdClicked()
        }
    }

    override fun onAdDismissed() {
        val callback: MediationAdCallback? = (target as o5.h_2).d
        if (callback != null) {
            callback.onAdClosed()
        }
    }

    override fun onAdShowed() {
        val loadCallback: o5.h_2 = target as o5.h_2
        val callback: MediationAdCallback? = loadCallback.d
        if (callback != null) {
            callback.onAdOpened()
            // Opening and the impression are both reported from the show event.
            loadCallback.d.reportAdImpression()
        }
    }

    override fun onBidTokenCollected(str: String) {
        Log.d(VungleMediationAdapter.TAG, "Liftoff Monetize bidding token=$str")
        (target as SignalCallbacks).onSuccess(str)
    }

    override fun onBidTokenError(str: String) {
        val adError: AdError = AdError(108, "Liftoff Monetize returned an empty bid token.", "com.google.ads.mediation.vungle")
        Log.w(VungleMediationAdapter.TAG, adError.toString())
        (this.target as SignalCallbacks).onFailure(adError)
    }

    override fun onCloseMenu(menu: p_2, z: Boolean) {
        val delegate: y_2 = target as y_2
        val rootMenu: p_2 = menu.k()
        var closedMenu: p_2 = menu
        val isSubMenu: Boolean = rootMenu !== menu
        if (isSubMenu) {
            closedMenu = rootMenu
        }
        // A null panel array counts as empty, so no panel matches.
        val panels: Array<i.x_2?>? = delegate.L
        val count: Int = if (panels != null) panels.size else 0
        var panel: i.x_2?
        var i: Int = 0
        while (true) {
            if (i >= count) {
                panel = null
                break
            }
            panel = panels!![i]
            // The first panel whose menu is the closed menu matches, or its root for a submenu.
            // With no match nothing is closed.
            if (panel != null && panel.h === closedMenu) {
                break
            }
            i++
        }

        if (panel != null) {
            if (isSubMenu) {
                // Closing a submenu closes its whole panel. n gets the root menu, then p is called
                // with true regardless of z.
                delegate.n(panel.a, panel, rootMenu)
                delegate.p(panel, true)
                return
            }
            delegate.p(panel, z)
        }
    }

    override fun onComplete(view: MediaView) {
        val callback: MediationNativeAdCallback? = (target as d5.e_2).c
        if (callback != null) {
            callback.onVideoComplete()
        }
    }

    override fun onEnterFullscreen(view: MediaView) {
    }

    override fun onEvent(str: String, bundle: Bundle) {
        try {
            val receiver: o8.n_2? = target as o8.n_2?
            if (receiver != null) {
                val breadcrumb: String = "\$A\$:" + buildEventJson(bundle, str)
                val core: o8.p_2 = receiver.a
                // The timestamp is stored as an offset from core.d, not as wall-clock time.
                val timestamp: Long = System.currentTimeMillis() - core.d
                core.o.a.a(o8.o_2(core, timestamp, breadcrumb, 0))
            }
        } catch (e: JSONException) {
            // JSONObject.put rejects NaN and infinite numbers. Such an event yields no breadcrumb,
            // only a warning.
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
        }
    }

    companion object {
        /**
         * Builds a JSON object holding the event [name] and the [bundle] entries as its "parameters":
         * <pre>
         * {
         *   "name": "some_event_name",
         *   "parameters": { "some_param_1": "some_param_value", "some_param_2": 123 }
         * }
         * </pre>
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(bundle: Bundle, name: String): String {
            val event: JSONObject = JSONObject()
            val parameters: JSONObject = JSONObject()
            for (key in bundle.keySet()) {
                // JSONObject.put with a null value removes the key, so null bundle entries are
                // left out of "parameters".
                parameters.put(key, bundle.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }
    }

    override fun onExitFullscreen(view: MediaView) {
    }

    override fun onFullscreenBackground(view: MediaView) {
    }

    override fun onFullscreenForeground(view: MediaView) {
    }

    override fun onOpenSubMenu(menu: p_2): Boolean {
        val delegate: y_2 = target as y_2
        // onMenuOpened fires only for a top-level menu, only while F is set and Q is not. The
        // method always returns true.
        if (menu === menu.k() && delegate.F) {
            val callback: Window.Callback? = delegate.l.getCallback()
            if (callback != null && !delegate.Q) {
                callback.onMenuOpened(108, menu)
            }
        }
        return true
    }

    override fun onPause(view: MediaView) {
    }

    override fun onPlay(view: MediaView) {
    }

    @Throws(JSONException::class)
    override fun onPostMessage(
        webView: WebView,
        webMessage: InvocationHandler,
        uri: Uri,
        z: Boolean,
        invocationHandler: InvocationHandler
    ) {
        val webMessageBoundaryInterface: WebMessageBoundaryInterface =
            ue.a.d(WebMessageBoundaryInterface::class.java, webMessage) as WebMessageBoundaryInterface
        val ports: Array<InvocationHandler> = webMessageBoundaryInterface.getPorts()
        val portAdapters: Array<ProxyAdapter?> = arrayOfNulls<ProxyAdapter>(ports.size)
        for (index in ports.indices) {
            // There is one wrapper per port, at the same index as in ports.
            val port: ProxyAdapter = ProxyAdapter(20, false)
            port.target = ue.a.d(WebMessagePortBoundaryInterface::class.java, ports[index]) as WebMessagePortBoundaryInterface
            portAdapters[index] = port
        }
        val message: n2.e_2?
        if (o2.o_2.d.b()) {
            val payload: WebMessagePayloadBoundaryInterface = ue.a.d(
                WebMessagePayloadBoundaryInterface::class.java,
                webMessageBoundaryInterface.getMessagePayload()
            ) as WebMessagePayloadBoundaryInterface
            val type: Int = payload.getType()
            // Type 0 is read as a string and type 1 as an array buffer. Any other type gives no
            // message, and the listener is not called.
            if (type != 0) {
                message = if (type != 1) null else n2.e_2(payload.getAsArrayBuffer())
            } else {
                message = n2.e_2(payload.getAsString())
            }
        } else {
            message = n2.e_2(webMessageBoundaryInterface.getData())
        }
        if (message != null) {
            val replyProxy: IsomorphicObjectBoundaryInterface =
                ue.a.d(JsReplyProxyBoundaryInterface::class.java, invocationHandler) as JsReplyProxyBoundaryInterface
            val peer: g_2 = replyProxy.getOrCreatePeer(f_2(replyProxy, 0)) as g_2
            (target as n2.g_2).onPostMessage(
                webView,
                message,
                uri,
                z,
                peer
            )
        }
    }

    override fun onUserEarnedReward(item: RewardItem) {
        val rewardHandler: hc.e_2 = target as hc.e_2
        rewardHandler.c.onUserEarnedReward()
    }

    override fun onVolumeChange(view: MediaView, f: Float) {
    }

    @Throws(IOException::class)
    override fun skip(j: Long): Long {
        val stream: InputStream = target as InputStream
        // A negative count skips nothing.
        if (j < 0L) {
            return 0L
        }
        var remaining: Long = j
        while (remaining > 0L) {
            var skipped: Long = stream.skip(remaining)
            // When skip makes no progress, one byte is read to tell a stall from end of stream.
            // Asking 10 of a 6-byte stream returns 6.
            if (skipped <= 0L) {
                if (stream.read() == -1) {
                    break
                }
                skipped = 1L
            }
            remaining -= skipped
        }
        return j - remaining
    }

