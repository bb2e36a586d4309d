/*
 * Holds one service's four environment base URLs and picks the one to use from the current domain
 * state. Instances come only from Builder.build(), which either registers the new instance in
 * BBNetWorkHelper's list under getTag() or returns the instance already registered under that tag.
 * In debug mode the state is read lazily from BBNetWorkHelper and cached per instance. Outside
 * debug mode the release URL is always used. lock() freezes the URLs and stops rebuilds from
 * replacing the registered instance.
 */
package com.tech.bbs.baseservice.net;

import static com.tech.bbs.baseservice.net.BBNetWorkHelper.DomainState.Debug;
import static com.tech.bbs.baseservice.net.BBNetWorkHelper.DomainState.Dev;
import static com.tech.bbs.baseservice.net.BBNetWorkHelper.DomainState.Pre;
import static com.tech.bbs.baseservice.net.BBNetWorkHelper.DomainState.Release;
import static com.tech.bbs.baseservice.net.BBNetWorkHelper.DomainState.UnDefined;

import android.text.TextUtils;

import com.tech.bbs.base.BBHelper;

public final class BBDomain {

    /**
     * Collects the values before construction; the tag may stay unset, and the built domain then
     * uses its release URL as its tag.
     */
    public static class Builder {
        private String tag;
        private String title;
        private String devDomain;
        private String debugDomain;
        private String preDomain;
        private String releaseDomain;

        /**
         * When false, which is the default, build() reuses any domain already registered under the
         * same tag. When true, it replaces that domain unless it is locked.
         */
        private boolean forceReBuild = false;

        public Builder() {

        }

        public Builder(String builderTag) {
            this.tag = builderTag;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDebugDomain(String debugDomain) {
            this.debugDomain = debugDomain;
            return this;
        }

        public Builder setPreDomain(String preDomain) {
            this.preDomain = preDomain;
            return this;
        }

        public Builder setReleaseDomain(String releaseDomain) {
            this.releaseDomain = releaseDomain;
            return this;
        }

        public Builder setDevDomain(String devDomain) {
            this.devDomain = devDomain;
            return this;
        }

        public Builder forceReBuild(boolean forceReBuild) {
            this.forceReBuild = forceReBuild;
            return this;
        }

        /**
         * Creates the new instance first because the lookup key is its getTag(), which depends on
         * both the tag and the release URL. Example: building tag "x" twice without forceReBuild
         * returns the first instance and drops the second builder's URLs.
         */
        public BBDomain build() {
            BBDomain domain = new BBDomain(tag, title, devDomain, debugDomain, preDomain, releaseDomain);
            BBDomain tmpDomain = BBNetWorkHelper.getDomain(domain.getTag());
            // A locked registered domain wins even with forceReBuild(true); when nothing is
            // registered under the tag, the new domain is always added.
            if (tmpDomain != null && (tmpDomain.isLocked() || !forceReBuild)) {
                return tmpDomain;
            }
            // The new instance replaces an earlier entry with the same tag, so tag lookups return it.
            BBNetWorkHelper.addDomain(domain);
            return domain;
        }
    }

    private String tag;             // Tag，标记，域名在BBNetWorkHelper中唯一标记
    private String title;           // 标题

    private String domainState = "UNDEFINED";         // 当前域名状态
    private String devDomain;                         // 开发域名
    private String debugDomain;                       // 测试域名
    private String preDomain;                         // 预发域名
    private String releaseDomain;                     // 正式域名

    /**
     * Set only by lock() and never cleared; while it is true, the four URL setters ignore their
     * input.
     */
    private boolean locked;

    private BBDomain(String tag, String title, String devDomain, String debugDomain, String preDomain, String releaseDomain) {
        this.tag = tag;
        this.title = title;
        this.devDomain = devDomain;
        this.debugDomain = debugDomain;
        this.preDomain = preDomain;
        this.releaseDomain = releaseDomain;
    }

    /**
     * Runs in debug mode after each URL change and requires the registry entry for the current tag
     * to be this exact instance. It throws if a forced rebuild has replaced this domain, or if an
     * untagged domain's release URL changed so that its derived tag no longer finds it.
     */
    private void checkTag() {
        if (BBHelper.isDebugMode()) {
            BBDomain tmpDomain = BBNetWorkHelper.getDomain(getTag());
            if (tmpDomain != this) {
                throw new RuntimeException("域名已存在！！！");
            }
        }
    }

    public String getDebugUrl() {
        return debugDomain;
    }

    public String getDevUrl() {
        return devDomain;
    }

    public String getDomainState() {
        // Release builds ignore both the cached state and the stored state.
        if (!BBHelper.isDebugMode()) {
            return Release;
        }

        // 每次获取都判断，防止在使用过程中，中途切换页面调试，没有及时接手状态切换
        if (TextUtils.equals(domainState, UnDefined)) {
            domainState = BBNetWorkHelper.getDomainState(getTag());  // 如果为UNDEFINED，再重新取一遍状态
        }
        // Once a state other than UNDEFINED has been read, it stays cached in this instance; later
        // writes through setDomainState or resetDomainState go to storage and are not read back
        // here.
        return domainState;
    }

    public String getPreUrl() {
        return preDomain;
    }

    public String getReleaseUrl() {
        return releaseDomain;
    }

    public String getTag() {
        return TextUtils.isEmpty(tag) ? releaseDomain : tag;  // 未指定Tag时，使用正式域名作为Tag
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? getTag() : title;
    }

    public String getUrl() {
        // Example of the fallbacks for blank entries: characterDomain has empty dev and pre URLs,
        // so PRE gives its release URL, and DEV gives the debug URL when external storage is
        // reported and the release URL otherwise.
        if (BBHelper.isDebugMode()) {
            String domainState = getDomainState();
            if (TextUtils.equals(domainState, Release)) {
                return releaseDomain;
            } else if (TextUtils.equals(domainState, Pre)) {
                return TextUtils.isEmpty(preDomain) ? releaseDomain : preDomain;
            } else if (TextUtils.equals(domainState, Dev)) {
                return !TextUtils.isEmpty(devDomain) ? devDomain : BBHelper.isExternalStorage() ? debugDomain : releaseDomain;
            } else if (TextUtils.equals(domainState, Debug)) {
                // DEBUG returns debugDomain even when it is empty, because no fallback applies in
                // this branch.
                return debugDomain;
            } else {
                // UNDEFINED or any unrecognised state uses the external-storage choice that
                // getDomainStateDesc reports as the test or the release environment.
                return BBHelper.isExternalStorage() ? debugDomain : releaseDomain;
            }
        } else {
            return releaseDomain;
        }
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Irreversible; it also makes Builder.build() keep returning this instance for its tag, even
     * with forceReBuild.
     */
    public void lock() {
        this.locked = true;
    }

    /**
     * Writes UNDEFINED only to this tag's stored state.
     */
    public void resetDomainState() {
        setDomainState(UnDefined);
    }

    /**
     * Each URL setter does nothing when locked; otherwise it assigns the value and then calls
     * checkTag(), which in debug mode can throw after the field has already changed.
     */
    public BBDomain setDebugDomain(String debugDomain) {
        if (locked) {
            return this;
        }
        this.debugDomain = debugDomain;
        checkTag();
        return this;
    }

    public BBDomain setDevDomain(String devDomain) {
        if (locked) {
            return this;
        }
        this.devDomain = devDomain;
        checkTag();
        return this;
    }

    public void setDomainState(String domainState) {
        BBNetWorkHelper.setDomainState(getTag(), domainState);
    }

    public BBDomain setPreDomain(String preDomain) {
        if (locked) {
            return this;
        }
        this.preDomain = preDomain;
        checkTag();
        return this;
    }

    public BBDomain setReleaseDomain(String releaseDomain) {
        if (locked) {
            return this;
        }
        this.releaseDomain = releaseDomain;
        checkTag();
        return this;
    }

    /**
     * Unlike the URL setters, the title changes even when the domain is locked, and no registry
     * check runs.
     */
    public BBDomain setTitle(String title) {
        this.title = title;
        return this;
    }


}
