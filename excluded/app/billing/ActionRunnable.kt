// Out-of-build parts of app/billing/ActionRunnable.kt (src/main/java): the library kinds 1-13 and else of this
// merged class (no app code constructs them), with the constructors and imports only they use. They need library
// internals (WorkManager, InMobi, Crashlytics, coroutines subscribe tasks) that are not in the build.
package app.billing

import adapters.MultiplexAdapter
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.work.Logger
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemalarm.ConstraintProxy
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver
import background.BackgroundCall
import background.ResultConsumer
import callbacks.MultiplexCallback
import channels.CallbackChannel
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.ads.InMobiNative
import components.ComponentToggler
import crashreports.CrashReport
import futures.ResultFuture
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicInteger
import nativeads.MediaFrame
import nativeads.NativeMediaMapper
import pickers.PickerViewModel
import preferences.PreferenceStore
import reports.ReportQueue
import sources.CallbackSource
import tasks.AwaitableTask
import tasks.DispatchRunnable
import trackers.SpecTracker
import viewcompat.AnimationSpec
import viewcompat.ViewAnimationHelper
import workruntime.WorkLauncher
import workruntime.WorkProcessor
import workruntime.WorkRunner

/**
 * Each run dispatches on kind and reads the three untyped slots target, firstArg and secondArg as
 * the types that case expects. A slot holding another type fails with a cast exception only when
 * run is called, not when the object is built.
 */
class ActionRunnable(@JvmField val kind: Int) : Runnable {
    /**
     * Fills the slots in a different order from its parameters: secondArg comes first, then
     * target, then firstArg.
     */
    constructor(secondArg: Any?, flag: Boolean, target: Any?, firstArg: Any?, kind: Int) : this(kind) {
        this.secondArg = secondArg
        this.target = target
        this.firstArg = firstArg
    }

    /**
     * Fixes kind 10 and stores the view, picker and animator in exactly the slots that case 10
     * reads back.
     */
    constructor(itemView: View, animation: AnimationSpec, picker: PickerViewModel, animator: ValueAnimator) : this(10) {
        target = itemView
        firstArg = picker
        secondArg = animator
    }

    override fun run() {
        when (kind) {
            // Kinds 1, 2, 4 and 5 only subscribe a wrapper holding this runnable to the target, so
            // nothing further happens here until that source calls back.
            1 -> (target as CallbackSource).subscribe(MultiplexCallback(this, 3))
            2 -> (target as CallbackSource).subscribe(MultiplexAdapter(this, 2))
            3 -> {
                val holder = secondArg as NativeMediaMapper
                val nativeAd = holder.callback.payload as InMobiNative
                val contentView = target as Context
                val frame = firstArg as MediaFrame
                // Asks the ad for a view sized to the frame's current width. When it returns null,
                // the frame stays empty and no ratio is set.
                val media = nativeAd.getPrimaryViewOfWidth(contentView, null, frame, frame.getWidth())
                if (media != null) {
                    frame.addView(media)
                    val height = media.getLayoutParams().height
                    // The height check keeps the ratio from dividing by zero. For a 640 by 360
                    // view the ratio set is 640/360, about 1.78.
                    if (height > 0) {
                        holder.setMediaContentAspectRatio(media.getLayoutParams().width.toFloat() / height)
                    }
                }
            }

            4 -> (target as CallbackChannel).subscribe(MultiplexCallback(this, 7))
            5 -> (target as CallbackChannel).subscribe(MultiplexAdapter(this, 7))
            6 -> {
                var value: Any? = null
                try {
                    // Any exception from the call is swallowed and value stays null, so the
                    // listener is still notified, with null, through the handler.
                    value = (target as BackgroundCall).call()
                } catch (ignored: Exception) {
                }
                val listener = firstArg as ResultConsumer
                val posted = secondArg as Handler
                posted.post(DispatchRunnable(21, listener, value))
            }

            7 -> {
                var ok = true
                try {
                    // ok starts true and stays true if get is interrupted or the future fails.
                    // onExecuted then receives true, and it receives false only when the future
                    // yields false.
                    ok = (secondArg as ResultFuture).get() as Boolean
                } catch (ignored: InterruptedException) {
                } catch (ignored: ExecutionException) {
                }
                (target as WorkProcessor).onExecuted(firstArg as String, ok)
            }

            8 -> {
                val future = firstArg as ResultFuture
                val work = secondArg as WorkRunner
                try {
                    (target as AwaitableTask).get()
                    Logger.c().a(WorkRunner.TAG, "Starting work for " + work.spec.workerClassName)
                    // innerFuture is stored on the runner before the future is linked to it, so
                    // both refer to the same started work.
                    work.innerFuture = work.worker.startWork()
                    future.setFuture(work.innerFuture)
                } catch (th: Throwable) {
                    future.setException(th)
                }
            }

            9 -> {
                val str = firstArg as String
                val work = secondArg as WorkRunner
                try {
                    try {
                        val result = (target as ResultFuture).get() as androidx.work.o_2?
                        if (result == null) {
                            Logger.c().b(WorkRunner.TAG, work.spec.workerClassName + " returned a null result. Treating it as a failure.")
                        } else {
                            Logger.c().a(WorkRunner.TAG, String.format("%s returned a %s result.", work.spec.workerClassName, result))
                            work.result = result
                        }
                    } catch (ignored: CancellationException) {
                        // Cancellation is caught by the inner try and logged at its own level,
                        // while interruption and execution failure reach the outer handlers.
                        Logger.c().d(WorkRunner.TAG, str.toString() + " was cancelled", ignored)
                    }
                } catch (ignored: InterruptedException) {
                    Logger.c().b(WorkRunner.TAG, str.toString() + " failed because it threw an exception/error", ignored)
                } catch (ignored: ExecutionException) {
                    Logger.c().b(WorkRunner.TAG, str.toString() + " failed because it threw an exception/error", ignored)
                } finally {
                    // Runs on every path, including throwables not caught above, so the runner is
                    // told the work ended however get returned.
                    work.onWorkFinished()
                }
            }

            10 -> {
                // prepare runs before start on the same thread, so the view is set up from the
                // picker before the animator begins.
                ViewAnimationHelper.prepare(target as View, firstArg as PickerViewModel)
                (secondArg as ValueAnimator).start()
            }

            11 -> {
                val pending = secondArg as BroadcastReceiver.PendingResult
                val context = firstArg as Context
                val intent = target as Intent
                try {
                    // A missing extra reads as false, so false is passed to setEnabled for that
                    // proxy below.
                    val batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
                    val batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false)
                    val storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                    val networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)
                    val recovery = Logger.c()
                    val recoveryFile = ConstraintProxyUpdateReceiver.a
                    recovery.a(recoveryFile, "Updating proxies: BatteryNotLowProxy enabled (" + batteryNotLow + "), BatteryChargingProxy enabled (" + batteryCharging + "), StorageNotLowProxy (" + storageNotLow + "), NetworkStateProxy enabled (" + networkState + ")")
                    ComponentToggler.setEnabled(context, ConstraintProxy.BatteryNotLowProxy::class.java, batteryNotLow)
                    ComponentToggler.setEnabled(context, ConstraintProxy.BatteryChargingProxy::class.java, batteryCharging)
                    ComponentToggler.setEnabled(context, ConstraintProxy.StorageNotLowProxy::class.java, storageNotLow)
                    ComponentToggler.setEnabled(context, ConstraintProxy.NetworkStateProxy::class.java, networkState)
                } finally {
                    // finish sits in finally so the pending broadcast result is completed even if
                    // logging or a toggle throws.
                    pending.finish()
                }
            }

            12 -> {
                val holder = secondArg as ReportQueue
                val report = target as CrashReport
                // The report is handed off first. Then the pending count is reset and the thread
                // sleeps, so this runnable holds its thread for the whole delay.
                holder.sendReport(report, firstArg as TaskCompletionSource<*>)
                val state = holder.state
                val pending = state.pending as AtomicInteger
                pending.set(0)
                // Back off exponentially from the per-minute interval, capped at one hour.
                val interval = 60000.0 / holder.ratePerMinute
                // Example: ratePerMinute 1 gives 60000 ms per step, and base 2 with stepCount 3
                // gives 8 × 60000 = 480000 ms, or 480 s. A zero rate makes the interval infinite,
                // so with a positive base the delay becomes 3600000 ms.
                val delay = Math.min(3.6E06, Math.pow(holder.backoffBase.toDouble(), holder.stepCount().toDouble()) * interval)
                val s = "Delay for: " + String.format(Locale.US, "%.2f", delay / 1000.0) + " s for report: " + report.id
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", s, null)
                }
                try {
                    // An interrupt ends the sleep early and is swallowed. The interrupted flag is
                    // then clear and run returns normally.
                    Thread.sleep(delay.toLong())
                } catch (ignored: InterruptedException) {
                }
            }

            13 -> {
                // A missing id or a spec without constraints leaves the tracker unchanged.
                val workSpec = (target as WorkDatabase).n().findById(firstArg as String)
                if (workSpec != null && workSpec.hasConstraints()) {
                    val tracker = secondArg as SpecTracker
                    val lock = tracker.lock
                    // Holding the tracker's lock updates the map, the tracked collection and the
                    // controller's copy as one step for any other code that takes the same lock.
                    synchronized(lock) {
                        tracker.specsById.put(firstArg as String, workSpec)
                        tracker.trackedSpecs.add(workSpec)
                        tracker.controller.replace(tracker.trackedSpecs)
                    }
                }
            }

            else -> (target as WorkLauncher).processor.startWork(firstArg as String, secondArg as PreferenceStore)
        }
    }
}
