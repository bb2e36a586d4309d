/*
 * Registers debug-panel switches that pick the network environment for the app's domains. One
 * switch sets a shared state for all domains through BBNetWorkHelper. After it, one switch per
 * BBDomain sets that domain's own state. Each switch maps its stored state string to an index from
 * 0 to 3 with resolveEnvIndex, and its params map lists the choices in that same index order. A
 * choice is saved at once, and the toast tells the user that a restart is needed.
 */
package com.quanevan.plugin.base;

import android.text.TextUtils;

import com.tech.bbs.baseservice.net.BBDomain;
import com.tech.bbs.baseservice.net.BBNetWorkHelper;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.ds.base.DebugSystemLoader;
import com.tech.bbs.ds.base.controller.ResettableController;
import com.tech.bbs.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DomainSwitchHelper {

    /**
     * @return 返回index | value
     */
    static int getEnvIndex(String state){
        return resolveEnvIndex(state);
    }

    /**
     * Maps RELEASE, PRE, DEBUG and DEV to 0 through 3. Any other value, including null or
     * UNDEFINED after a reset, falls back on BBHelper.isExternalStorage(): true gives 2 (DEBUG)
     * and false gives 0 (RELEASE).
     */
    private static int resolveEnvIndex(String state){
        if(TextUtils.equals(state, "RELEASE")){
            return 0;
        }else if(TextUtils.equals(state, "PRE")){
            return 1;
        }else if(TextUtils.equals(state, "DEBUG")){
            return 2;
        }else if(TextUtils.equals(state, "DEV")){
            return 3;
        }else{
            if(BBHelper.isExternalStorage()){
                return 2;
            }else{
                return 0;
            }
        }
    }


    public static void registerDomainSwitches(){
        DebugSystemLoader.getModule().addController(
                new ResettableController("统一域名控制", "可控制所有域名的环境（当域名单独设置了环境则不受该开关控制）") {
                    @Override
                    public int getVersion(){
                        return getEnvIndex(BBNetWorkHelper.getDomainState());
                    }
                    // Resets the global state, then reads it back, so the switch shows whichever
                    // index the reset produced.
                    @Override
                    public int getResetCount() {
                        //重置域名
                        BBNetWorkHelper.resetDomainState();
                        //重置完域名以后 返回当前域名值
                        return getEnvIndex(BBNetWorkHelper.getDomainState());
                    }
                    @NotNull
                    @Override
                    public LinkedHashMap<String, String> getParams() {
                        // Insertion order must match resolveEnvIndex: the key at position n is the
                        // one that yields index n.
                        return new LinkedHashMap<String, String>() {{
                            put("RELEASE", "正式环境");
                            put("PRE", "预发布环境");
                            put("DEBUG", "测试环境");
                            put("DEV", "开发环境");
                        }};
                    }
                    @Override
                    public void handleEvent(int i, @NotNull String state, @NotNull String jsonStr) {

                        BBNetWorkHelper.setDomainState(state);

                        ToastUtil.showToastShort("域名环境修改成功，重启后生效");
                    }
                });

        // A null or empty list adds no per-domain switches, so only the global switch above is
        // registered.
        final List<BBDomain> domainList = BBNetWorkHelper.getDomainList();
        if(domainList != null && domainList.size() > 0){
            for(final BBDomain domain: domainList){
                DebugSystemLoader.getModule().addController(
                        new ResettableController(domain.getTitle(), domain.getUrl()) {
                            @Override
                            public int getVersion(){
                                return getEnvIndex(domain.getDomainState());
                            }
                            // Setting UNDEFINED makes resolveEnvIndex use its fallback, so the
                            // reported index is 2 or 0 depending on BBHelper.isExternalStorage().
                            @Override
                            public int getResetCount() {
                                //重置该域名
                                domain.setDomainState("UNDEFINED");
                                //重置完域名以后 返回当前域名值
                                return getEnvIndex(domain.getDomainState());
                            }
                            @NotNull
                            @Override
                            public LinkedHashMap<String, String> getParams() {
                                return new LinkedHashMap<String, String>() {{
                                    put("RELEASE", "正式环境：" + domain.getReleaseUrl());
                                    put("PRE", "预发布环境：" + domain.getPreUrl());
                                    put("DEBUG", "测试环境：" + domain.getDebugUrl());
                                    put("DEV", "开发环境：" + domain.getDevUrl());
                                }};
                            }
                            @Override
                            public void handleEvent(int i, @NotNull String state, @NotNull String jsonStr) {
                                ToastUtil.showToastShort("域名环境修改成功，重启后生效");
                                domain.setDomainState(state);
                            }
                        });
            }
        }
    }
}
