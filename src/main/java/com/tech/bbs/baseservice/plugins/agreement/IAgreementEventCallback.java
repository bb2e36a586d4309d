/*
 * Event hooks around an agreement prompt: show, cancel, confirm, mask click.
 */
package com.tech.bbs.baseservice.plugins.agreement;

public interface IAgreementEventCallback {

    public void show();

    public void cancel();

    public void confirm();

    public void clickMask();

}
