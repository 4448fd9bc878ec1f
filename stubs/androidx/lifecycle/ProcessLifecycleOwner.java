// Stand-in for androidx.lifecycle:lifecycle-process (not served here): the process's lifecycle state.
package androidx.lifecycle;

public class ProcessLifecycleOwner implements LifecycleOwner {
    /** Activities started and resumed; ON_PAUSE and ON_STOP sent. */
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public final LifecycleRegistry f = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return f;
    }
}
