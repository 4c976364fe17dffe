package com.zenrilix.ai

import android.os.Looper
import java.time.Duration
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
