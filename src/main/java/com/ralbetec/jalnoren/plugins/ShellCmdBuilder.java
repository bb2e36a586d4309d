/*
 * Assembles an "am start --user 0" command string piece by piece and passes it to
 * EngineShellUtils.execCmd. One shared instance holds the buffer, and get() flushes any leftovers
 * and puts the prefix back, so each call chain starts fresh. Setters for single-valued options
 * (-a, -n, -d, -t, -p) skip empty input and ignore later calls once that flag is present. Flags,
 * categories and extras can repeat.
 */
package com.ralbetec.jalnoren.plugins;

import android.text.TextUtils;

import com.tech.android.base.util.LogUtils;
import com.tech.bbs.plugins.EngineShellUtils;

import java.net.URI;

class ShellCmdBuilder {
    private static final String TAG = "ShellCmdBuilder";
    private StringBuilder cmdSB = new StringBuilder();
    /**
     * Created on the first get() and reused by every later chain.
     */
    private static ShellCmdBuilder shellCmdBuilder;

    public static ShellCmdBuilder get() {
        if (shellCmdBuilder == null) {
            shellCmdBuilder = new ShellCmdBuilder();
        }
        // Runs getShellCmd only for its reset: it drops anything left by a chain that never
        // executed and re-seeds the prefix. On first use the buffer is empty, so this just
        // installs the prefix.
        shellCmdBuilder.getShellCmd();

        return shellCmdBuilder;
    }

    private ShellCmdBuilder() {
    }

    private void addStartHead() {
        //前缀拼接
        cmdSB.append("am start --user 0");
    }

    public ShellCmdBuilder addFlags(int flag) {
        cmdSB.append(" -f " + flag);
        return this;
    }

    public ShellCmdBuilder addCategory(String category) {
        if (TextUtils.isEmpty(category)) {
            return this;
        }

        cmdSB.append(" -c " + category);

        return this;
    }


    public ShellCmdBuilder addPram(String key, Object value) {
        if (value instanceof String) {
            // Each single quote becomes '\'' (close the quote, add an escaped quote, reopen), so
            // the value reaches the shell as one argument; for example it's becomes 'it'\''s'. A
            // value of any type not listed, including null, adds nothing.
            cmdSB.append(" --es " + key + " '" + value.toString().replace("'", "'\\''") + "'");
        } else if (value instanceof Boolean) {
            // Each Java type maps to am's typed extra option: --ez boolean, --ei int, --el long,
            // --ef float, --eu URI.
            cmdSB.append(" --ez " + key + " " + value.toString());
        } else if (value instanceof Integer) {
            cmdSB.append(" --ei " + key + " " + value.toString());
        } else if (value instanceof Long) {
            cmdSB.append(" --el " + key + " " + value.toString());
        } else if (value instanceof Float) {
            cmdSB.append(" --ef " + key + " " + value.toString());
        } else if (value instanceof URI) {
            cmdSB.append(" --eu " + key + " " + value.toString());
        }

        return this;
    }

    public void execShellCmd() {
        // Reading the command also resets the buffer to the prefix, so the builder is ready for
        // the next get() chain.
        String cmd = getShellCmd();
        if (TextUtils.isEmpty(cmd)) {
            return;
        }

        EngineShellUtils.execCmd(cmd);
    }

    public static boolean isCmdStartActivity() {
        return false;
    }

    private String getShellCmd() {
        String resultCmd = cmdSB.toString();

        // The buffer is cleared before the prefix is re-appended, so the returned string is the
        // only copy of the finished command.
        cmdSB.delete(0, cmdSB.length());
        //前缀拼接
        addStartHead();

        LogUtils.log(TAG, "CMD:" + resultCmd);
        return resultCmd;
    }


    public ShellCmdBuilder setAction(String actionStr) {
        if (TextUtils.isEmpty(actionStr)) {
            return this;
        } else {
            // The whole buffer text is searched, so the first action set wins and later calls are
            // ignored.
            if (cmdSB.indexOf(" -a") != -1) {
                return this;
            }
        }
        cmdSB.append(" -a " + actionStr);
        return this;
    }

    public ShellCmdBuilder setComponent(String pkgName, String className) {
        if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(className)) {
            return this;
        } else {
            if (cmdSB.indexOf(" -n") != -1) {
                return this;
            }
        }
        // For example, pkgName com.x and className .Main append " -n com.x/.Main".
        cmdSB.append(" -n " + pkgName + "/" + className);
        return this;

    }

    public ShellCmdBuilder setDataUri(String dataUri) {
        if (TextUtils.isEmpty(dataUri)) {
            return this;
        } else {
            if (cmdSB.indexOf(" -d") != -1) {
                return this;
            }
        }
        cmdSB.append(" -d " + dataUri);
        return this;
    }

    public ShellCmdBuilder setMimeType(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return this;
        } else {
            if (cmdSB.indexOf(" -t") != -1) {
                return this;
            }
        }

        cmdSB.append(" -t " + mimeType);
        return this;
    }

    public ShellCmdBuilder setPackage(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return this;
        } else {
            if (cmdSB.indexOf(" -p") != -1) {
                return this;
            }
        }

        cmdSB.append(" -p " + pkgName);
        return this;
    }


}
