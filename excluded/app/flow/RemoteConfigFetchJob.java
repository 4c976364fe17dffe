/*
 * Two-argument coroutine body whose work is picked by mode. Mode 0 logs a failed remote config
 * fetch with the given message, and mode 1 reports whether a SizeHolder is not a FinalHolder.
 * invoke builds a fresh job through create, which stores the first argument as input, then runs
 * invokeSuspend on that job.
 */
package app.flow;

import android.util.Log;

import app.context.Continuation2;

import intrinsics.CoroutineSingletons;

import coroutines.CoroutineImpl;

import result.ResultHolder;

import functions.Action2;

import core.Unit;

import holder.FinalHolder;
import holder.SizeHolder;

public final class RemoteConfigFetchJob extends CoroutineImpl implements Action2 {
    public final int mode;
    public Object input;
    public RemoteConfigFetchJob(int i, Continuation2 continuation2, int mode) {
        super(i, continuation2);
        this.mode = mode;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // Each call yields a new job, so input is never shared between runs; any nonzero mode
        // produces a mode 1 job.
        switch (mode) {
            case 0:
                RemoteConfigFetchJob job = new RemoteConfigFetchJob(2, continuation, 0);
                job.input = obj;
                return job;
            default:
                RemoteConfigFetchJob job2 = new RemoteConfigFetchJob(2, continuation, 1);
                job2.input = obj;
                return job2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                RemoteConfigFetchJob job = (RemoteConfigFetchJob) create((String) obj, (Continuation2) obj2);
                Unit unit = Unit.INSTANCE;
                // The log step's return value is dropped, so mode 0 always answers Unit.
                job.invokeSuspend(unit);
                return unit;
            default:
                RemoteConfigFetchJob job2 = (RemoteConfigFetchJob) create((SizeHolder) obj, (Continuation2) obj2);
                Unit unit2 = Unit.INSTANCE;
                // Unlike mode 0, this returns the Boolean computed by invokeSuspend.
                return job2.invokeSuspend(unit2);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (mode) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultHolder.throwOnFailure(obj);
                Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + ((String) this.input));
                return Unit.INSTANCE;
            default:
                CoroutineSingletons suspended2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultHolder.throwOnFailure(obj);
                final SizeHolder holder = (SizeHolder) this.input;
                // True for any input that is not a FinalHolder, including null, since null
                // instanceof FinalHolder is false.
                return Boolean.valueOf(!(holder instanceof FinalHolder));
        }
    }
}
