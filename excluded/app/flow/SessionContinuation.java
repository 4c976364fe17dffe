/*
 * Resume state for a suspended load on a SessionOwner; when resumed, it stores the value, flags
 * the label and calls load again.
 */
package app.flow;

public final class SessionContinuation extends coroutines.ContinuationImpl {
    public int label;
    public SessionOwner owner;
    public Object result;
    public final SessionOwner owner2;
    public SessionContinuation(SessionOwner sessionOwner, coroutines.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner2 = sessionOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this continuation as resuming
        this.label |= Integer.MIN_VALUE;
        // Calls load on owner2, which the constructor sets; the owner field is not touched here.
        return this.owner2.load(this);
    }
}
