/*
 * Hands the value an IntRef holds at the moment the runnable runs, not at construction, to the
 * activity's updateProgress; kind 0 and every other kind do the same thing.
 */
package app.avatar

import com.zenrilix.ai.ui.generated.GeneratedAvatarActivity
import kotlin.jvm.internal.Ref.IntRef

class AvatarUpdateRunnable(val activity: GeneratedAvatarActivity, val value: IntRef, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val code = value.element
                activity.updateProgress(code)
            }
            else -> {
                val code = value.element
                activity.updateProgress(code)
            }
        }
    }
}
