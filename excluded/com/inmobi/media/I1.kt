/*
 * Runs a unit of work and then, on the main thread, advances the queue of tasks kept under its
 * owner's hash code, so tasks for one owner run one after another. run() calls a() and then b(),
 * and because run() is final that order always holds. The owner is held weakly, so once it has
 * been collected b() advances nothing. If starting the next task throws OutOfMemoryError, that
 * task's c() logs the failure and drops the owner's whole queue.
 */
package com.inmobi.media

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

abstract class I1(owner: Any?) : Runnable {
    private val TAG = "I1"
    private val c = Handler(Looper.getMainLooper())
    private val b = WeakReference(owner)
    abstract fun a()
    fun b() {
        // On the main thread, drop the finished task from the owner's queue and start the next one
        c.post {
            val owner = b.get()
            if (null != owner) {
                val hashCode = owner.hashCode()
                try {
                    val queues = A.b
                    val queue = queues.get(hashCode)
                    if (queue != null) {
                        // The finished task is assumed to be at the head, so poll removes it
                        // before peek picks the next task.
                        queue.poll()
                        val next = queue.peek()
                        if (queue.size > 0 && next != null) {
                            try {
                                A.c.execute(next)
                            } catch (e: OutOfMemoryError) {
                                next.c()
                            }
                        }
                        if (queue.size == 0) {
                            queues.remove(hashCode)
                        }
                    }
                } catch (e: Exception) {
                    val event = C5.a(e, "event")
                    Y5.d.a(event)
                }
            }
        }
    }

    open fun c() {
        n7_2.a(1.toByte(), TAG, "Could not execute runnable due to OutOfMemory.")
        val owner = b.get()
        if (owner != null) {
            val hashCode = owner.hashCode()
            val queues = A.b
            queues.remove(hashCode)
            queues.size()
        }
    }

    final override fun run() {
        a()
        b()
    }
}
