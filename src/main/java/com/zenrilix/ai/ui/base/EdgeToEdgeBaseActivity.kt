package com.zenrilix.ai.ui.base

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import d.m0
import d.n0_2
import d.p_2
import d.q_2
import d.r_2
import d.s_2
import d.t_2
import app.platform.b_2

/**
 * Edge-to-edge setup runs in onCreate, so subclasses call super.onCreate before touching the
 * window.
 */
open class EdgeToEdgeBaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One value drives both bar styles and both dark flags, so status and navigation bars
        // always match.
        val isStatusBarLight = m0.e
        val systemBarStyle = n0_2(isStatusBarLight)
        val systemNavigationBarStyle = n0_2(isStatusBarLight)
        val decorView = window.decorView
        // Evaluated against the decor view's resources, so it follows the current configuration.
        val statusBarIsDark = isStatusBarLight.invoke(decorView.resources) as Boolean
        val navigationBarIsDark = isStatusBarLight.invoke(decorView.resources) as Boolean
        // Edge-to-edge implementation chosen by API level
        val sdkInt = Build.VERSION.SDK_INT
        // Implementation picked by API level: 30+, 29, 28, 26+, then older. Each one gets 3.
        val edgeToEdgeImpl: b_2 = if (sdkInt >= 30) {
            t_2(3)
        } else if (sdkInt >= 29) {
            s_2(3)
        } else if (sdkInt >= 28) {
            r_2(3)
        } else if (sdkInt >= 26) {
            q_2(3)
        } else {
            p_2(3)
        }
        edgeToEdgeImpl.I(systemBarStyle, systemNavigationBarStyle, window, decorView, statusBarIsDark, navigationBarIsDark)
        edgeToEdgeImpl.b(window)
    }

    /**
     * Final, so every layout-resource content view gets the insets listener. The View overload
     * stays open.
     */
    final override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // With no child under content, no listener is installed. The listener returns insets
        // unchanged.
        findViewById<ViewGroup?>(android.R.id.content)?.getChildAt(FIRST_CHILD_INDEX)?.let { rootView ->
            r0.n0_2.j(rootView) { view, insets ->
                insets
            }
        }
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        findViewById<ViewGroup?>(android.R.id.content)?.getChildAt(FIRST_CHILD_INDEX)?.let { rootView ->
            r0.n0_2.j(rootView) { view, insets ->
                insets
            }
        }
    }

    companion object {
        /**
         * Index 0 of the content frame is the view passed to setContentView.
         */
        const val FIRST_CHILD_INDEX = 0
    }
}
