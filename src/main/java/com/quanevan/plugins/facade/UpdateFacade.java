/*
 * Singleton wrapper, with INSTANCE and a private constructor, around the UpdatePlugin named by a
 * ModuleNames constant; each method looks the plugin up through PluginLocator and falls back to an
 * empty string, false or no action when it is absent.
 */
package com.quanevan.plugins.facade;

import com.quanevan.base.constants.ModuleNames;
import com.quanevan.plugins.interfaces.UpdatePlugin;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public final class UpdateFacade {
    @NotNull
    public static final UpdateFacade INSTANCE = new UpdateFacade();

    private static final String PLUGIN_NAME = ModuleNames.googleUpdateModule;

    /**
     * Resolved on every call, never held in a field.
     */
    private final UpdatePlugin getUpdatePlugin() {
        return (UpdatePlugin) PluginLocator.getPlugin(PLUGIN_NAME);
    }

    /**
     * Never returns null: the empty string comes back both when the plugin is missing and when it
     * reports a null URL, via Objects.requireNonNullElse.
     */
    @NotNull
    public final String getUpdateIconUrl() {
        UpdatePlugin plugin = getUpdatePlugin();
        return plugin != null ?
                Objects.requireNonNullElse(plugin.getUpdateIconUlr(), "")
                : "";
    }

    /**
     * Answers false when no plugin is loaded.
     */
    public final boolean haveUpdate() {
        UpdatePlugin plugin = getUpdatePlugin();
        return plugin != null ? plugin.haveUpdate() : false;
    }

    public final void openUpdateDialog() {
        UpdatePlugin plugin = getUpdatePlugin();
        if (plugin != null) {
            plugin.openUpdateDialog();
        }
    }

    private UpdateFacade() {
    }
}
