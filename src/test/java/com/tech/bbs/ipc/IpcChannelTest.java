/*
 * Sends IPC calls from a process named after the app's package plus ":game" to a target process
 * through IpcClientManager and checks the String[] it returns. Each call is an
 * IPCIntercept.MethodItem naming a class, a method, its parameter type names and its arguments,
 * turned into JSON by IPCHelper. For the main process the tests expect the named method to run and
 * its result to come back JSON-encoded in the first array slot. The cases are a read of a value
 * written earlier through SpUtil, a target that never registered, calls the main process cannot
 * run, and a registered callback that throws.
 */
package com.tech.bbs.ipc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.RemoteException;

import com.quanevan.utils.SpUtil;
import com.tech.bbs.ipc.aidl.BBIPCMessage;
import com.tech.bbs.ipc.aidl.IPCCallback;
import com.tech.bbs.ipc.aidl.IPCChannel;
import com.tech.bbs.ipc.aidl.IpcClientManager;
import com.tech.bbs.ipc.aidl.IpcServerManager;
import com.tech.bbs.ipc.intercept.IPCIntercept;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/**
 * A game process reaches the main process through the channel the main process's IPC provider
 * hands out: the call runs in the main process and its answer comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class IpcChannelTest {

    /**
     * Built from the running application's package name, so only the suffix differs between the
     * process names these tests use.
     */
    private static String gameProcess() {
        return RuntimeEnvironment.getApplication().getPackageName() + ":game";
    }

    /** The call the interceptor sends for a method, as JSON. */
    private static String call(Class<?> owner, String method, String[] types, Object... args) {
        // types lists fully qualified parameter type names in argument order, for example two
        // java.lang.String entries for getString(key, default).
        return IPCHelper.toJson(new IPCIntercept.MethodItem(owner.getName(), method, types, args));
    }

    /**
     * Returns what IpcClientManager returns, unchanged: either null, or an array whose first
     * element is the JSON answer, as the tests below assert.
     */
    private static String[] sendFromGame(String target, String content) {
        // The game process's side of the channel: it connects through the main process's provider.
        return IpcClientManager.getInstance().sendMessage(new BBIPCMessage(gameProcess(), target, content));
    }

    @Test
    public void aCallFromTheGameProcessRunsInTheMainProcessAndReturns() {
        // Written directly first, so the remote getString below must find this value rather than
        // its "none" default.
        SpUtil.putString("ipc_level", "castle");
        // The target is whatever name IPCHelper reports for the main process, not a fixed string.
        String main = IPCHelper.getIpcMainProcessInfo().processName;

        String[] answer = sendFromGame(main, call(SpUtil.class, "getString",
                new String[]{String.class.getName(), String.class.getName()}, "ipc_level", "none"));

        // answer[0] holds JSON, so it is decoded as a String before comparing.
        assertEquals("castle", IPCHelper.fromJson(answer[0], String.class));
    }

    @Test
    public void aCallToAProcessThatIsNotConnectedGetsNoAnswer() {
        // No callback is registered under the ":gone" name, so the whole array is null rather than
        // an array holding null.
        String[] answer = sendFromGame(RuntimeEnvironment.getApplication().getPackageName() + ":gone",
                call(SpUtil.class, "getString", new String[]{String.class.getName(), String.class.getName()}, "k", "d"));

        assertNull(answer);
    }

    @Test
    public void aCallTheMainProcessCannotRunAnswersNothingInsteadOfFailing() {
        String main = IPCHelper.getIpcMainProcessInfo().processName;

        // Both failures still give a one-element array holding null: an unknown method name, and
        // content that is an empty string instead of a serialised call. That differs from the null
        // array an unreachable target gets.
        String[] unknownMethod = sendFromGame(main, call(SpUtil.class, "noSuchMethod", new String[0]));
        String[] noContent = sendFromGame(main, "");

        assertArrayEquals(new String[]{null}, unknownMethod);
        assertArrayEquals(new String[]{null}, noContent);
    }

    @Test
    public void aCallToAGameProcessThatHasDiedGetsNoAnswerAndTheProcessIsDropped() throws Exception {
        String dead = RuntimeEnvironment.getApplication().getPackageName() + ":game5";
        // Registers a callback straight on the server binder under a ":game5" name, and its
        // sendMessage throws RemoteException. The last argument to registerCallback is null.
        IPCChannel.Stub.asInterface(IpcServerManager.getInstance().getBinder()).registerCallback(dead,
                new IPCCallback.Stub() {
                    @Override
                    public String[] sendMessage(BBIPCMessage message) throws RemoteException {
                        throw new RemoteException("process died");
                    }

                    @Override
                    public void updateProcessList(List<String> list) {
                    }

                    @Override
                    public void updateProcessTags(Map<String, String> map) {
                    }
                }, null);
        // Registering alone makes the name count as online, which the drop checked at the end
        // needs as its starting point.
        assertTrue(IpcServerManager.getInstance().isProcessOnline(dead));

        String[] answer = sendFromGame(dead, call(SpUtil.class, "getString",
                new String[]{String.class.getName(), String.class.getName()}, "k", "d"));

        // The RemoteException becomes a null answer instead of propagating, and the server then
        // reports the process as offline.
        assertNull(answer);
        assertFalse(IpcServerManager.getInstance().isProcessOnline(dead));
    }
}
