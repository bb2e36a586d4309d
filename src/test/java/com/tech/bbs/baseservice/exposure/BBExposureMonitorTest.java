/*
 * Checks when list items are reported as seen. Each test puts a RecyclerView of 300 px items into
 * an activity and binds a monitor to it. It lets the main looper run for a second, then compares
 * an ordered log of visible-state callbacks written by the holders. The first two tests use
 * BBExposureMonitor with a holder whose exposure rule is VisibilityThreshold. The third uses
 * RecyclerViewVisibilityHelper with its own VisibleAware holder, which counts an item at half its
 * height or more. The cases cover scrolling, removing an item and inserting one among exposed
 * items.
 */
package com.tech.bbs.baseservice.exposure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.bbs.baseservice.manager.RecyclerViewVisibilityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BBExposureMonitorTest {

    /**
     * Holder that logs position:visible on each change. It leaves the exposure decision to
     * VisibilityThreshold.isRatioVisible with the ratio the monitor passes in.
     */
    static class Holder extends RecyclerView.ViewHolder implements VisibleAware {
        final List<String> log;

        Holder(View v, List<String> log) {
            super(v);
            this.log = log;
        }

        @Override
        public void onVisibleStateChange(View visibleView, boolean visible) {
            // Reads the adapter position when the callback runs. A holder already removed from the
            // adapter would log -1 here, so the removal test logs tags instead.
            log.add(getAdapterPosition() + ":" + visible);
        }

        @Override
        public boolean isExposed(float exposeRatio) {
            return VisibilityThreshold.isRatioVisible(this, exposeRatio);
        }
    }

    @Test
    public void itemsAreExposedWhenOverHalfOnScreen() {
        Activity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        List<String> log = new ArrayList<>();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(new RecyclerView.Adapter<Holder>() {
            @NonNull
            @Override
            public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = new View(parent.getContext());
                // Items are 300 px high: item 0 spans 0–300, item 1 300–600, item 2 600–900. The
                // first log shows the window reaching over half of item 1 but not item 2.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                return new Holder(v, log);
            }

            @Override
            public void onBindViewHolder(@NonNull Holder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        activity.setContentView(rv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
        BBExposureMonitor.bindContentView(rv);
        // Idling the main looper for a second lets layout and the monitor's queued checks run
        // before the log is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The window shows item 0 and over half of item 1.
        assertEquals(List.of("0:true", "1:true"), log);

        // Scrolling 900 px puts the top at item 3's start (3 × 300). Items 0 and 1 leave and
        // report false, item 2 (600–900) is passed over without ever being exposed, and 3 and the
        // over-half-visible 4 report true.
        rv.scrollBy(0, 900);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Items scrolled off and recycled report their end.
        assertEquals(List.of("0:true", "1:true", "0:false", "1:false", "3:true", "4:true"), log);
    }

    @Test
    public void aRemovedItemReportsItsEndAndTheItemMovingUpIsExposed() {
        Activity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        List<String> log = new ArrayList<>();
        List<String> items = new ArrayList<>(List.of("a", "b", "c", "d", "e", "f", "g", "h"));
        // Subclass of Holder that logs the item's tag, which stays meaningful after its item has
        // left the adapter.
        RecyclerView rv = showTaggedList(activity, items, v -> new Holder(v, log) {
            @Override
            public void onVisibleStateChange(View visibleView, boolean visible) {
                log.add(visibleView.getTag() + ":" + visible);
            }
        });
        BBExposureMonitor.bindContentView(rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("a:true", "b:true"), log);

        // The backing list changes before notifyItemRemoved, so the next layout binds c into slot
        // 1 with its own tag.
        items.remove(1);
        rv.getAdapter().notifyItemRemoved(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The removed item reports its end; the item taking its place is exposed.
        assertEquals(List.of("a:true", "b:true", "b:false", "c:true"), log);
    }

    @Test
    public void anItemInsertedAmongExposedItemsIsExposedByTheVisibilityHelper() {
        Activity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        List<String> log = new ArrayList<>();
        List<String> items = new ArrayList<>(List.of("a", "b", "c", "d", "e", "f", "g", "h"));
        // Local holder for the helper's own VisibleAware interface, not this package's. It decides
        // from the ratio alone: 150 of 300 px visible gives 0.5 and counts as exposed.
        class AwareHolder extends RecyclerView.ViewHolder implements RecyclerViewVisibilityHelper.VisibleAware {
            AwareHolder(View itemView) {
                super(itemView);
            }

            @Override
            public boolean isExposed(float visibleRatio) {
                return visibleRatio >= 0.5f;
            }

            @Override
            public void onVisibleStateChange(View itemView, boolean visible) {
                log.add(itemView.getTag() + ":" + visible);
            }
        }
        RecyclerView rv = showTaggedList(activity, items, AwareHolder::new);
        RecyclerViewVisibilityHelper.bindRecyclerView(rv, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("a:true", "b:true"), log);

        // After the insert, x occupies 300–600 and b moves to 600–900. The expected log adds only
        // x:true.
        items.add(1, "x");
        rv.getAdapter().notifyItemInserted(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The new item takes b's place on screen and is exposed in its own right.
        assertEquals(List.of("a:true", "b:true", "x:true"), log);
    }

    /** Items 300 px high, each tagged with its text, in a list 1000 px high that the activity shows. */
    private static RecyclerView showTaggedList(Activity activity, List<String> items,
            Function<View, RecyclerView.ViewHolder> holder) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // Without item animations the items take their new places in the next layout.
        rv.setItemAnimator(null);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = new View(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                // The factory passed in builds the holder, so each test picks its holder type and
                // callback.
                return holder.apply(v);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
                // Tags are set on bind, so after a removal or insertion a rebound view carries the
                // text of its new item.
                viewHolder.itemView.setTag(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        activity.setContentView(rv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
        return rv;
    }
}
