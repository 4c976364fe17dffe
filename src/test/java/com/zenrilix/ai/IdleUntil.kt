package com.zenrilix.ai

import android.os.Looper
import com.zenrilix.ai.data.data.api.ApiClient
import java.time.Duration
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf

/** Idles the main looper, moving its clock on by [step] each round, until [done]; fails after 20 s. */
fun idleUntil(what: String, step: Duration = Duration.ZERO, done: () -> Boolean) {
    val until = System.currentTimeMillis() + 20_000
    while (!done()) {
        if (System.currentTimeMillis() > until) throw AssertionError("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(20)
    }
}

/**
 * Lets the server calls a test leaves open end and hands their answers on, so that none reaches
 * the screens of a test that runs later (Robolectric empties the main looper between tests; an
 * old screen that then closes its dialog fails on the emptied queue).
 */
fun finishServerCalls() {
    val calls = (ApiClient.getClient()!!.callFactory() as OkHttpClient).dispatcher
    idleUntil("the open server calls") { calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle }
}
