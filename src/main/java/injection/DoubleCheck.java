/*
 * Wraps a Provider so the first value it returns is cached and handed out on every later get,
 * using double-checked locking on the volatile instance field.
 */
package injection;

public final class DoubleCheck implements Provider{
    
    public static final Object UNINITIALIZED = new Object();
    
    public volatile Provider delegate;
    public volatile Object instance;
    
    public static Provider of(Provider delegate){
        // A provider that is already wrapped is returned unchanged, so wrapping it twice adds no
        // second cache.
        if(delegate instanceof DoubleCheck){
            return delegate;
        }else{
            DoubleCheck doubleCheck = new DoubleCheck();
            doubleCheck.instance = UNINITIALIZED;
            doubleCheck.delegate = delegate; 
            return doubleCheck;
        }
    }

    @Override
    public final Object get() {
        Object result = this.instance;
        if(result == UNINITIALIZED){
            synchronized(this){
                result = this.instance;
                if(result == UNINITIALIZED){
                    // The monitor is reentrant, so if delegate.get calls back into this get, the
                    // inner call stores its value first; the outer call then accepts only that
                    // same result.
                    result = this.delegate.get();
                    Object currentInstance = this.instance;
                    if(currentInstance == UNINITIALIZED || currentInstance == result){
                        this.instance = result;
                        // Once a value is cached, the delegate is no longer needed because
                        // instance is no longer UNINITIALIZED.
                        this.delegate = null;
                    }else{
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + result + ". This is likely due to a circular dependency.");
                    }
                }
            }
        }
        return result;
    }

}
