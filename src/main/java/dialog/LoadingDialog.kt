package dialog

import android.app.Activity
import android.app.Dialog
import com.zenrilix.ai.R
import com.zenrilix.ai.utils.dotAnimation.TextAndAnimationView

/**
 * The app's wait dialog: the message with animated dots. It can't be cancelled; the screen
 * dismisses it when its work ends.
 */
class LoadingDialog(activity: Activity, message: String) : Dialog(activity) {
    init {
        setContentView(R.layout.dialog_loading)
        findViewById<TextAndAnimationView>(R.id.loadingText)?.setText(message)
        setCancelable(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
