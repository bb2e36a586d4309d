/*
 * AspectJ around advice for methods annotated with DynamicIPCAnnotation: it reads the call's
 * DynamicIPCParam, works out the target process, and either lets the method run here or hands the
 * join point to startIPC from IPCIntercept. Asynchronous calls are started on a background thread
 * through IPCHelper.runInThread, and the caller gets null at once.
 */
package com.tech.bbs.ipc.intercept;

import android.text.TextUtils;

import com.tech.bbs.ipc.IPCHelper;
import com.tech.bbs.ipc.bean.DynamicIPCParam;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Routes methods marked with DynamicIPCAnnotation: their first argument, a DynamicIPCParam, names
 * the target process for this call. Without one, or when the target is this process, the method
 * runs here.
 */
@Aspect
public class DynamicIPCIntercept extends IPCIntercept {
    private static final String TAG = "BBIPC";
    /**
     * aspectOf returns this one instance, so all woven methods share a single aspect.
     */
    private static final DynamicIPCIntercept INSTANCE = new DynamicIPCIntercept();

    public static DynamicIPCIntercept aspectOf() {
        return INSTANCE;
    }

    @Pointcut("execution(@com.tech.bbs.ipc.DynamicIPCAnnotation * *(..))")
    public void dynamicPointCut() {
    }

    @Around("dynamicPointCut()")
    @Override
    public Object around(final ProceedingJoinPoint joinPoint) {
        // Without an app context in IPCHelper the method runs here.
        if (IPCHelper.getAppContext() == null) {
            return proceed(joinPoint);
        }
        try {
            Object[] args = joinPoint.getArgs();
            DynamicIPCParam param = args != null && args.length > 0 && args[0] instanceof DynamicIPCParam
                    ? (DynamicIPCParam) args[0] : null;
            if (param == null) {
                return proceed(joinPoint);
            }
            // A non-empty targetProcessName takes precedence; processTag is resolved only when the
            // name is empty.
            final String process = TextUtils.isEmpty(param.targetProcessName)
                    ? resolveProcess(param.processTag) : param.targetProcessName;
            // A tag that resolves to nothing gives null, and the call runs here.
            if (process == null || TextUtils.equals(IPCHelper.getProcessName(), process)) {
                return proceed(joinPoint);
            }
            final MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            if (param.async) {
                IPCHelper.runInThread(() -> startIPC(process, joinPoint, signature, true));
                // The caller gets null right away, whatever the method's return type; the remote
                // result does not reach it.
                return null;
            }
            return startIPC(process, joinPoint, signature, false);
        } catch (Throwable e) {
            IPCHelper.logE(TAG, "IPC 通信异常：" + e.getMessage());
            return proceed(joinPoint);
        }
    }
}
