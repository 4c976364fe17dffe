package app.profiles

import android.view.View
import app.avatar2.MultiTypeImageAdapter
import be.ActionDispatcher

/** The delete icon of an AvatarDetails photo tile: status "0" makes the dispatcher delete the photo. */
class PositionClickListener(val adapter: MultiTypeImageAdapter, val position: Int, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        (adapter.extra as ActionDispatcher).invoke(position, "0")
    }
}
