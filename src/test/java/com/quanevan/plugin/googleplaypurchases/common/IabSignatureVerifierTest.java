/*
 * Checks IabSignatureVerifier against purchase data signed with a fresh RSA key pair: a correct
 * signature passes, while changed data, a signature from another key, an empty signature or an
 * empty key are all rejected. One key pair is made per class run and shared by all four tests;
 * sign() produces what the verifier is expected to accept.
 */
package com.quanevan.plugin.googleplaypurchases.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IabSignatureVerifierTest {
    /**
     * The signed payload; each test signs these exact bytes, so any edit here still leaves the
     * pass and fail cases consistent.
     */
    private static final String PURCHASE_JSON =
            "{\"orderId\":\"GPA.1\",\"productId\":\"remove_ads\",\"purchaseState\":0,\"purchaseToken\":\"tok\"}";

    /**
     * Set once in makeKeys before any test runs; every test reads it.
     */
    private static KeyPair keys;
    /**
     * The public key's standard X.509 encoding, Base64-encoded, which is the form verifyPurchase
     * takes its key in.
     */
    private static String publicKey;

    @BeforeClass
    public static void makeKeys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    private static String sign(String data) throws Exception {
        // SHA1withRSA over the UTF-8 bytes; the accept test only passes if the verifier checks
        // with this same algorithm and encoding.
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    @Test
    public void acceptsDataSignedWithTheAppKey() throws Exception {
        assertTrue(IabSignatureVerifier.INSTANCE.verifyPurchase(publicKey, PURCHASE_JSON, sign(PURCHASE_JSON)));
    }

    @Test
    public void rejectsChangedData() throws Exception {
        String signature = sign(PURCHASE_JSON);
        // Swaps the productId, so the signature no longer matches the data it is checked against.
        String changed = PURCHASE_JSON.replace("remove_ads", "unlock_all");
        assertFalse(IabSignatureVerifier.INSTANCE.verifyPurchase(publicKey, changed, signature));
    }

    @Test
    public void rejectsAnotherKeysSignature() throws Exception {
        // A second, unrelated key pair; its public key is paired with a signature made by the
        // class's private key.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        String otherKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        assertFalse(IabSignatureVerifier.INSTANCE.verifyPurchase(otherKey, PURCHASE_JSON, sign(PURCHASE_JSON)));
    }

    @Test
    public void rejectsMissingSignatureOrKey() throws Exception {
        assertFalse(IabSignatureVerifier.INSTANCE.verifyPurchase(publicKey, PURCHASE_JSON, ""));
        // An empty key with a non-empty signature, so the key check is tested on its own.
        assertFalse(IabSignatureVerifier.INSTANCE.verifyPurchase("", PURCHASE_JSON, "c2ln"));
    }
}
