/*
 * Holds one runnable that TaskRunnable kind 6 runs at most once per assignment; a runnable that
 * throws stays set.
 */
package activity;

public final class DeferredRunner {
    public Runnable pendingRunnable;
}
