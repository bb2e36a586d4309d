/*
 * Holds one purchase's analytics context and hands out SharjahEvent copies: the pay event as
 * stored or with a failure message, and the click-feedback event with a given action.
 */
package com.tech.bbs.eshop.bean;

import androidx.annotation.Keep;

/**
 * The analytics context of one purchase: the page it starts from, its pay and click-feedback
 * events and its Aiolos key.
 */
@Keep
public class EshopAnalyse {
    private final boolean homePage;
    private final SharjahEvent payEvent;
    private final SharjahEvent clickFeedbackEvent;
    private final String aioKey;
    /**
     * The view the purchase starts from; the page until a caller names the view.
     */
    private String fromView;

    public EshopAnalyse(boolean homePage, SharjahEvent payEvent, SharjahEvent clickFeedbackEvent, String aioKey) {
        this.homePage = homePage;
        this.payEvent = payEvent;
        this.clickFeedbackEvent = clickFeedbackEvent;
        this.aioKey = aioKey;
        this.fromView = getFromPage();
    }

    public boolean isHomePage() {
        return homePage;
    }

    public String getFromPage() {
        return homePage ? "商城首页" : "商城详情页";
    }

    public String getFromView() {
        return fromView;
    }

    public void setFromView(String fromView) {
        this.fromView = fromView;
    }

    public String getAioKey() {
        return aioKey;
    }

    public SharjahEvent getPayEvent() {
        // When no pay event was given, each call builds a fresh empty SharjahEvent, so callers
        // never get null, but anything set on that event is lost.
        return payEvent == null ? new SharjahEvent() : payEvent;
    }

    public SharjahEvent getPayEventWithFailMsg(String msg) {
        SharjahEvent event = getPayEvent();
        // Copies the pay event field by field into a new event with msg in the last argument,
        // where getActionEvent passes the fail message. The stored event is not changed.
        return new SharjahEvent(event.getGoodsId(), event.getGoodsName(), event.getStyle(), event.getProductPlace(), event.getCloseMode(),
                event.getClickArea(), event.getGoodsState(), event.getButtonState(), event.getPageName(), event.getSourceName(),
                event.getAioInfo(), event.getAction(), msg);
    }

    public SharjahEvent getActionEvent(String action) {
        // A null click-feedback event falls back to an empty one. The copy takes action in the
        // place of the stored action and keeps the stored fail message.
        SharjahEvent event = clickFeedbackEvent == null ? new SharjahEvent() : clickFeedbackEvent;
        return new SharjahEvent(event.getGoodsId(), event.getGoodsName(), event.getStyle(), event.getProductPlace(), event.getCloseMode(),
                event.getClickArea(), event.getGoodsState(), event.getButtonState(), event.getPageName(), event.getSourceName(),
                event.getAioInfo(), action, event.getFailMsg());
    }
}
