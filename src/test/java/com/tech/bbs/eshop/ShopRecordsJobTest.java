/*
 * Opens the shop through ShopScreens, clicks the records item in the list's foot, follows the
 * started screen and checks its texts.
 */
package com.tech.bbs.eshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.tech.bbs.LaunchApp;
import com.tech.bbs.StandIns;
import com.tech.bbs.eshop.databinding.ActivityTransactionRecordsBinding;
import com.tech.bbs.eshop.page.record.TransactionRecordsActivity;
import com.tech.bbs.eshop.page.shop.EshopActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The records entry at the foot of the shop opens the transaction records; with nothing bought they show empty. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
public class ShopRecordsJobTest {
    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void recordsEntryShowsTheRecords() throws Exception {
        ShopScreens screens = new ShopScreens();
        screens.launcher.launch(60_000);
        EshopActivity shop = screens.openShop();
        // foot scrolls the goods list to its last item and lays it out, so the foot view exists to
        // be clicked.
        screens.foot(shop).findViewById(com.tech.bbs.eshop.R.id.item_transaction_record).performClick();
        Activity records = screens.follow(10_000);
        assertEquals(TransactionRecordsActivity.class, records.getClass());
        View root = records.findViewById(android.R.id.content);
        // The expected text is read from the app's own string resource, so the check follows
        // whatever language it resolves to; the full text list is the failure message.
        assertTrue(LaunchApp.texts(root).toString(),
                LaunchApp.texts(root).contains(records.getString(com.tech.bbs.eshop.R.string.eshop_record_empty)));
    }
}
