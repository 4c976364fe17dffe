package com.zenrilix.ai.utils.dotAnimation

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The dots after a TextAndAnimationView's text. TextAndAnimationView sizes it and starts the
 * animation; the animation stops when the view leaves the window.
 */
class DotAnimatedTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var maxDots: Int = 4
    var dotCount: Int = 0
    var animationHandler: Handler? = null
    var animationRunnable: Runnable? = null

    override fun onDetachedFromWindow() {
        animationRunnable?.let { animationHandler?.removeCallbacks(it) }
        super.onDetachedFromWindow()
    }

    companion object {
        const val DELAY_MS = 500L

        fun dotsText(count: Int): String = ".".repeat(count)
    }
}

/**
 * One step of the dots animation: 0 to maxDots dots, then again from none.
 */
class DotsTick(private val view: DotAnimatedTextView) : Runnable {
    override fun run() {
        view.dotCount = if (view.dotCount >= view.maxDots) 0 else view.dotCount + 1
        view.text = DotAnimatedTextView.dotsText(view.dotCount)
        view.invalidate()
        view.animationHandler?.postDelayed(this, DotAnimatedTextView.DELAY_MS)
    }
}
