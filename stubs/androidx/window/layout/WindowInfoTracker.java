// Stand-in for androidx.window (not served on Maven Central): reports the window layout of a device
// without folding hardware, i.e. one layout with no display features.
package androidx.window.layout;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public interface WindowInfoTracker {

    Flow<WindowLayoutInfo> windowLayoutInfo(Activity activity);

    static WindowInfoTracker getOrCreate(Context context) {
        return activity -> FlowKt.flowOf(new WindowLayoutInfo(Collections.<DisplayFeature>emptyList()));
    }
}
