/*
 * Pads a view by the system bar insets and ignores task completion.
 */
package app.platform

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

// variant selects which of the implemented callbacks this instance performs
class TaskDispatcher(val variant: Int) : OnCompleteListener<Any?>, OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Only top and bottom follow the bars, and any horizontal padding is reset to 0. For
        // example, a 63 px status bar and a 126 px navigation bar give padding (0, 63, 0, 126).
        // The insets are returned unchanged for further dispatch.
        view.setPadding(0, systemBars.top, 0, systemBars.bottom)
        return insets
    }

    override fun onComplete(task: Task<Any?>) {
    }

}
