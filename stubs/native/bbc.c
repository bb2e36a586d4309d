/*
 * Stand-in for the app's native security library libbbc (not here): a thin JNI bridge for the
 * natives of com.tech.android.security.Core that the app's jobs call.
 *  - Encrypt / Decrypt go to standin.security.Bbc (AES with the keys packed from the
 *    SECURED_SERVER_KEY meta-data; it refuses keys whose SHA-256 does not match).
 *  - StringForMd5 gives "": the product's embedded secret is not here, so requests are signed
 *    with an empty secret.
 * The other natives of Core and com.tech.android.sign.SignatureVerify (signature checks, the
 * product's hidden keys) are left out: no job calls them, and calling one fails.
 * Built by build/android-res.sh into target/native/libbbc.so.
 */
#include <jni.h>

static jbyteArray forward(JNIEnv *env, const char *name, jbyteArray data, jbyteArray blob, jbyteArray hashes) {
    jclass bbc = (*env)->FindClass(env, "standin/security/Bbc");
    if (bbc == NULL) {
        return NULL;
    }
    jmethodID method = (*env)->GetStaticMethodID(env, bbc, name, "([B[B[B)[B");
    if (method == NULL) {
        return NULL;
    }
    return (jbyteArray) (*env)->CallStaticObjectMethod(env, bbc, method, data, blob, hashes);
}

JNIEXPORT jbyteArray JNICALL
Java_com_tech_android_security_Core_Encrypt(JNIEnv *env, jclass cls, jbyteArray data, jbyteArray blob, jbyteArray hashes) {
    return forward(env, "encrypt", data, blob, hashes);
}

JNIEXPORT jbyteArray JNICALL
Java_com_tech_android_security_Core_Decrypt(JNIEnv *env, jclass cls, jbyteArray data, jbyteArray blob, jbyteArray hashes) {
    return forward(env, "decrypt", data, blob, hashes);
}

JNIEXPORT jstring JNICALL
Java_com_tech_android_security_Core_StringForMd5(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}
