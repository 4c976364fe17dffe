/*
 * Supplies default answers for a SocketAdapter and an SSLSocketFactory: a always reports no match
 * and b always returns no trust manager. c and d only forward to a and b.
 */
package okhttp3.internal.platform.android

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/** Fallback behaviour for a [SocketAdapter] that matches no socket factory. */
abstract class a {
    companion object {
        @JvmStatic
        fun a(adapter: SocketAdapter?, sslSocketFactory: SSLSocketFactory): Boolean = false

        @JvmStatic
        fun b(adapter: SocketAdapter?, sslSocketFactory: SSLSocketFactory): X509TrustManager? = null

        @JvmStatic
        fun c(adapter: SocketAdapter?, factory: SSLSocketFactory): Boolean = a(adapter, factory)

        @JvmStatic
        fun d(adapter: SocketAdapter?, factory: SSLSocketFactory): X509TrustManager? = b(adapter, factory)
    }
}
