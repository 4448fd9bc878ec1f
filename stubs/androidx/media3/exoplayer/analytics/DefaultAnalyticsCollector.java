// Stand-in for media3 (not served here): a plain step whose effect shows.
package androidx.media3.exoplayer.analytics;

/** Marks itself released in place of the listeners it would tell. */
public class DefaultAnalyticsCollector {
    public boolean released;

    public static void R(DefaultAnalyticsCollector collector) {
        collector.released = true;
    }
}
