/*
 * Gives one class five untyped slots, first to fifth, plus a kind code set by whichever
 * constructor filled them, so a single type can carry unrelated groups of objects.
 */
package app.media

import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.canhub.cropper.CropImageView

class AppMediaManager {
    /**
     * get() branches on this code to decide how to cast the slots and what to build.
     */
    @JvmField
    val kind: Int

    @JvmField
    var fourth: Any? = null

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    @JvmField
    var fifth: Any? = null

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Stores the header, crop view, both images and footer under kind 4.
     */
    constructor(
        root: ConstraintLayout, header: RelativeLayout, cropImageView: CropImageView, firstImage: ImageView,
        secondImage: ImageView, footer: RelativeLayout
    ) {
        kind = 4
        first = header
        second = cropImageView
        third = firstImage
        fourth = secondImage
        fifth = footer
    }
}
