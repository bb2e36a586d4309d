/*
 * Runs shell commands and reads system properties. execShell starts sh and writes the command and
 * a newline to its input, then closes that input. It drains stdout on the calling thread and
 * stderr on a helper thread, and returns stdout, or null on any failure. getSystemProperty calls
 * SystemProperties.get through reflection and returns null on any error; a shared instance comes
 * from the nested Holder.
 */
package com.tech.bbs.safe.internal;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class ShellRunner {

    public ShellRunner() {
    }

    public static final ShellRunner getInstance() {
        return ShellRunner.Holder.getInstance();
    }

    /**
     * Returns "" for a null stream. Reading stops at the end of the stream. Bytes are decoded with
     * the platform default charset.
     */
    public static String readStream(BufferedInputStream is) {
        if (is == null) {
            return "";
        }

        // Each read takes at most 512 bytes and is decoded on its own, so a multi-byte character
        // split across two reads can decode as replacement characters.
        byte[] buffer = new byte[512];
        StringBuilder output = new StringBuilder();
        try {
            while (true) {
                int n = is.read(buffer);
                if (n > 0) {
                    output.append(new String(buffer, 0, n));
                }
                // A read of 0 bytes just loops again; only -1 ends the loop.
                if (n < 0) {
                    break;
                }
            }
        } catch (Exception e) {
            // On an exception, whatever was read so far is returned.
            e.printStackTrace();
        }
        return output.toString();
    }


    public String execShell(String cmd) {

        BufferedOutputStream os = null;
        BufferedInputStream is = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("sh");
            os = new BufferedOutputStream(process.getOutputStream());
            is = new BufferedInputStream(process.getInputStream());
            // getBytes uses the platform default charset.
            os.write(cmd.getBytes());
            os.write('\n');
            os.flush();
            // Closing stdin gives sh end of input, so it exits after this one command.
            os.close();
            // Both outputs are read to their end before waitFor, the error output on its own
            // thread, so a shell whose output fills a pipe is never left blocked on it.
            final BufferedInputStream errorStream = new BufferedInputStream(process.getErrorStream());
            Thread errorDrain = new Thread(new Runnable() {
                @Override
                public void run() {
                    readStream(errorStream);
                }
            });
            errorDrain.start();
            String output = readStream(is);
            errorDrain.join();
            process.waitFor();
            return output;
        } catch (Exception e) {
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                // Also runs after success, once waitFor has returned.
                process.destroy();
            }
        }

        // Reached only when the try block throws; by then finally has closed the streams and
        // destroyed the process.
        return null;
    }

    public String getSystemProperty(String key) {
        String value = null;

        try {
            Class<?> sys = Class.forName("android.os.SystemProperties");
            Method getMethod = sys.getMethod("get", String.class);
            // get is static, so the target is null; the result is then cast to String.
            Object result = getMethod.invoke(null, key);
            if (result != null) {
                value = (String) result;
            }
        } catch (Throwable e) {
        }

        return value;

    }

    /**
     * instance is created when Holder is first initialized, which happens on the first getInstance
     * call.
     */
    public static class Holder {

        public static final ShellRunner instance = new ShellRunner();

        public static ShellRunner getInstance() {
            return instance;
        }

    }

}
