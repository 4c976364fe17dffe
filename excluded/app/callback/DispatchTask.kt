// Out of the build: the library opcodes of app.callback.DispatchTask (0-6 InMobi, 7 Unity Store,
// 8 LevelPlayNativeAd, 9-10 SDK flag/intent lambdas, 11 FirebaseMessaging getToken,
// 13 event logger, 15-16 SDK lambdas, 17 datatransport ForcedSender) and the else branch (the
// package row label of app.hairstyle.ui.SelectAdapter, which is out of the build as the twin of
// PackageAdapter; adapters.PackageViewHolder exists nowhere). Nothing in the app constructs them.
package app.callback

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.TextView
import adapters.PackageViewHolder
import analytics.EventLogger
import app.messaging.IntentHandler
import app.ui.common.FlagStore
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.inmobi.media.F5
import com.inmobi.media.k_2
import com.inmobi.media.m8_2
import com.inmobi.media.n2_2
import com.inmobi.media.sb_2
import com.inmobi.media.v1_2
import com.inmobi.media.v9_2
import com.inmobi.media.wf
import com.inmobi.media.yc_2
import com.inmobi.media.z2_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.services.store.core.api.Store
import delivery.EventCategory
import functions.LambdaFunction
import java.util.concurrent.CountDownLatch
import ld.l_2
import messages.MessageHandler
import reports.ReportSendQueue
import transport.TransportHub
import web.WebBridge

// run()
            0 -> {
                // Opcodes 0 to 8 cast both arguments to nullable types and pass them straight to
                // one static method each, so a null argument reaches that method instead of
                // failing here.
                m8_2.a(this.arg1 as m8_2?, this.arg2 as wf?)
            }
            1 -> {
                sb_2.a(this.arg1 as LambdaFunction?,this.arg2 as l_2?)
            }
            2 -> {
                v1_2.b(this.arg1 as k_2?, this.arg2 as String?)
            }
            3 -> {
                v9_2.a(this.arg1 as v9_2?, this.arg2 as Uri?)
            }
            4 -> {
                yc_2.b(this.arg1 as yc_2?, this.arg2 as String?)
            }
            5 -> {
                z2_2.a(this.arg1 as n2_2?, this.arg2 as F5?)
            }
            6 -> {
                InMobiSdk.c(this.arg1 as SdkInitializationListener?,this.arg2 as String?)
            }
            7 -> {
                Store.a(this.arg1 as Int? , this.arg2 as String?)
            }
            8 -> {
                LevelPlayNativeAd.e(this.arg1 as LevelPlayNativeAd?, this.arg2 as IronSourceError?)
            }
            /**
             * Here and in opcode 10 the first argument is cast to a non-null type, so a null one
             * throws before setFlag or handleIntent is called; the flag is set to false each time.
             */
            9 -> {
                (this.arg1 as FlagStore).setFlag(this.arg2 as String?,false)
            }
            10 -> {
                (this.arg1 as IntentHandler).handleIntent(this.arg2 as Intent?)
            }
            11 -> {
                // Whatever fcm.a() returns becomes the task result; any Exception it throws fails
                // the task instead, so a waiter on the task is released in both cases.
                val fcm = this.arg1 as FirebaseMessaging
                val r = this.arg2 as TaskCompletionSource<Any?>
                try {
                    r.setResult(
                        fcm.a()
                    )
                } catch (e: Exception) {
                    r.setException(e)
                }
            }
            /**
             * The cast checks only that the second argument is a HashMap or null, not its key and
             * value types.
             */
            13 -> {
                EventLogger.log(this.arg1 as EventLogger? , this.arg2 as HashMap<*,*>?)
            }
            15 -> {
                MessageHandler.handle(this.arg1 as MessageHandler?,this.arg2 as String?)
            }
            16 -> {
                WebBridge.Client.attach(this.arg1 as WebView?, this.arg2 as WebBridge.Client?)
            }
            17 -> {
                // A null queue makes queue!! throw NullPointerException inside the try, which the
                // catch absorbs, so the latch is still counted down; a null latch, cast outside
                // the try, throws instead.
                val queue = this.arg1 as ReportSendQueue?
                val latch = this.arg2 as CountDownLatch
                try {
                    val handle = queue!!.transportHandle
                    val priority = EventCategory.HIGHEST
                    // The handle's delivery context is given HIGHEST priority before sendNow is
                    // called on the TransportHub uploader.
                    val deliveryContext = handle.deliveryContext.withPriority(priority)
                    TransportHub.getInstance().uploader.sendNow(deliveryContext, 1)
                } catch (e: Exception) {
                    // a failed send is ignored; waiting callers are released below either way
                }
                latch.countDown()
            }
            else -> {
                // Every opcode not matched above, 12 and 14 among them, lands here and expects a
                // PackageViewHolder; a null label text leaves the TextView empty.
                val holder: PackageViewHolder =(this.arg1 as PackageViewHolder);
                val text: String? =(this.arg2 as String?);
                (holder.binding.labelView as TextView).setText(text);
            }
