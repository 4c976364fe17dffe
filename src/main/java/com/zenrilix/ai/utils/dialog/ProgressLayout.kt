package com.zenrilix.ai.utils.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zenrilix.ai.R

/**
 * Throws a NullPointerException when the context is null.
 */
class ProgressLayout(context: Context?, attrs: AttributeSet?) : FrameLayout(context!!, attrs, 0) {

    val spotsCount: Int

    init {
        val a = this.context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ProgressLayout, 0, 0
        )
        // Index 1 of the ProgressLayout styleable; the value falls back to 5 spots when the
        // attribute is absent.
        spotsCount = a.getInt(1, 5)
        a.recycle()
    }
}
