/*
 * Makes each activity built on it draw edge to edge. onCreate stops the window from fitting the
 * system bars, clears both bar colours and picks the icon shade from the night mode. Both
 * setContentView overloads then put a pass-through insets listener on the new root view.
 * Subclasses that change the bars must do so after super.onCreate.
 */
package com.zenrilix.ai.ui.base

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

open class EdgeToEdgeBaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge to edge, as androidx.activity's enableEdgeToEdge does it: the content draws behind
        // transparent system bars, whose icons are light in dark mode and dark otherwise.
        val isDarkMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController?.isAppearanceLightStatusBars = !isDarkMode
        insetsController?.isAppearanceLightNavigationBars = !isDarkMode
    }

    final override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // After super, the content frame holds the new root at index FIRST_CHILD_INDEX. If the
        // frame or that child is absent, nothing is hooked. The listener returns the insets
        // unchanged and adds no padding.
        findViewById<ViewGroup?>(android.R.id.content)?.getChildAt(FIRST_CHILD_INDEX)?.let { rootView ->
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
                insets
            }
        }
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        findViewById<ViewGroup?>(android.R.id.content)?.getChildAt(FIRST_CHILD_INDEX)?.let { rootView ->
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
                insets
            }
        }
    }

    companion object {
        const val FIRST_CHILD_INDEX = 0
    }
}
