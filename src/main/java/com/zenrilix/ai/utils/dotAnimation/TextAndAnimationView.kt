/*
 * Builds a label followed by an animated dots text view from one layout, applies XML attributes to
 * both, fixes the dots view's width and starts its tick loop. Attribute values of 0 or null count
 * as unset, so the views keep their inflated defaults for them. The width is reserved once, from
 * dotsText(maxDots), before the first tick. The color and size setters update both views, while
 * the text and hint setters only touch the label.
 */
package com.zenrilix.ai.utils.dotAnimation

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.zenrilix.ai.R

class TextAndAnimationView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {
    lateinit var textToShow: TextView
    lateinit var animatedTextView: DotAnimatedTextView

    init {
        View.inflate(context, R.layout.layout_animated_dots_tv, this)
        textToShow = findViewById(R.id.text_to_show)
        animatedTextView = findViewById(R.id.progress_dots_txt)

        val ta =
            context.obtainStyledAttributes(attrs, R.styleable.TextAndAnimationView, 0, 0)
        try {
            val text = ta.getText(R.styleable.TextAndAnimationView_setText)
            val textHint = ta.getText(R.styleable.TextAndAnimationView_setTextHint)
            // A color of 0 counts as unset, so a fully transparent color can't be chosen through
            // this attribute.
            val textColor = ta.getInt(R.styleable.TextAndAnimationView_setTextColor, 0)
            val textSize = ta.getFloat(R.styleable.TextAndAnimationView_setTextSize, 0f)
            val maxDots = ta.getInt(R.styleable.TextAndAnimationView_maxDots, 0)
            val fontId = ta.getResourceId(R.styleable.TextAndAnimationView_dotsFont, 0)
            if (text != null) {
                setText(text)
            }
            if (textHint != null) {
                setTextHint(textHint)
            }
            if (textColor != 0) {
                setTextColor(textColor)
            }
            if (textSize != 0f) {
                setTextSize(textSize)
            }
            if (maxDots != 0) {
                animatedTextView.maxDots = maxDots
            }
            // The same font goes to both views. A restricted context gets a null typeface, which
            // leaves the default.
            if (fontId > 0) {
                textToShow.typeface = if (context.isRestricted) null
                else ResourcesCompat.getFont(context, fontId)
                animatedTextView.typeface = if (context.isRestricted) null
                else ResourcesCompat.getFont(context, fontId)
            }
        } finally {
            ta.recycle()
        }
        val dotsView = animatedTextView
        dotsView.visibility = View.INVISIBLE
        // The text must be set before measuring, because getTextBounds below takes its end index
        // from the view's current length.
        dotsView.text = DotAnimatedTextView.dotsText(dotsView.maxDots)
        // Reserve the width of the longest dots text before the animation starts
        val rect = Rect()
        dotsView.paint
            .getTextBounds(DotAnimatedTextView.dotsText(dotsView.maxDots), 0, dotsView.length(), rect)
        // 100 pixels of slack are added, so bounds 30 wide give a width of 130.
        val width = rect.width() + 100
        dotsView.layoutParams =
            LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        dotsView.visibility = View.VISIBLE
        dotsView.text = ""
        // A loop starts only when neither a handler nor a runnable exists. Handler() binds to the
        // constructing thread's looper, and the first tick runs right away.
        if (dotsView.animationHandler == null && dotsView.animationRunnable == null) {
            dotsView.animationHandler = Handler()
            val runnable = DotsTick(dotsView)
            dotsView.animationRunnable = runnable
            runnable.run()
        }
    }

    fun setText(text: CharSequence) {
        textToShow.text = text
    }

    fun setTextHint(textHint: CharSequence) {
        textToShow.hint = textHint
    }

    fun setTextColor(color: Int) {
        textToShow.setTextColor(color)
        animatedTextView.setTextColor(color)
    }

    fun setTextSize(size: Float) {
        textToShow.textSize = size
        animatedTextView.textSize = size
    }
}
