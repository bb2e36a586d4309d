/*
 * Hands out fixed drawable resource ids and color strings for the announcement UI through one
 * shared INSTANCE, so callers read theme values from one place instead of naming resources
 * directly; the private constructor keeps that instance the only one.
 */
package com.quanevan.plugin.announcement.manager;

import com.quanevan.plugin.announcement.R;

import org.jetbrains.annotations.NotNull;

public final class AnnouncementTheme {
    @NotNull
    public static final AnnouncementTheme INSTANCE = new AnnouncementTheme();

    private AnnouncementTheme() {
    }

    public final int getTopBannerDefaultRes() {
        return R.drawable.announcemnet_top_banner_default;
    }

    public final int getDialogCloseIconRes() {
        return R.drawable.announcemnet_ic_dialog_close;
    }

    public final int getDialogBgRes() {
        return R.drawable.announcemnet_dialog_bg;
    }

    public final int getRedPointIconRes() {
        return R.drawable.announcemnet_ic_red_point;
    }

    public final int getDialogTitleItemClickBgRes() {
        return R.drawable.announcemnet_dialog_title_item_click_bg;
    }

    public final int getDialogTitleItemNormalBgRes() {
        return R.drawable.announcemnet_dialog_title_item_normal_bg;
    }

    /**
     * Colors come back as #RRGGBB strings, not packed ints, so callers must parse them before use.
     */
    @NotNull
    public final String getPrimaryColor() {
        return "#5F127C";
    }

    @NotNull
    public final String getSecondaryColor() {
        return "#336BBD";
    }
}
