package com.tech.bbs.eshop.bean;

import androidx.annotation.Keep;

/**
 * The game's gift in the shop navigation: whether its entry shows and whether it was claimed.
 */
@Keep
public class GameGiftConfigBean {
    private boolean showEntrance;
    private boolean hasBeenRedeemed;

    public boolean getShowEntrance() {
        return showEntrance;
    }

    public boolean getHasBeenRedeemed() {
        return hasBeenRedeemed;
    }
}
