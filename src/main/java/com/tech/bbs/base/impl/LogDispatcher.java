/*
 * Central log router. Each print call is dropped unless both enabled and BBHelper.isLogEnabled()
 * are true. When intercepting is on, the call is first offered to the registered AbstractLogModule
 * interceptors, and then reaches the delegate, which falls back to BbsLogger.getInstance() when
 * none is set. The first interceptor that returns true consumes the message and the call returns
 * false; true is returned only when the delegate was called. The three print methods repeat this
 * loop and differ in the delegate method used, the tag fallback and error handling.
 */
package com.tech.bbs.base.impl;

import android.text.TextUtils;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.interfaces.ComponentHost;
import com.tech.bbs.base.log.BbsLogger;
import com.tech.bbs.base.log.Loggable;
import com.tech.bbs.base.modules.LogModule;

import java.util.ArrayList;
import java.util.List;

class LogDispatcher implements ComponentHost {
    /**
     * Local switch set by setLoggingEnabled; both it and BBHelper.isLogEnabled() must be true for
     * anything to be printed.
     */
    private boolean enabled = true;
    /**
     * Set by setDebugEnabled; when false the interceptors are skipped and every message goes
     * straight to the delegate.
     */
    private boolean intercepting = false;
    LogModule delegate;
    /**
     * Iterated in add order; duplicates are kept, so a module added twice is consulted twice.
     */
    List<AbstractLogModule> interceptors = new ArrayList<>(1);
    /**
     * Returns the set delegate or BbsLogger.getInstance(), so setDelegate(null) restores the
     * default.
     */
    private LogModule getDelegate(){
        if(delegate!=null){
            return delegate;
        }
        return BbsLogger.getInstance();
    }
    /**
     * Used by printWithFlag: an empty tag becomes BBHelper.getCallerClassName(7), and a failed
     * lookup leaves the tag as given.
     */
    private String ensureTag(String tag){
        if(TextUtils.isEmpty(tag)){
            try {
                tag = BBHelper.getCallerClassName(7);
            }catch (Exception e){

            }
        }
        return tag;
    }
    /**
     * Same fallback with argument 6, used by print and printFormatted.
     */
    private String ensureFormatTag(String tag){
        if(TextUtils.isEmpty(tag)){
            try {
                tag = BBHelper.getCallerClassName(6);
            }catch (Exception e){

            }
        }
        return tag;
    }
    private boolean isEnabled(){
        return enabled&&BBHelper.isLogEnabled();
    }

    @Override
    public void onComponentAdded(AbstractLogModule component) {
        this.interceptors.add(component);
    }

    @Override
    public void setDebugEnabled(boolean enabled) {
        // Only switches interceptor consultation; whether anything prints at all is governed by
        // enabled.
        this.intercepting = enabled;
    }

    @Override
    public void setLoggingEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean print(int level, String tag, List<String> tags, String message) {
        if(!isEnabled()){
            return false;
        }
        try {
            if(this.intercepting){
                if(this.interceptors!=null&&this.interceptors.size()>0){
                    for(AbstractLogModule interceptor:this.interceptors){
                        if(interceptor==null||!interceptor.isActive()){
                            continue;
                        }
                        String[] currentTags = interceptor.getTags();
                        // Example: interceptor tags {"net"} and message tags ["ui","net"] match;
                        // null or empty message tags skip it; an interceptor whose getTags returns
                        // null or an empty array matches any message.
                        if(currentTags!=null&&currentTags.length>0){
                            //配置过标签
                            if(tags==null||tags.size()==0){
                                //如果未配置标签, 表示无法匹配这个监听器
                                continue;
                            }
                            else{
                                boolean matched = false;
                                for(String tempTag:currentTags){
                                    if(tags.contains(tempTag)){
                                        matched = true;
                                        break;
                                    }
                                }
                                if(!matched){
                                    continue;
                                }
                            }
                        }
                        // A consuming interceptor ends the call before the delegate is reached;
                        // false then means the delegate did not print.
                        if(interceptor.print(level,tag,tags,message)){
                            return false;
                        }
                    }
                }
            }

            if(getDelegate()!=null){
                // Interceptors see the tag as given; only the delegate gets the caller-class
                // fallback.
                getDelegate().print(level,ensureFormatTag(tag),tags,message);
                return true;
            }
        }catch (Exception e){
            // Exceptions from interceptors or the delegate land here, so in this method a throwing
            // interceptor also stops delegate output and the call returns false.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean printFormatted(int level, String tag, List<String> tags, Object... args) {
        if(!isEnabled()){
            return false;
        }
        try {
            if(this.intercepting){
                if(this.interceptors!=null&&this.interceptors.size()>0){
                    for(AbstractLogModule interceptor:this.interceptors){
                        if(interceptor==null||!interceptor.isActive()){
                            continue;
                        }
                        String[] currentTags = interceptor.getTags();
                        if(currentTags!=null&&currentTags.length>0){
                            //配置过标签
                            if(tags==null||tags.size()==0){
                                //如果未配置标签, 表示无法匹配这个监听器
                                continue;
                            }
                            else{
                                boolean matched = false;
                                for(String tempTag:currentTags){
                                    if(tags.contains(tempTag)){
                                        matched = true;
                                        break;
                                    }
                                }
                                if(!matched){
                                    continue;
                                }
                            }
                        }
                        if(interceptor.printFormatted(level,tag,tags,args)){
                            return false;
                        }
                    }
                }
            }
            if(getDelegate()!=null){
                getDelegate().printFormatted(level,ensureFormatTag(tag),tags,args);
                return true;
            }
        }catch (Exception e){
            // As in print, an interceptor exception ends the call before the delegate is reached.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean printWithFlag(boolean allowErrorLog,int level, String tag, List<String> tags, Object... args) {
        if(!isEnabled()){
            return false;
        }
        try {
            // Loggable arguments are swapped for their getMessage() result inside the given array,
            // so interceptors and delegate see those values and the caller's array is changed too.
            if(args!=null&&args.length>0){
                for(int i=0;i<args.length;i++){
                    Object message = args[i];
                    if(message!=null&&message instanceof Loggable){
                        args[i] = ((Loggable)message).getMessage();
                    }
                }
            }
            //拦截器出错时仍交给默认输出
            try {
                if(this.intercepting){
                    if(this.interceptors!=null&&this.interceptors.size()>0){
                        for(AbstractLogModule interceptor:this.interceptors){
                            if(interceptor==null||!interceptor.isActive()){
                                continue;
                            }

                            String[] currentTags = interceptor.getTags();
                            if(currentTags!=null&&currentTags.length>0){
                                //配置过标签
                                if(tags==null||tags.size()==0){
                                    //如果未配置标签, 表示无法匹配这个监听器
                                    continue;
                                }
                                else{
                                    boolean matched = false;
                                    for(String tempTag:currentTags){
                                        if(tags.contains(tempTag)){
                                            matched = true;
                                            break;
                                        }
                                    }
                                    if(!matched){
                                        continue;
                                    }
                                }
                            }
                            if(interceptor.printWithFlag(allowErrorLog,level,tag,tags,args)){
                                return false;
                            }
                        }
                    }
                }
            }catch (Throwable e){
                // Catches Throwable rather than Exception, so Errors from an interceptor are
                // absorbed as well.
                e.printStackTrace();
            }
            if(getDelegate()!=null){
                getDelegate().printWithFlag(allowErrorLog,level,ensureTag(tag),tags,args);
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onComponentRemoved(AbstractLogModule component) {
        // Removes only the first equal entry; a module added twice stays registered once.
        this.interceptors.remove(component);
    }

    public boolean logPlain(int level, String tag, List<String> tags, Object... args) {
        // allowErrorLog is fixed to false; every LogPrinter method of LogManager goes through
        // here.
        return printWithFlag(false,level,tag,tags,args);
    }

    public void setDelegate(LogModule delegate) { this.delegate = delegate;}
}
