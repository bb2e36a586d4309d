/*
 * Sends route URLs through PlatformSystem.openProtocol the way the game does and checks each
 * synchronous JSON answer's code, where 0 means the route was taken. For the storage-permission
 * route it also checks the message that goes back to the game asynchronously.
 * UnityPlayer.sentMessages captures that message, and the test reads only the entries appended
 * after its request.
 */
package com.quanevan.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.tech.bbs.AppLauncher;
import com.quanevan.bbmodule.system.jni.PlatformSystem;
import com.tech.bbs.baseservice.net.BBNetWorkHelper;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/** Route requests the game sends (BBRoute.openProtocol from the game, platform 1). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class RouteProtocolTest {

    /**
     * Parses the answer as a JSON string and returns its integer "code". It throws if the answer
     * is not a String or has no code field.
     */
    private static int code(Object answer) throws Exception {
        return new JSONObject((String) answer).getInt("code");
    }

    @Test
    public void aRequestReachesItsTableAndTheAnswerGoesBackToTheGame() throws Exception {
        AppLauncher launcher = new AppLauncher();
        Activity main = launcher.launch(60_000);
        // The permission is granted first, so the callback for the permission route reports params
        // "1".
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // sentMessages is shared by the whole run, so the size recorded here marks where this
        // request's messages begin.
        int before = UnityPlayer.sentMessages.size();
        assertEquals(0, code(PlatformSystem.openProtocol("jalnoren://util/requestExternalStoragePermission")));
        launcher.idle();
        // The sublist is taken after idle, so it includes the callback that was posted to the main
        // looper.
        List<String> sent = UnityPlayer.sentMessages.subList(before, UnityPlayer.sentMessages.size());
        assertEquals(Collections.singletonList("NativePluginEventHandler|U3D_NCI|{\"actionType\":"
                + "\"EXTERNAL_STORAGE_PERMISSION_CALLBACK\",\"action\":\"RESULT\",\"params\":\"1\"}"), sent);

        // The game's banner call (PlatformSystem.addAd) is a route of the ad table.
        assertEquals(0, code(PlatformSystem.openProtocol("jalnoren://ad/showBanner")));

        // The account table's getUserCenterDomain answers the user-center (ZtAccount) domain.
        JSONObject answer = new JSONObject((String) PlatformSystem.openProtocol("jalnoren://account/getUserCenterDomain"));
        // The answer's data must equal the URL that BBNetWorkHelper holds for the ZtAccount domain
        // type.
        assertEquals(BBNetWorkHelper.getDomain(BBNetWorkHelper.DomainType.ZtAccount).getUrl(), answer.get("data"));
    }
}
