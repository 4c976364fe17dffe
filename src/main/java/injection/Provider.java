package injection;

/**
 * A project-level Provider type adding nothing to javax.inject.Provider.
 */
public interface Provider extends javax.inject.Provider{
    
}
