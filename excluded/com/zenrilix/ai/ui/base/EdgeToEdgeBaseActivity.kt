// Out-of-build part of com.zenrilix.ai.ui.base.EdgeToEdgeBaseActivity
// (src/main/java/com/zenrilix/ai/ui/base/EdgeToEdgeBaseActivity.kt): the inlined body of androidx.activity's
// enableEdgeToEdge (activity 1.8; the build has activity 1.2.2) from onCreate, and its imports,
// kept as they were.
import d.m0
import d.n0_2
import d.p_2
import d.q_2
import d.r_2
import d.s_2
import d.t_2
import app.platform.b_2

        // One value drives both bar styles and both dark flags, so status and navigation bars
        // always match.
        val detectDarkMode = m0.e
        val systemBarStyle = n0_2(detectDarkMode)
        val systemNavigationBarStyle = n0_2(detectDarkMode)
        val decorView = window.decorView
        // Evaluated against the decor view's resources, so it follows the current configuration.
        val statusBarIsDark = detectDarkMode.invoke(decorView.resources) as Boolean
        val navigationBarIsDark = detectDarkMode.invoke(decorView.resources) as Boolean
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
