package com.tech.bbs.ipc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quanevan.utils.SpUtil;
import com.tech.bbs.ipc.aidl.BBIPCMessage;
import com.tech.bbs.ipc.aidl.IpcClientManager;
import com.tech.bbs.ipc.intercept.IPCIntercept;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A game process reaches the main process through the channel the main process's IPC provider
 * hands out: the call runs in the main process and its answer comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class IpcChannelTest {

    private static String gameProcess() {
        return RuntimeEnvironment.getApplication().getPackageName() + ":game";
    }

    /** The call the interceptor sends for a method, as JSON. */
    private static String call(Class<?> owner, String method, String[] types, Object... args) {
        return IPCHelper.toJson(new IPCIntercept.MethodItem(owner.getName(), method, types, args));
    }

    private static String[] sendFromGame(String target, String content) {
        // The game process's side of the channel: it connects through the main process's provider.
        return IpcClientManager.getInstance().sendMessage(new BBIPCMessage(gameProcess(), target, content));
    }

    @Test
    public void aCallFromTheGameProcessRunsInTheMainProcessAndReturns() {
        SpUtil.putString("ipc_level", "castle");
        String main = IPCHelper.getIpcMainProcessInfo().processName;

        String[] answer = sendFromGame(main, call(SpUtil.class, "getString",
                new String[]{String.class.getName(), String.class.getName()}, "ipc_level", "none"));

        assertEquals("castle", IPCHelper.fromJson(answer[0], String.class));
    }

    @Test
    public void aCallToAProcessThatIsNotConnectedGetsNoAnswer() {
        String[] answer = sendFromGame(RuntimeEnvironment.getApplication().getPackageName() + ":gone",
                call(SpUtil.class, "getString", new String[]{String.class.getName(), String.class.getName()}, "k", "d"));

        assertNull(answer);
    }

    @Test
    public void aCallTheMainProcessCannotRunAnswersNothingInsteadOfFailing() {
        String main = IPCHelper.getIpcMainProcessInfo().processName;

        String[] unknownMethod = sendFromGame(main, call(SpUtil.class, "noSuchMethod", new String[0]));
        String[] noContent = sendFromGame(main, "");

        assertArrayEquals(new String[]{null}, unknownMethod);
        assertArrayEquals(new String[]{null}, noContent);
    }
}
