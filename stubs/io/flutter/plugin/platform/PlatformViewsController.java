// Stand-in for Flutter's embedding, which can't run here.
package io.flutter.plugin.platform;

/** Counts the steps it is given in place of the platform views it would manage. */
public class PlatformViewsController {
    public int steps;

    public static void b(PlatformViewsController controller) {
        controller.steps++;
    }
}
