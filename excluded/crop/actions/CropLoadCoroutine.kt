// Out of the build: the library variants of crop.actions.CropLoadCoroutine (1: CanHub
// CropImageView.onImageCroppingAsyncComplete, 2: onSetImageUriAsyncComplete and
// CropImageActivity.onSetImageUriComplete, else: DataStore MutablePreferences.set). They need
// CanHub and DataStore internals; nothing in the app constructs them.
package crop.actions

import com.canhub.cropper.CropImageActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import y4.q_2

// run(scope)
            1 -> {
                // The result's a field goes to the listener when a view is present, and otherwise
                // is recycled at the end of this branch.
                val result = secondArg as y4.a
                val thisScope = scope as CoroutineScope
                // Stays false unless the scope is still active and the view reference still
                // resolves, so a cancelled scope or a cleared view leads to the bitmap being
                // recycled instead of kept.
                var bitmapUsed = false
                if (thisScope.isActive) {
                    // get() may return null, and that case is handled the same way as an inactive
                    // scope.
                    val view = (firstArg as y4.b_2).b.get()
                    if (view != null) {
                        bitmapUsed = true
                        view.L = null
                        view.j()
                        val listener = view.B
                        if (listener != null) {
                            // The listener receives the view and a new q_2 built from the result's
                            // fields together with the view's current crop points, crop rect,
                            // whole-image rect and rotation.
                            listener.a(
                                view,
                                q_2(
                                    view.C,
                                    result.a,
                                    result.b,
                                    result.c,
                                    view.getCropPoints(),
                                    view.getCropRect(),
                                    view.getWholeImageRect(),
                                    view.getRotatedDegrees(),
                                    result.d
                                )
                            )
                        }
                    }
                }
                // Recycling only when nothing took the bitmap keeps a bitmap that was passed to
                // the listener usable.
                if (!bitmapUsed) {
                    val bitmap = result.a
                    bitmap?.recycle()
                }
            }

            2 -> {
                // Branch 2 takes a loaded-image result whose b field is the bitmap recycled at the
                // end when no view takes it.
                val result = secondArg as y4.c_2
                val thisScope = scope as CoroutineScope
                var bitmapUsed = false
                if (thisScope.isActive) {
                    val view = (firstArg as y4.d_2).e.get()
                    if (view != null) {
                        bitmapUsed = true
                        view.K = null
                        view.j()
                        // A null g marks success, and only then are the result fields copied into
                        // the view and passed to h. On failure the view is left as it was and the
                        // error goes to the activity.
                        val error = result.g
                        if (error == null) {
                            view.j = result.d
                            view.l = result.e
                            view.m = result.f
                            view.h(
                                result.b,
                                0,
                                result.a,
                                result.c,
                                view.j
                            )
                        }
                        val listener = view.A
                        listener?.let {
                            // The listener is cast to CropImageActivity without a check, so a
                            // listener of any other type throws ClassCastException here.
                            var ia = it as CropImageActivity
                            if (error == null) {
                                val bundleOptions = ia.k
                                val rect = bundleOptions.W
                                if (rect != null) {
                                    ia.l?.setCropRect(rect)
                                }
                                // Rotation is applied only for a positive X, so zero or negative
                                // values leave the view's rotation untouched.
                                if (bundleOptions.X > 0) {
                                    ia.l?.setRotatedDegrees(bundleOptions.X)
                                }
                                if (bundleOptions.g0) {
                                    ia.i()
                                }
                            } else {
                                ia.j(null, error, 1)
                            }
                        }
                    }
                }
                // As in branch 1, a bitmap that no view accepted is recycled here.
                if (!bitmapUsed) {
                    result.b?.recycle()
                }
            }

            else -> {
                // Any other variant only passes the key and the Long value to d on the scope
                // object, with no isActive check.
                val key = firstArg as c1.f_2
                val value = secondArg as kotlin.Long
                (scope as c1.b_2).d(
                    key,
                    value
                )
            }
