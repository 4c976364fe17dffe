/*
 * Carries the resume state of a suspended fetch on a SettingsOwner: it keeps the result and label
 * between suspensions and calls fetch again with itself when resumed.
 */
package app.flow;

public final class ConfigContinuation extends coroutines.ContinuationImpl {
    public Object result;
    public int label;
    public final SettingsOwner owner;
    public ConfigContinuation(SettingsOwner settingsOwner, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = settingsOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this continuation as resuming
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, this);
    }
}
