/*
 * Logger that stamps every call with its own tag list before handing it to the LogManager
 * singleton, where LogDispatcher matches those tags against interceptor tags. Text messages go
 * through print and single values or argument lists through printFormatted. logObject, logFormat,
 * logLevelFormat and logLevelValue go through logInternal to printWithFlag, with enabled as the
 * flag. An empty tag is replaced by a caller-class lookup whose argument depends on the route
 * taken.
 */
package com.tech.bbs.base.impl;

import android.text.TextUtils;
import android.util.Log;

import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.interfaces.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TaggedLogger implements Logger {
    /**
     * Passed by reference to every print call, so tags added by withTags apply to all later
     * messages.
     */
    List<String> tags;
    String tag = "";
    boolean enabled = true;

    /**
     * Null or empty varargs leave an empty list, which makes LogDispatcher skip every interceptor
     * that has tags.
     */
    public TaggedLogger(String... tags) {
        this.tags = new ArrayList<>();
        if(tags!=null&&tags.length>0){
            this.tags.addAll(Arrays.asList(tags));
        }

    }

    /**
     * Fallback for logInternal, using argument 3; a failed lookup keeps the tag as given.
     */
    private String ensureTag(String tag){
        if(TextUtils.isEmpty(tag)){
            try {
                tag = BBHelper.getCallerClassName(3);
            }catch (Exception e){

            }
        }
        return tag;
    }
    /**
     * Fallback with argument 2 for the direct print and printFormatted calls.
     */
    private String ensureMessageTag(String tag) {
        if(TextUtils.isEmpty(tag)){
            try {
                tag = BBHelper.getCallerClassName(2);
            }catch (Exception e){

            }
        }
        return tag;
    }

    private void logInternal(boolean enabled,int level,String tag,List<String> tags,Object... message){
        // The message array is the caller's varargs, which printWithFlag may rewrite in place for
        // Loggable entries.
        LogManager.getInstance().printWithFlag(enabled,level,ensureTag(tag),this.tags,message);
    }




    @Override
    public void logTagged(String tag, String message) {
        LogManager.getInstance().print(Log.DEBUG,ensureMessageTag(tag),this.tags,message);
    }

    @Override
    public void logKeyValue(String key, Object value) {
        LogManager.getInstance().printFormatted(Log.DEBUG,ensureMessageTag(key),this.tags,new Object[]{value});
    }

    @Override
    public void logObject(Object value) {
        logInternal(enabled, Log.DEBUG,null,tags,value);
    }

    @Override
    public void logLevelFormat(int level, String format, Object... args) {
        logInternal(enabled, level,format,tags,args);
    }

    @Override
    public void logFormat(String format, Object... args) {
        logInternal(enabled, Log.DEBUG,format,tags,args);
    }

    @Override
    public void logLevelPair(int level,String tag, String message) {
        LogManager.getInstance().print(level,ensureMessageTag(tag),this.tags,message);
    }

    @Override
    public Logger withTags(String... tags) {
        if(this.tags==null){
            this.tags = new ArrayList<>();
        }
        // Changes this instance and returns it, so the added tags are shared with every earlier
        // holder; duplicates are kept, and a null array throws NullPointerException.
        this.tags.addAll(Arrays.asList(tags));
        return this;
    }

    @Override
    public Logger withoutTags() {
        // Leaves the tag list unchanged; it only sets enabled, the flag logInternal passes to
        // printWithFlag, back to true.
        this.enabled = true;
        return this;
    }

    @Override
    public void logLevelArgs(int level, String format, Object... args) {
        LogManager.getInstance().printFormatted(level,ensureMessageTag(format),this.tags,args);

    }

    @Override
    public void logValue(Object value) {
        LogManager.getInstance().printFormatted(Log.DEBUG,ensureMessageTag(null),this.tags,new Object[]{value});
    }

    @Override
    public void logText(String message) {
        LogManager.getInstance().print(Log.DEBUG,ensureMessageTag(null),this.tags,message);
    }



    @Override
    public void logLevelValue(int level, Object value) {
        logInternal( enabled,level,null,tags,value);
    }

    @Override
    public void logLevelText(int level,String message) {
        LogManager.getInstance().print(level,ensureMessageTag(null),this.tags,message);
    }

    @Override
    public void logLevelObject(int level, Object value) {
        LogManager.getInstance().printFormatted(level,ensureMessageTag(null),this.tags,new Object[]{value});
    }


}
