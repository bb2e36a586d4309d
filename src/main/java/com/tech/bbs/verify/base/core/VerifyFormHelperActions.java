/*
 * Bodies of the helper API, kept as static methods taking the helper as holder. Most of them call
 * VerifyConfig.get(holder.getLibType()) at call time and read or write one setting there, so the
 * same code serves every channel. Each setter returns holder unchanged so calls chain.
 * setBusinessImp is the exception: it writes to the VerifyBusinessManager singleton and never
 * reads the channel. injectVerify2 registers implementations with VerifyTypeManager under the
 * holder's channel.
 */
package com.tech.bbs.verify.base.core;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.tech.bbs.verify.base.callback.VerifyConfigCallback;
import com.tech.bbs.verify.base.interfaces.IVerifyBase;
import com.tech.bbs.verify.base.listener.IVerifyBusiness;
import com.tech.bbs.verify.base.manager.VerifyBusinessManager;
import com.tech.bbs.verify.base.manager.VerifyTypeManager;
import com.tech.bbs.verify.base.util.VerifyConfig;

/**
 * Static bodies of the helper methods. Each one reads holder.getLibType() at call time, so it
 * targets the channel that holder is bound to.
 */
public final class VerifyFormHelperActions {

    public static IVerifyFormHelper injectVerify2(IVerifyFormHelper holder, @NonNull IVerifyBase... verify) {
        // An empty varargs array registers nothing. Each item is registered separately under the
        // holder's channel, in the order given.
        for (IVerifyBase item : verify) {
            VerifyTypeManager.get().injectVerify(holder.getLibType(), item);
        }
        return holder;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static boolean isGoogle2(IVerifyFormHelper holder) {
        // Reads the Google flag from the holder's channel config, not from any shared flag.
        return VerifyConfig.get(holder.getLibType()).isGoogle();
    }

    public static IVerifyFormHelper setGoogle2(IVerifyFormHelper holder, boolean google) {
        VerifyConfig.get(holder.getLibType()).setGoogle(google);
        return holder;
    }

    public static boolean isLocked(IVerifyFormHelper holder) {
        // The lock state comes from the channel config's isLock.
        return VerifyConfig.get(holder.getLibType()).isLock();
    }

    public static IVerifyFormHelper setBusinessImp(IVerifyFormHelper holder, IVerifyBusiness imp) {
        // holder's channel is not used here, so one business implementation serves all channels.
        VerifyBusinessManager.get().setIVerifyBusiness(imp);
        return holder;
    }

    public static IVerifyFormHelper setVoiceId2(IVerifyFormHelper holder, int voiceId) {
        VerifyConfig.get(holder.getLibType()).setVoiceId(voiceId);
        return holder;
    }

    public static IVerifyFormHelper setMaxErrorTime2(IVerifyFormHelper holder, int time) {
        VerifyConfig.get(holder.getLibType()).setMaxErrorTime(time);
        return holder;
    }

    public static IVerifyFormHelper setPostTime(IVerifyFormHelper holder, int tempPostTime) {
        // The post time is stored as the channel's temp post time.
        VerifyConfig.get(holder.getLibType()).setTempPostTime(tempPostTime);
        return holder;
    }

    public static IVerifyFormHelper setVerifyTypeWithText(IVerifyFormHelper holder, int type, String tip) {
        // The overload with a tip passes both type and text to VerifyConfig. setVerifyType2 passes
        // the type alone.
        VerifyConfig.get(holder.getLibType()).setVerifyType(type, tip);
        return holder;
    }

    public static IVerifyFormHelper setAvoidVerify2(IVerifyFormHelper holder, boolean avoidVerify) {
        VerifyConfig.get(holder.getLibType()).setAvoidVerify(avoidVerify);
        return holder;
    }

    public static IVerifyFormHelper setAvoidVerifyTime2(IVerifyFormHelper holder, long avoidVerifyTime) {
        VerifyConfig.get(holder.getLibType()).setAvoidVerifyTime(avoidVerifyTime);
        return holder;
    }

    public static IVerifyFormHelper setLockTime(IVerifyFormHelper holder, long time) {
        // The lock time is stored as the channel's lock max time.
        VerifyConfig.get(holder.getLibType()).setLockMaxTime(time);
        return holder;
    }

    public static IVerifyFormHelper setDefaultVerifyType2(IVerifyFormHelper holder, int defaultVerifyType) {
        VerifyConfig.get(holder.getLibType()).setDefaultVerifyType(defaultVerifyType);
        return holder;
    }

    public static IVerifyFormHelper setTitle2(IVerifyFormHelper holder, CharSequence title) {
        VerifyConfig.get(holder.getLibType()).setTitle(title);
        return holder;
    }

    public static IVerifyFormHelper setVerifyType2(IVerifyFormHelper holder, int type) {
        VerifyConfig.get(holder.getLibType()).setVerifyType(type);
        return holder;
    }

    public static IVerifyFormHelper setConfigCallback(IVerifyFormHelper holder, VerifyConfigCallback iConfig) {
        // init also comes through here with a DefaultConfigCallback, so the callback stored for a
        // channel depends on call order.
        VerifyConfig.get(holder.getLibType()).setCallback(iConfig);
        return holder;
    }

    public static IVerifyFormHelper setVertical2(IVerifyFormHelper holder, boolean isVertical) {
        VerifyConfig.get(holder.getLibType()).setVertical(isVertical);
        return holder;
    }

    public static IVerifyFormHelper showForget(IVerifyFormHelper holder, boolean showForget) {
        VerifyConfig.get(holder.getLibType()).setShowForget(showForget);
        return holder;
    }
}
