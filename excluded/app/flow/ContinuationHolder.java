/*
 * Resume state for a suspended load on a ConfigOwner: it stores the resume value in input and
 * keeps label, result and a ResultState slot across suspensions.
 */
package app.flow;

public final class ContinuationHolder extends coroutines.ContinuationImpl {
    public Object input;
    public Object result;
    public int label;
    public outcome.ResultState state;
    public final ConfigOwner owner;
    public ContinuationHolder(ConfigOwner configOwner, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = configOwner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.input = value;
        // Sign bit marks this continuation as resuming
        this.label |= Integer.MIN_VALUE;
        // Re-enters load with this object, so load can continue from the stored label.
        return this.owner.load(this);
    }
}
