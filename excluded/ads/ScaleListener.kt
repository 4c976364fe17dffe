/*
 * Turns pinch gestures into resizing for one of two views, chosen by mode. Mode 0 treats the view
 * as a TouchImageView and zooms its matrix within its min and max scale. Any other mode treats it
 * as a CropOverlayView and fits its crop window to the span of the fingers. The view is cast on
 * every callback, so its type must match mode or a ClassCastException is thrown. onScaleBegin puts
 * the image view into mode 2 before the onScale calls arrive.
 */
package ads

import android.view.ScaleGestureDetector
import android.view.View
import com.canhub.cropper.CropOverlayView
import com.zenrilix.ai.utils.TouchImageView
import android.graphics.RectF

class ScaleListener(
    val mode: Int,
    val view: View
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScaleBegin(scaleGestureDetector: ScaleGestureDetector): Boolean {
       return when (mode){
            0 -> {(view as TouchImageView).setMode(2)
            true}
            else -> super.onScaleBegin(scaleGestureDetector)
        }

    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        when (mode){
            0 -> {
                (view as TouchImageView)
                var mScaleFactor = detector.scaleFactor
                val origScale = view.saveScale
                view.saveScale *= mScaleFactor
                if (view.saveScale > view.maxScale) {
                    view.saveScale = view.maxScale
                    // The factor is recomputed so the matrix moves only as far as the clamped
                    // scale: saveScale 2, max 3 and factor 2 give 4, which is clamped to 3, and
                    // the factor becomes 3/2 = 1.5.
                    mScaleFactor = view.maxScale / origScale
                } else if (view.saveScale < view.minScale) {
                    view.saveScale = view.minScale
                    mScaleFactor = view.minScale / origScale
                }
                // While the scaled image fits inside the view in either dimension, it zooms about
                // the view centre; otherwise it zooms about the pinch focus.
                if (view.origWidth * view.saveScale <= view.viewWidth || view.origHeight * view.saveScale <= view.viewHeight) view.mtrx!!.postScale(
                    mScaleFactor,
                    mScaleFactor,
                    view.viewWidth / 2.toFloat(),
                    view.viewHeight / 2.toFloat()
                ) else view.mtrx!!.postScale(
                    mScaleFactor,
                    mScaleFactor,
                    detector.focusX,
                    detector.focusY
                )
                view.fixTranslation()
                return true
            }
            else -> {
                (view as CropOverlayView)
                val cropHandler = view.mCropWindowHandler
                val windowHandler = view.mCropWindowHandler
                val rect: RectF = cropHandler.getRect()
                val x = detector.getFocusX()
                val y = detector.getFocusY()
                // The new rect is centred on the focus, with the fingers' span as its size: focus
                // (100,200) with spans 80x60 gives left 60, right 140, top 170, bottom 230.
                val dy: Float = detector.getCurrentSpanY() / 2f
                val dx: Float = detector.getCurrentSpanX() / 2f
                val potentialLeft: Float = x - dx
                val potentialTop: Float = y - dy
                val potentialRight: Float = x + dx
                val potentialBottom: Float = y + dy
                // A zero horizontal span is skipped, but a zero vertical span still passes.
                if (potentialLeft >= potentialRight || potentialTop > potentialBottom) {
                    return true
                }
                // The rect is applied only if it lies wholly within 0 to the max crop width and
                // height; otherwise the gesture is still consumed but nothing changes.
                if (potentialLeft >= 0 && potentialRight <= windowHandler.getMaxCropWidth() && potentialTop >= 0 && potentialBottom <= windowHandler.getMaxCropHeight()) {
                    rect.set(
                        potentialLeft,
                        potentialTop,
                        potentialRight,
                        potentialBottom
                    )
                    windowHandler.mEdges.set(rect)
                    view.invalidate()
                }
                return true
            }
        }

    }

}
