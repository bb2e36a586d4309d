// Stand-in for the "once" library (jonathanfinerty.once, not on Maven Central): a count condition.
package jonathanfinerty.once;

public final class Amount {
    private final int min;

    private Amount(int min) {
        this.min = min;
    }

    /**
     * Satisfied when a tag was marked done more than the given number of times.
     */
    public static Amount moreThan(int times) {
        return new Amount(times);
    }

    boolean isSatisfied(int times) {
        return times > min;
    }
}
