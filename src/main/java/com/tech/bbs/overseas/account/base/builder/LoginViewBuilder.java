/*
 * Mutable holder for an email and a password, extending a base view builder. Both setters return
 * the builder so calls can chain, and both values stay null until they are set.
 */
package com.tech.bbs.overseas.account.base.builder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description : 登录界面的数据构造器
 */
public abstract class LoginViewBuilder extends BaseViewBuilder {

    @Nullable
    private String email;
    @Nullable
    private String pwd;

    /**
     * @return 获取设置的邮箱账号
     */
    @Nullable
    public final String getEmail() {
        return this.email;
    }

    /**
     * @return 获取设置的密码
     */
    @Nullable
    public final String getPwd() {
        return pwd;
    }

    /**
     * 设置邮箱账号
     */
    @NotNull
    public final LoginViewBuilder setEmail(@Nullable String email) {
        // There is no validation here, so null or empty input is stored exactly as given.
        this.email = email;
        return this;
    }

    /**
     * 设置密码信息
     */
    @NotNull
    public final LoginViewBuilder setPwd(@Nullable String pwd) {
        // Returns this, so setPwd can follow setEmail in one chained expression.
        this.pwd = pwd;
        return this;
    }

}
