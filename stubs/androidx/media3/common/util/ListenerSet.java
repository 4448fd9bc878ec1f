// Stand-in for media3 (not served).
package androidx.media3.common.util;

public final class ListenerSet {
    /**
     * Not generic here; media3's Event is typed by its listener.
     */
    public interface Event {
        void invoke(Object listener);
    }
}
