package common.util;

/**
 * Small arithmetic and text helpers used by the expense, balance and chart screens.
 */
public final class MathUtils {

    private MathUtils() {
    }

    public static Double add(Double a, Double b) {
        return a + b;
    }

    /**
     * Takes the first value off the second: subtract(amount, total) is total - amount.
     */
    public static Double subtract(Double a, Double b) {
        return b - a;
    }

    public static Integer decrement(Integer n, Integer k) {
        return n - k;
    }

    public static void appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
    }
}
