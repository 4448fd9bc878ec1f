// Stand-in for androidx.lifecycle:lifecycle-process (not served here): the process's lifecycle state.
package androidx.lifecycle;

/**
 * Constructible here; in the library the constructor is private and the instance comes from get().
 */
public class ProcessLifecycleOwner implements LifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent;
    public boolean stopSent;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
