/*
 * Routes touch events by the mode number a. Modes 0 and any value outside 0 to 2 hand the event to
 * static handlers. Mode 1 pans a TouchImageView and turns a near-still press into a click. Mode 2
 * times successive up events on j.
 */
package com.unity3d.ads.adplayer

import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.zenrilix.ai.utils.TouchImageView
import o7.j
import tc.b_2

class a(val b: Any, val a: Int) : View.OnTouchListener {

    override fun onTouch(v: View?, ev: MotionEvent): Boolean {
        return when (a) {
            0 -> AndroidWebViewContainer.a(b as AndroidWebViewContainer, v, ev)
            1 -> {
                val view = b as TouchImageView
                // Both detectors see every event before the pan logic runs.
                view.scaleDetector!!.onTouchEvent(ev)
                view.gestureDetector!!.onTouchEvent(ev)
                val touchPoint = PointF(ev.x, ev.y)
                val action = ev.action
                when (action) {
                    MotionEvent.ACTION_DOWN -> {
                        view.lastPoint.set(touchPoint)
                        view.startPoint.set(view.lastPoint)
                        view.mode = 1
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (view.mode == 1) {
                            // Example: an image 400 wide at scale 1.5 spans 600, which is wider
                            // than a 500 view, so deltaX is applied. At scale 1.0 it spans 400,
                            // and the horizontal drag is dropped.
                            val deltaX = touchPoint.x - view.lastPoint.x
                            val deltaY = touchPoint.y - view.lastPoint.y
                            // No drag along an axis on which the scaled image fits inside the view
                            val fixTransX =
                                if (view.imageWidth * view.currentScale <= view.viewWidth) 0f else deltaX
                            val fixTransY =
                                if (view.imageHeight * view.currentScale <= view.viewHeight) 0f else deltaY
                            view.transformMatrix!!.postTranslate(fixTransX, fixTransY)
                            view.clampTranslation()
                            view.lastPoint.set(touchPoint.x, touchPoint.y)
                        }
                    }
                    // Lifting a second finger ends panning, so later moves don't pan until a new
                    // down resets lastPoint.
                    MotionEvent.ACTION_POINTER_UP -> view.mode = 0
                    MotionEvent.ACTION_UP -> {
                        view.mode = 0
                        val xDiff = Math.abs(touchPoint.x - view.startPoint.x).toInt()
                        val yDiff = Math.abs(touchPoint.y - view.startPoint.y).toInt()
                        // A release within 3 pixels of the press on both axes counts as a click.
                        // For example, a 2.9 pixel offset truncates to 2 and clicks.
                        if (xDiff < 3 && yDiff < 3) {
                            view.performClick()
                        }
                    }

                    else -> {}
                }
                view.imageMatrix = view.transformMatrix
                view.invalidate()
                true
            }

            2 -> {
                val view = b as j
                if (ev.action == 1) {
                    val delta = SystemClock.uptimeMillis() - view.o
                    // Action 1 is ACTION_UP. m is cleared when more than 300 ms have passed since
                    // the last up or the difference is negative, so t() sees m true only for ups
                    // in quick succession.
                    if (delta < 0L || delta > 300L) {
                        view.m = false
                    }
                    view.t()
                    view.m = true
                    view.o = SystemClock.uptimeMillis()
                }
                // Returning false leaves the event unconsumed.
                false
            }

            else -> b_2.a(b as b_2, v, ev)
        }
    }
}
