// Stand-in for the `once` library (jonathanfinerty.once), not served by Maven Central; written from its callers.
package jonathanfinerty.once;

/**
 * Conditions on how many times a tag has been marked done.
 */
public final class Amount {

    public interface CountChecker {
        boolean check(int count);
    }

    private Amount() {
    }

    public static CountChecker moreThan(final int amount) {
        return count -> count > amount;
    }

    public static CountChecker lessThan(final int amount) {
        return count -> count < amount;
    }

    public static CountChecker exactly(final int amount) {
        return count -> count == amount;
    }
}
