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
        // The value falls back to 5 spots when the attribute is absent.
        spotsCount = a.getInt(R.styleable.ProgressLayout_DialogSpotCount, 5)
        a.recycle()
    }
}
