// Out-of-build parts of ads.AdCallbackHandler (src/main/java/ads/AdCallbackHandler.kt): the library
// branches of invoke (1 firebase-common HeartBeatInfoStorage cleanup, 2 okhttp DiskLruCache.Editor,
// else kotlinx-coroutines-android HandlerContext cancel) and their imports, kept as they were.
import okhttp3.internal.cache.DiskLruCache
import java.io.IOException

            1 -> {
                val store = first as g9.i_2
                val label = second as String
                val prefs = p1 as c1.b_2
                // The label is saved under key d before store.h runs with it.
                prefs.d(g9.i_2.d, label)
                store.h(prefs, label)
                return null
            }
            2 -> return DiskLruCache.Editor.a(
                first as DiskLruCache, second as DiskLruCache.Editor, p1 as IOException?
            )
            else -> {
                val handlerContext = first as yd.c_2
                val callback = second as c8.b_2
                handlerContext.b.removeCallbacks(callback)
                return unit
            }
