/*
 * Runs shell commands by starting sh, or su when isRooted is true, and writing each non-null
 * command and then exit to the shell's input. The exit code and the text of stdout and stderr are
 * collected into a CommandResult. Every overload turns its arguments into the String[] form, and
 * isNeedResultMsg defaults to true. Exceptions are printed rather than thrown, and a failure
 * before the exit code is read leaves the result at -1.
 */
package com.tech.bbs.plugins;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.List;

public final class EngineShellUtils {

    /**
     * Throwing here also stops the class from being instantiated through reflection.
     */
    private EngineShellUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static CommandResult execCmd(final String command) {
        return execCmd(new String[] { command }, false, true);
    }

    public static CommandResult execCmd(final String command, final boolean isRooted) {
        return execCmd(new String[] { command }, isRooted, true);
    }

    /**
     * A null list becomes a null array, and the main overload answers that with result -1 and no
     * messages.
     */
    public static CommandResult execCmd(final List<String> commands, final boolean isRooted) {
        return execCmd(commands == null ? null : commands.toArray(new String[] {}), isRooted, true);
    }

    public static CommandResult execCmd(final String[] commands, final boolean isRooted) {
        return execCmd(commands, isRooted, true);
    }

    public static CommandResult execCmd(final String command, final boolean isRooted, final boolean isNeedResultMsg) {
        return execCmd(new String[] { command }, isRooted, isNeedResultMsg);
    }

    public static CommandResult execCmd(final List<String> commands, final boolean isRooted, final boolean isNeedResultMsg) {
        return execCmd(commands == null ? null : commands.toArray(new String[] {}), isRooted, isNeedResultMsg);
    }

    public static CommandResult execCmd(final String[] commands, final boolean isRooted, final boolean isNeedResultMsg) {
        int result = -1;
        // Empty input never starts a process, so result stays -1.
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            // Each call starts a fresh shell process, and the finally block ends it.
            process = Runtime.getRuntime().exec(isRooted ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped, so an array holding only nulls still runs a shell that
                // just exits and returns its exit code.
                if (command == null) continue;
                // getBytes uses the platform default charset, while the output below is decoded as
                // UTF-8.
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // Without the final exit the shell would keep waiting for input and the read loop
            // below would never reach end of stream.
            os.writeBytes("exit\n");
            os.flush();
            // Both outputs are read to their end before waitFor, the error output on its own
            // thread, so a shell whose output fills a pipe is never left blocked on it.
            successMsg = new StringBuilder();
            errorMsg = new StringBuilder();
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
            // Copied into final locals so the anonymous Runnable can capture them.
            final BufferedReader errorReader = errorResult;
            final StringBuilder errorLines = errorMsg;
            Thread errorDrain = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String line;
                        while ((line = errorReader.readLine()) != null) {
                            errorLines.append(line);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            errorDrain.start();
            String line;
            // output lines are concatenated without separators
            while ((line = successResult.readLine()) != null) {
                // For example, two output lines "a" and "b" give successMsg "ab"; stderr is joined
                // the same way.
                successMsg.append(line);
            }
            // Joining before the messages are used makes sure all of the drain thread's appends
            // are finished and visible.
            errorDrain.join();
            result = process.waitFor();
            // The output is still read fully when messages are not wanted, because the pipes must
            // be drained; only the strings are dropped.
            if (!isNeedResultMsg) {
                successMsg = null;
                errorMsg = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Ends the shell if an exception left it running.
            if (process != null) {
                process.destroy();
            }
        }
        return new CommandResult(
                result,
                successMsg == null ? null : successMsg.toString(),
                errorMsg == null ? null : errorMsg.toString()
        );
    }



    /**
     * result holds the shell's exit code, or -1 when no code was obtained. Each message is null
     * when the run failed before its builder was made or when isNeedResultMsg was false.
     */
    public static class CommandResult {
        public int result;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }

}
