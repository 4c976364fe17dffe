/*
 * Coroutine body, run with a CoroutineScope, that opens SelectedImagePreviewActivity for the image
 * path held by a CreateImageActivity. Both mode values run the same steps: log the path, then
 * start the preview with the path as the imagePath extra. invoke creates a fresh instance through
 * create and runs invokeSuspend on it once.
 */
package app.hairstyle.ui;

import android.content.Intent;
import android.util.Log;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import com.zenrilix.ai.ui.image.CreateImageActivity;
import com.zenrilix.ai.ui.image.SelectedImagePreviewActivity;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class GalleryImagePathLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CreateImageActivity activity;
    public final int mode;

    /**
     * Keeps the activity itself rather than a copy of its path; the path is read only when the
     * body runs.
     */
    public GalleryImagePathLoader(final CreateImageActivity activity, final Continuation continuation, final int mode) {
        super(2, continuation);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        switch (this.mode) {
            case 0: {
                return new GalleryImagePathLoader(this.activity, continuation, 0);
            }
            default: {
                return new GalleryImagePathLoader(this.activity, continuation, 1);
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int mode = this.mode;
        final CoroutineScope coroutineScope = (CoroutineScope)o;
        final Continuation continuation = (Continuation)o2;
        switch (mode) {
            default: {
                final GalleryImagePathLoader galleryImagePathLoader = (GalleryImagePathLoader)this.create(coroutineScope, continuation);
                final Unit instance = Unit.INSTANCE;
                // Runs the body directly and returns Unit whatever invokeSuspend gives back.
                galleryImagePathLoader.invokeSuspend(instance);
                return instance;
            }
            case 0: {
                final GalleryImagePathLoader galleryImagePathLoader2 = (GalleryImagePathLoader)this.create(coroutineScope, continuation);
                final Unit instance2 = Unit.INSTANCE;
                galleryImagePathLoader2.invokeSuspend(instance2);
                return instance2;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final int mode = this.mode;
        final Unit instance = Unit.INSTANCE;
        final CreateImageActivity activity = this.activity;
        switch (mode) {
            default: {
                // Kotlin's throwOnFailure rethrows when the resume value is a failed Result, so in
                // that case nothing is logged and no activity starts.
                ResultKt.throwOnFailure(o);
                Log.d("GalleryImagePath::", activity.imagePath);
                // imagePath is read at run time, so the preview gets whatever path the activity
                // holds at that moment.
                activity.startActivity(new Intent(activity, SelectedImagePreviewActivity.class).putExtra("imagePath", activity.imagePath));
                return instance;
            }
            case 0: {
                ResultKt.throwOnFailure(o);
                Log.d("GalleryImagePath::", activity.imagePath);
                activity.startActivity(new Intent(activity, SelectedImagePreviewActivity.class).putExtra("imagePath", activity.imagePath));
                return instance;
            }
        }
    }
}
