/*
 * Adds horizontal spacing to RecyclerView items: each item gets R.dimen.offset, truncated to whole
 * pixels, on both its left and right, so neighbouring items sit two offsets apart.
 */
package app.hairstyle.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenrilix.ai.R

class ImageSpacingDecoration(context: Context) :
    RecyclerView.ItemDecoration() {
    val offset = context.resources.getDimension(R.dimen.offset).toInt()
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        outRect.left = offset
        outRect.right = offset
    }
}
