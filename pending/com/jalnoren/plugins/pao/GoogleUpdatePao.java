/*
 * Singleton facade that fetches the update plugin through BasePao by AppModuleName.GoogleUpdate
 * and forwards each call to it. When the plugin is absent it falls back to defaults: an empty icon
 * string, no update, and a dialog call that does nothing.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugins.interfaces.IGoogleUpdate;

public final class GoogleUpdatePao {
    private static final String pluginName = AppModuleName.GoogleUpdate;

    private GoogleUpdatePao() {
    }

    public final static GoogleUpdatePao INSTANCE = new GoogleUpdatePao();

    /**
     * Looked up on each call rather than kept in a field.
     */
    private IGoogleUpdate getPlugin() {
        return BasePao.getPlugin(pluginName);
    }


    public final String getUpdateIcon() {
        String updateIconUlr = null;
        IGoogleUpdate plugin = getPlugin();
        if (plugin != null) {
            updateIconUlr = plugin.getUpdateIconUlr();
        }
        // Both a missing plugin and a null URL become "", so callers never receive null.
        return updateIconUlr != null ? updateIconUlr : "";
    }

    public final boolean haveUpdate() {
        boolean canUpdate = false;
        IGoogleUpdate plugin = getPlugin();
        if (plugin != null) {
            canUpdate = plugin.haveUpdate();
        }
        // false when no plugin is found.
        return canUpdate;
    }

    public final void openUpdateDialog() {
        IGoogleUpdate plugin = getPlugin();
        if (plugin != null) {
            plugin.openUpdateDialog();
        }
    }
}
