// Stand-in for Flutter's embedding, which can't run here.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/** Keeps each channel's handler by name, where the Dart side (the start, the tests) calls it. */
public class BinaryMessenger {
    public final Map<String, Object> handlers = new HashMap<>();
}
