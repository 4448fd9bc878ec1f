package tracing;

public final class TraceConfig {
    public static int level;
}
