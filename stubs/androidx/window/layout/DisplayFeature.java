// Stand-in for androidx.window (not served on Maven Central): the display-feature type ScreenFoldManager reads.
package androidx.window.layout;

import android.graphics.Rect;

public interface DisplayFeature {
    Rect getBounds();
}
