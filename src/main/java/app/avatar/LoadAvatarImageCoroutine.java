package app.avatar;

import com.bumptech.glide.Glide;
import com.zenrilix.ai.data.model.Images;
import com.zenrilix.ai.data.model.PersonAvatar;
import com.zenrilix.ai.ui.generated.GeneratedAvatarActivity;

import app.context.Continuation2;

import intrinsics.CoroutineSingletons;

import coroutines.CoroutineImpl;

import results.ResultHolder;

import imageloading.GlideRequest;
import imageloading.GlideRequestManager;

import functions.Action2;

import core.Unit;

import concurrent.CoroutineScope;

/**
 * Coroutine body that loads one image of one avatar, chosen by position and imageIndex, and
 * returns the loaded result.
 */
public final class LoadAvatarImageCoroutine extends CoroutineImpl implements Action2 {

    public final GeneratedAvatarActivity activity;
    public final int position;
    public final int imageIndex;

    public LoadAvatarImageCoroutine(GeneratedAvatarActivity activity, int position, int
            imageIndex, Continuation2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.position = position;
        this.imageIndex = imageIndex;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        int position = this.position;
        int imageIndex = this.imageIndex;
        // position and imageIndex are copied into a fresh instance, so each run starts from the
        // initial state with the new continuation.
        LoadAvatarImageCoroutine activityCoroutine = new LoadAvatarImageCoroutine(activity, position, imageIndex,
                continuation);
        return activityCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object result = ((LoadAvatarImageCoroutine) create((CoroutineScope) obj,
                (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any loading starts.
        ResultHolder.throwOnFailure(obj);
        // get() blocks the calling thread, so this must run off the main thread. The application
        // context keeps the request independent of the activity's lifecycle, and out-of-range
        // position or imageIndex values throw from the list lookups.
        GeneratedAvatarActivity activity = this.activity;
        // blocking load of the image at its original size
        Object ss = ((GlideRequest) ((GlideRequestManager) Glide.with(activity
                .getApplicationContext())).newRequest()
                .load(((Images) ((PersonAvatar) activity.avatars.get(position)).getImages().get(imageIndex)).getImage()))
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        return ss;
    }
}
