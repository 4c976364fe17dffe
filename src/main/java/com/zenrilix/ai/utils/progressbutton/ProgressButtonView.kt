/*
 * Shows a title text with a progress spinner inside a frame, styled through a Material theme
 * overlay with a default style. showInProgress blanks the title, shows the spinner and blocks
 * clicks. showDisabled hides the spinner, restores the saved title and allows clicks again. Clicks
 * are taken on the inner title view, and the isEnabled field is checked at click time.
 */
package com.zenrilix.ai.utils.progressbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import buttonstate.ProgressButtonState
import com.zenrilix.ai.R
import com.google.android.material.theme.overlay.MaterialThemeOverlay

class ProgressButtonView(context: Context, attrs: AttributeSet?) :
    FrameLayout(
        MaterialThemeOverlay.wrap(
            context,
            attrs,
            R.attr.progressButtonViewDefaultStyle,
            R.style.Widget_App_ProgressButtonView_DefaultStyle
        ),
        attrs,
        R.attr.progressButtonViewDefaultStyle
    ) {

    /**
     * Saved copy of the android:text attribute. showDisabled puts it back, so any text set
     * directly on titleTextView is replaced at that point.
     */
    private var titleText: String? = null
    val titleTextView: TextView
    private val progressBar: ProgressBar

    @JvmField
    var isEnabled: Boolean = true

    init {
        with(this.context) {
            val view = LayoutInflater.from(this)
                .inflate(R.layout.progress_button_view, this@ProgressButtonView, true)
            titleTextView = view.findViewById(R.id.titlesTextTv)
            progressBar = view.findViewById(R.id.progress_bar)

            val typedArray = obtainStyledAttributes(
                attrs,
                R.styleable.ProgressButtonView,
                R.attr.progressButtonViewDefaultStyle,
                R.style.Widget_App_ProgressButtonView_DefaultStyle
            )
            try {
                // This is null when the attribute is absent, which leaves the title empty.
                titleText = typedArray.getString(R.styleable.ProgressButtonView_android_text)
                titleTextView.text = titleText
            } finally {
                typedArray.recycle()
            }
        }
    }

    private fun setProgressButtonState(state: ProgressButtonState) {
        when (state) {
            ProgressButtonState.IN_PROGRESS -> {
                isEnabled = false
                titleTextView.isClickable = false
                progressBar.isVisible = true
                setTextVisibility(false)
            }

            ProgressButtonState.DISABLED -> {
                progressBar.isVisible = false
                setTextVisibility(true)
                isEnabled = true
                titleTextView.isClickable = true
            }
        }
    }

    /**
     * Hiding only clears the text; the view's visibility stays as it is.
     */
    private fun setTextVisibility(isVisible: Boolean) {
        when {
            isVisible -> titleTextView.text = titleText
            else -> titleTextView.text = ""
        }
    }

    fun showDisabled() = setProgressButtonState(ProgressButtonState.DISABLED)

    fun showInProgress() = setProgressButtonState(ProgressButtonState.IN_PROGRESS)

    fun setOnButtonClickListener(listener: View.OnClickListener?) {
        // Each call replaces the previous listener. A null listener still takes clicks but does
        // nothing with them.
        titleTextView.setOnClickListener { view ->
            if (isEnabled) {
                listener?.onClick(view)
            }
        }
    }
}
