/*
 * Preference store for the agreement module under the name AgreementPrefsFile; it answers true to
 * the base class's supportIPC hook and is reached only through INSTANCE.
 */
package com.tech.bbs.agreement.core.common;

import com.tech.bbs.base.sp.BaseSpUtil;

import org.jetbrains.annotations.NotNull;

public final class AgreementPrefs extends BaseSpUtil {

    private AgreementPrefs() {

    }

    @Override
    protected boolean supportIPC() {
        return true;
    }

    @NotNull
    @Override
    protected String getSpName() {
        return "AgreementPrefsFile";
    }

    @NotNull
    public final static AgreementPrefs INSTANCE = new AgreementPrefs();

}
