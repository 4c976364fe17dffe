// Out-of-build part of com.zenrilix.ai.ui.PrivacyTermsActivity
// (src/main/java/com/zenrilix/ai/ui/PrivacyTermsActivity.kt): the inlined body of androidx.core's
// WindowCompat.getInsetsController (core 1.13's per-API controllers) from onCreate, and its
// imports, kept as they were.
import h0.e_2
import q9.c_2
import r0.b2_2
import r0.c2_2
import r0.d2_2
import android.os.Build

        // The controller variant is picked by API level: 35+, 30+, 26+, then older. The last
        // argument is 1 from 30 up and 0 below.
        val keyboardController = c_2(window.decorView)
        val sdkInt = Build.VERSION.SDK_INT
        val insetsController = if (sdkInt >= 35) {
            d2_2(window, keyboardController, 1)
        } else if (sdkInt >= 30) {
            b2_2(window, keyboardController, 1)
        } else if (sdkInt >= 26) {
            c2_2(window, keyboardController, 0)
        } else {
            b2_2(window, keyboardController, 0)
        }
