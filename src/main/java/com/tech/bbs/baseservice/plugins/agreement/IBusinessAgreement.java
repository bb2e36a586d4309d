/*
 * Agreement plugin contract: boolean calls that open the user agreement or privacy policy in
 * vertical (V) or horizontal (H) layout or show the children's privacy prompt, three void calls
 * that show personal-information web views, and parsing of agreement content.
 */
package com.tech.bbs.baseservice.plugins.agreement;

import android.app.Activity;

import com.tech.bbs.baseservice.impl.AgreementManager;
import com.tech.bbs.baseservice.plugins.interfaces.IBasePlugin;

import io.reactivex.Observer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IBusinessAgreement extends IBasePlugin {

    /**
     *  浏览用户协议 垂直
     */
    boolean toUserAgreementV(@Nullable Activity activity);

    /**
     *  浏览隐私政策 垂直
     */
    boolean toPrivacyAgreementV(@NotNull Activity activity);

    /**
     *  浏览用户协议 横屏
     */
    boolean toUserAgreementH(@Nullable Activity activity);

    /**
     *  浏览隐私政策 横屏
     */
    boolean toPrivacyAgreementH(@NotNull Activity activity);


    /**
     *  弹出儿童隐私提示
     */
    boolean showChildrenPrivacy(@NotNull Activity activity);


    void showPersonalInformationDownloadWebView();

    void showPersonalInformationSharingListWebView();

    void showThirdPartyInformationSharingListWebView();

    /**
     * Takes an RxJava 2 Observer of String for the parsed content instead of returning a value.
     */
    void parsingAgreementContent(@NotNull AgreementManager.Builder builder, @NotNull Observer<String> observer);
}
