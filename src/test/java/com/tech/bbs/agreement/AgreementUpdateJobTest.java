package com.tech.bbs.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tech.bbs.AppLauncher;
import com.tech.bbs.agreement.core.AgreementSdk;
import com.tech.bbs.agreement.core.common.AgreementPrefs;
import com.tech.bbs.agreement.core.manager.ProtocolManager;
import com.tech.bbs.base.BBHelper;
import com.tech.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * When the agreement server has a newer privacy text than the one the user
 * agreed to, the consent is withdrawn, so the next start asks again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class AgreementUpdateJobTest {

    @Test
    public void anUpdatedVersionAsksAgain() throws Exception {
        StubServer server = StubServer.start();
        // As an earlier run left it: the user agreed to the privacy text PA202508010004, kept on disk.
        Context app = RuntimeEnvironment.getApplication();
        File text = new File(app.getFilesDir(), "web/privacy_agreement.html");
        text.getParentFile().mkdirs();
        Files.write(text.toPath(), "<html>PA202508010004</html>".getBytes(StandardCharsets.UTF_8));
        AgreementPrefs.INSTANCE.putInt("LAST_OPEN_VERSION_CODE", BBHelper.getVersionCode());
        AgreementPrefs.INSTANCE.putString("PROTOCOL_INFO_PRIVACY",
                "{\"id\":\"PA202508010004\",\"url\":\"\",\"type\":\"1\",\"startTime\":\"\"}");
        AgreementPrefs.INSTANCE.putBoolean("ENABLE_USER_INFO", true);

        AppLauncher launcher = new AppLauncher();
        launcher.launch(60_000);
        assertFalse("agreed already: not asked on this start",
                launcher.visited.stream().anyMatch(n -> n.contains("AgreementConfirmation")));

        for (int i = 0; i < 100 && !ProtocolManager.INSTANCE.isProtocolUpdated(1); i++) {
            launcher.idle();
        }
        assertTrue("the newer text was fetched; server saw " + server.getLog(), ProtocolManager.INSTANCE.isProtocolUpdated(1));
        assertTrue(new String(Files.readAllBytes(text.toPath()), StandardCharsets.UTF_8).contains("updated 1 December"));
        // The stored copy is handed out as a URL a WebView can load.
        assertEquals("file://" + text.getAbsolutePath(), ProtocolManager.INSTANCE.getAgreementPath(1));
        // What the next start reads: no consent for the new text yet.
        assertFalse(AgreementSdk.getInstance().enableUserInfo());
    }
}
