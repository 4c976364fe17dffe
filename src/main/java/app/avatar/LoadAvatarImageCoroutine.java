/*
 * Coroutine body that loads one avatar image as a Bitmap, picked by avatar position and image
 * index from the activity's avatars list. invoke builds a fresh instance through create and runs
 * invokeSuspend once, which waits for Glide to deliver the bitmap and returns it as the result.
 */
package app.avatar;

import com.bumptech.glide.Glide;
import com.zenrilix.ai.ui.generated.GeneratedAvatarActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;


import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class LoadAvatarImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final GeneratedAvatarActivity activity;
    public final int position;
    public final int imageIndex;

    public LoadAvatarImageCoroutine(GeneratedAvatarActivity activity, int position, int
            imageIndex, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.position = position;
        this.imageIndex = imageIndex;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int position = this.position;
        int imageIndex = this.imageIndex;
        return new LoadAvatarImageCoroutine(activity, position, imageIndex,
                continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadAvatarImageCoroutine) create((CoroutineScope) obj,
                (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failure result; the body has no suspension point,
        // so it runs in one pass.
        ResultKt.throwOnFailure(obj);
        GeneratedAvatarActivity activity = this.activity;
        // blocking load of the image at its original size
        try {
            // get() blocks the calling thread until the load finishes, so the coroutine must run
            // off the main thread; bad indexes, interruption and load errors are all wrapped in
            // RuntimeException.
            return Glide.with(activity
                    .getApplicationContext()).asBitmap()
                    .load(activity.avatars.get(position).getImages().get(imageIndex).getImage())
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
