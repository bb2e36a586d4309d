/*
 * Static lookups that take a host and a provider name; as written, both return null for any input.
 */
package com.tech.bbs.graft.template;

public final class TemplateHelper {

    public static String resolveAlias(GraftHost host, String providerName) {
        return null;
    }

    public static String resolveName(GraftHost host, String providerName) {
        return null;
    }
}
