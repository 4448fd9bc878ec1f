/*
 * Null and equality helpers: paramNotNull throws NullPointerException naming the parameter, and
 * areEqual counts two nulls as equal and otherwise uses first.equals.
 */
package checks;

public final class Checks {
    public static void paramNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
