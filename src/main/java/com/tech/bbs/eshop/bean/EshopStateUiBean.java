package com.tech.bbs.eshop.bean;

import androidx.annotation.Keep;

/**
 * The look of a free-try item's state; the free-try strategies hold one.
 */
@Keep
public class EshopStateUiBean {
}
