/*
 * Static helpers for joining strings: concat appends every part in order into one builder, and
 * builderOf starts a builder from two strings.
 */
package app.text;

/** String building shortcuts. */
public final class StringUtils {
    private StringUtils() {}

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) builder.append(part);
        return builder.toString();
    }

    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
