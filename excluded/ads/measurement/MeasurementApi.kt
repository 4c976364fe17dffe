/*
 * Wraps the platform measurement manager in suspending calls. Each call that reaches the platform
 * suspends the caller and hands the platform a receiver built around the coroutine's continuation,
 * so the coroutine waits until that continuation is resumed. Every method is open, so subclasses
 * can replace any of them.
 */
package ads.measurement

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import com.applovin.impl.ka_2
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.ContinuationOutcomeReceiver

abstract class MeasurementApi(val manager: MeasurementManager) {
    /**
     * Returns the status value the platform reports. No cancellation handler is set, so cancelling
     * the waiting coroutine does not withdraw the platform request.
     */
    open suspend fun getApiStatus(): Int = suspendCancellableCoroutine { continuation ->
        manager.getMeasurementApiStatus(ka_2(2), ContinuationOutcomeReceiver(continuation))
    }

    open suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
        // The result value is discarded, so callers only learn that the call finished.
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerSource(uri, inputEvent, ka_2(2), ContinuationOutcomeReceiver(continuation))
        }
    }

    open suspend fun registerTrigger(trigger: Uri) {
        // Same pattern as source registration, but with only the trigger URI and no input event.
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerTrigger(trigger, ka_2(2), ContinuationOutcomeReceiver(continuation))
        }
    }

    // Always fails: this request is not forwarded to the platform.
    open suspend fun deleteRegistrations(request: DeletionRequest) {
        suspendCancellableCoroutine<Any> {
            throw NullPointerException()
        }
    }

    open suspend fun registerWebSources(request: WebSourceRequest) {
        coroutineScope {
        }
    }

    // Always fails: this request is not forwarded to the platform.
    open suspend fun registerWebTriggers(request: WebTriggerRequest) {
        suspendCancellableCoroutine<Any> {
            throw NullPointerException()
        }
    }

    // Always fails: this request is not forwarded to the platform.
    open suspend fun processAttribution(request: AttributionRequest) {
        suspendCancellableCoroutine<Any> {
            throw NullPointerException()
        }
    }
}
