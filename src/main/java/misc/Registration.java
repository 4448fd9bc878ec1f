/*
 * Empty class; AppTest hands an instance to TaskRunnable kind 8, which runs without error.
 */
package misc;

public final class Registration {
}
