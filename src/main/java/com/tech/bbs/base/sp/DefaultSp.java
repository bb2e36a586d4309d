package com.tech.bbs.base.sp;

/**
 * The app's default preference file for the base layer's own values (agreement result, domain
 * state, account id ...).
 */
public class DefaultSp extends BaseSpUtil {
    private static final DefaultSp INSTANCE = new DefaultSp();

    public static DefaultSp getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getSpName() {
        return "bb_default_sp";
    }

    @Override
    protected boolean supportIPC() {
        return true;
    }
}
