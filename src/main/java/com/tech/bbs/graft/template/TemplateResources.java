/*
 * Static lookup of a plugin's paths; as written, it returns null for any plugin.
 */
package com.tech.bbs.graft.template;

public final class TemplateResources {

    public static String[] getPluginPaths(GraftPlugin plugin) {
        return null;
    }
}
