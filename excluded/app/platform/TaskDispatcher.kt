// Out-of-build parts of app.platform.TaskDispatcher (src/main/java/app/platform/TaskDispatcher.kt): the library
// supertypes and members of the merged class, kept as they were.
package app.platform

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Build
import android.util.Base64
import android.util.Log
import android.view.View
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.inmobi.media.Ob
import g2.s_2
import g2.t_2
import g2.u_2
import o7.z_2
import r0.a2_2
import r0.x_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.ScheduledExecutorService

/**
 * Each overridden method that reads variant branches on it, so an instance serves the interface
 * whose branch matches its variant. Methods such as get and onFailure behave the same for every
 * variant.
 */
class TaskDispatcher(val variant: Int) : q9.d_2,
    OnCompleteListener<Any?>, e6.g_2, t_2, i8.f_2, i9.a, i8.e_2,
    PurchasesUpdatedListener, OnFailureListener, z_2, Continuation<Any?, Any?>, f9.a, u5.f_2, x_2,
    d4.i_2 {
    /**
     * Discards source and fixes variant 21, the value that makes then handle a report-enqueue
     * task.
     */
    constructor(source: ma.a) : this(21)

    private fun ignoreEvent(event: i9.b_2) {}

    /**
     * Returns the registrar's own component list unchanged, whatever the variant.
     */
    override fun b(registrar: ComponentRegistrar): List<Component<*>> = registrar.components

    /**
     * Variants 11, 12 and 13 return the value of ExecutorsRegistrar.a_4, .c or .b as a nullable
     * ScheduledExecutorService. 14 returns j8.k_2.INSTANCE, 15 delegates to
     * FirebaseInstallationsRegistrar.a, and any other variant builds a q9.b_2.
     */
    override fun f(container: c6.d_2): Any? {
        when (this.variant) {
            11 -> return ExecutorsRegistrar.a_4.get() as ScheduledExecutorService?
            12 -> return ExecutorsRegistrar.c.get() as ScheduledExecutorService?
            13 -> return ExecutorsRegistrar.b.get() as ScheduledExecutorService?
            14 -> {
                return j8.k_2.INSTANCE
            }
            15 -> return FirebaseInstallationsRegistrar.a(container)
            else -> {
                val publishers = container.q(q9.a::class.java)
                // lazily created shared instance, guarded by double-checked locking
                var instance = q9.c_2.c
                // The outer null check skips locking once the instance exists. The re-read inside
                // the lock stops two threads that both saw null from each creating one.
                if (instance == null) {
                    synchronized(q9.c_2::class.java) {
                        instance = q9.c_2.c
                        if (instance == null) {
                            instance = q9.c_2(0)
                            q9.c_2.c = instance
                        }
                    }
                }
                return q9.b_2(publishers, instance)
            }
        }
    }

    /**
     * Variant 10 ignores the event; every other variant calls event.get() and then throws
     * ClassCastException.
     */
    override fun d(event: i9.b_2) {
        when (this.variant) {
            10 -> {
                return
            }
            else -> {
                event.get()
                throw ClassCastException()
            }
        }
    }

    /**
     * Variant 3 reads transport contexts from a SQLite database; every other variant serializes a
     * p9.e_2 report into a byte array.
     */
    override fun apply(input: Any?): Any? {
        when (this.variant) {
            3 -> {
                // The join with events plus distinct returns each context that has at least one
                // event exactly once, however many events point at it. The empty array supplies
                // the selection arguments, since the query has no placeholders.
                val cursor = (input as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    emptyArray<String>()
                )
                // The finally block closes the cursor even if building an entry throws.
                try {
                    val contexts = ArrayList<Any?>()
                    while (cursor.moveToNext()) {
                        val builder = x5.i_2.a()
                        // Columns are read by position in the select list: 1 is backend_name, 2 is
                        // priority and 3 is extras.
                        builder.r(cursor.getString(1))
                        builder.c = h6.a.b(cursor.getInt(2))
                        val extras = cursor.getString(3)
                        // A null extras column stays null; otherwise it is Base64-decoded with
                        // flags 0, the DEFAULT mode.
                        builder.b = if (extras == null) null else Base64.decode(extras, 0)
                        contexts.add(builder.k())
                    }
                    return contexts
                } finally {
                    cursor.close()
                }
            }
            else -> {
                val report = input as p9.e_2
                val encoder = o9.m_2.a_4
                val stream = ByteArrayOutputStream()
                // An IOException from the encoder is swallowed, and whatever bytes reached the
                // stream before it, possibly none, are returned.
                try {
                    encoder.o(report, stream)
                } catch (ignored: IOException) {
                }

                return stream.toByteArray()
            }
        }
    }

    override fun a(sink: s_2, payload: u_2, z: Boolean) {
        // Variants 4, 5 and 6 forward payload to sink.f, sink.g and sink.e. Variant 7 calls
        // sink.a() and any other variant calls sink.d(), neither of which receives payload.
        when (this.variant) {
            4 -> {
                sink.f(payload)
            }
            5 -> {
                sink.g(payload)
            }
            6 -> {
                sink.e(payload)
            }
            7 -> {
                sink.a()
            }
            else -> {
                sink.d()
            }
        }
    }

    // On API 34, a failing hardware copy of an ALPHA_8 bitmap means the gainmap decode workaround is needed
    override fun get(): Any? {
        // The probe only runs on API 34; every other SDK level returns false without allocating.
        if (Build.VERSION.SDK_INT == 34) {
            val probe = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
            val copy = probe.copy(Bitmap.Config.HARDWARE, false)
            // The 1x1 source is recycled at once because only whether the hardware copy succeeded
            // matters; a null copy makes the result true.
            probe.recycle()
            var needsWorkaround = false
            if (copy == null) {
                needsWorkaround = true
            }
            // Priority 2 is Log.VERBOSE, so the result is logged only when verbose logging is
            // enabled for this tag.
            if (Log.isLoggable("GainmapWorkaroundCalc", 2)) {
                Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=$needsWorkaround")
            }
            // The hardware copy, when one was made, is recycled too, so the probe leaves no
            // bitmaps behind.
            copy?.recycle()
            return needsWorkaround
        }
        return false
    }

    override fun c(context: Context): String {
        // A non-zero variant returns the installer package name passed through
        // FirebaseCommonRegistrar.a, or "" when the package manager reports no installer. Variant
        // 0 reports the device type instead.
        if (this.variant != 0) {
            val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
            if (installerPackageName != null) {
                return FirebaseCommonRegistrar.a(installerPackageName)
            }
            return ""
        }
        val sdkInt = Build.VERSION.SDK_INT
        // Checks run in the order tv, watch, auto, embedded and the first supported feature wins,
        // so a device reporting both television and watch yields "tv". If none match, "" is
        // returned.
        if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
            return "tv"
        }
        if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
            return "watch"
        }
        if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
            return "auto"
        }
        // The embedded feature is only checked on API 26 and above; below that, such devices fall
        // through to "".
        if (sdkInt >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded"
        }
        return ""
    }

    override fun onFailure(e: Exception) {
        // Only logs the failure; nothing is rethrown or retried.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
    }

    override fun onPurchasesUpdated(p0: BillingResult, p1: MutableList<Purchase>?) {
        // Variant 16 forwards to Ob.a and every other variant to Ob.b, with the same two
        // arguments.
        when (variant) {
            16 -> {
                Ob.a(p0, p1)
            }
            else -> {
                Ob.b(p0, p1)
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Variant 21 turns a report-enqueue task into a Boolean, 22 always yields 403, and any
        // other variant yields -1.
        when (this.variant) {
            21 -> {
                val enqueued: Boolean
                // On success the report file held in result.c is deleted and true is returned even
                // if deletion fails, which is only logged. On failure the task's exception is
                // logged and false is returned.
                if (task.isSuccessful) {
                    val result = task.result as o8.a
                    val logger = l8.b_2.a
                    logger.b("Crashlytics report successfully enqueued to DataTransport: " + result.b)
                    val file = result.c
                    val deleted = file.delete()
                    enqueued = true
                    if (deleted) {
                        logger.b("Deleted report file: " + file.path)
                    } else {
                        logger.f("Crashlytics could not delete report file: " + file.path, null)
                    }
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
                    enqueued = false
                }
                return enqueued
            }
            22 -> {
                return 403
            }
            else -> {
                return -1
            }
        }
    }

}
