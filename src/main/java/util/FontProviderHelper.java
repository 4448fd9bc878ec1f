package util;

public final class FontProviderHelper {
}
