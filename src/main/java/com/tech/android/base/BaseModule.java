/*
 * Abstract base for modules that holds the application context, debug flag and host channel set by
 * its constructors. Subclasses supply the name, version, dependencies, release and description.
 */
package com.tech.android.base;

import android.content.Context;

import java.util.Arrays;

public abstract class BaseModule<T> implements Module<T> {

    /**
     * Application的全局Context
     */
    protected Context mContext;

    protected boolean isDebug;

    protected String mHostChannel;


    protected T impl;

    public BaseModule(Context context) {
        this(context,false,"");
    }
    public BaseModule(Context context, boolean debug) {
        this(context,debug,"");
    }

    public BaseModule(Context context, String hostChannel) {
        this(context,false,hostChannel);
    }

    /**
     * Every other constructor ends here. The context must be non-null, and only its application
     * context is kept, not the context passed in.
     */
    public BaseModule(Context context, boolean debug, String channel) {
        mContext = context.getApplicationContext();
        isDebug = debug;
        mHostChannel = channel;
    }


    @Override
    public boolean isDebug() {
        return isDebug;
    }

    @Override
    public boolean isNecessary() {
        return false;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    @Override
    public void setHostChannel(String channel) {
        this.mHostChannel = channel;
    }

    @Override
    public String getHostChannel() {
        return mHostChannel;
    }

    @Override
    public T getIModuleImpl() {
        // Passes this module to ModuleImpls.createImpl and casts the result to T without a check;
        // ServiceLocator's getters return this value.
        return (T) ModuleImpls.createImpl(this);
    }

    @Override
    public String toString() {
        // The output starts "Module{, name=..." and puts a line break after the description,
        // before the dependency list.
        return "Module{" +
                ", name=" + getModuleName() +
                ", version=" + getModuleVersion() +
                ", mHostChannel='" + getHostChannel() +
                ", isDebug=" + isDebug() +
                ", desc=" + desc() + "\n" +
                ", dep=" + Arrays.toString(listDependencies()) +
                '}';
    }
}
