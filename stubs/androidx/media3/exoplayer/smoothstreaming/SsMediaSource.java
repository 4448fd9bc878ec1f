// Stand-in for media3 (not served here): a plain step whose effect shows.
package androidx.media3.exoplayer.smoothstreaming;

/** Counts manifest loads in place of fetching the manifest. */
public class SsMediaSource {
    public int manifestLoads;

    public static void a(SsMediaSource source) {
        source.manifestLoads++;
    }
}
