/*
 * Forwards a long press to the callback held in the adapter's coroutineScope field, passing the
 * model and its personImg view, and reports the event as consumed.
 */
package app.hairstyle.ui

import android.view.View
import com.zenrilix.ai.data.model.SavedPersonImageModel

class PersonLongClickListener(
    private val adapter: SelectAdapter,
    private val model: SavedPersonImageModel,
    private val holder: ConstraintViewHolder,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        (adapter.coroutineScope as (SavedPersonImageModel, View) -> Unit).invoke(
            model,
            holder.binding.personImg,
        )
        return true
    }
}
