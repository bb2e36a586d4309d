/*
 * Static forwarders to EmbeddingBackend.Companion: a returns the backend for a context, b
 * overrides its decorator and c resets it.
 */
package androidx.window.embedding;

import android.content.Context;

import androidx.annotation.RestrictTo;

import kotlin.jvm.JvmStatic;

public final class l {
    static {
        // Reading the Companion field makes the JVM initialize EmbeddingBackend as soon as this
        // class is initialized.
        EmbeddingBackend.Companion companion = EmbeddingBackend.Companion;
    }

    @JvmStatic
    @RestrictTo({RestrictTo.Scope.LIBRARY})
    @org.jetbrains.annotations.l
    public static EmbeddingBackend a(@org.jetbrains.annotations.l Context context) {
        return EmbeddingBackend.Companion.getInstance(context);
    }

    @JvmStatic
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public static void b(@org.jetbrains.annotations.l EmbeddingBackendDecorator embeddingBackendDecorator) {
        EmbeddingBackend.Companion.overrideDecorator(embeddingBackendDecorator);
    }

    @JvmStatic
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public static void c() {
        EmbeddingBackend.Companion.reset();
    }
}
