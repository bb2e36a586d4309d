/*
 * Tests a string against a pattern by equality, containment or prefix. The static factories pick
 * the mode, and the fields are only set inside create.
 */
package com.tech.bbs.network.sampling;

public class StringMatcher {

    private static final int EXACT_MODE = 0x01;//相等
    private static final int CONTAINS_MODE = 0x02;//包含
    private static final int PREFIX_MODE = 0x03;//前缀

    private int matchMode;
    private String pattern;

    private StringMatcher() {
    }

    /**
     * Any int is accepted as the mode. A value other than the three constants makes matches return
     * false for every input.
     */
    public static StringMatcher create(String pattern, int matchMode) {
        StringMatcher stringMatcher = new StringMatcher();
        stringMatcher.pattern = pattern;
        stringMatcher.matchMode = matchMode;
        return stringMatcher;
    }

    public static StringMatcher ofContains(String pattern) {
        return create(pattern, CONTAINS_MODE);
    }

    public static StringMatcher ofExact(String pattern) {
        return create(pattern, EXACT_MODE);
    }

    public static StringMatcher ofPrefix(String pattern) {
        return create(pattern, PREFIX_MODE);
    }

    /**
     * A null argument throws NullPointerException in all three modes. For example,
     * ofPrefix("api").matches("api/v1") is true.
     */
    public boolean matches(String string) {
        if (matchMode == EXACT_MODE) {
            return string.equals(pattern);
        } else if (matchMode == CONTAINS_MODE) {
            return string.contains(pattern);
        } else if (matchMode == PREFIX_MODE) {
            return string.startsWith(pattern);
        }

        return false;
    }

}
