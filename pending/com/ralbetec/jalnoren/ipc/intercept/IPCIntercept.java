package com.ralbetec.jalnoren.ipc.intercept;

import android.text.TextUtils;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.ipc.IPCHelper;
import com.ralbetec.jalnoren.ipc.core.BBIPCHelper;
import com.ralbetec.jalnoren.ipc.core.BaseIPCContentProvider;
import com.ralbetec.jalnoren.ipc.core.MethodItem;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 将被注解修饰的方法拦截的类
 */
@Aspect
public class IPCIntercept {

    private static final String TAG = "BBIPC";

/**
 * Builds the payload sent to the other process. Returns null on any parsing exception, or when a
 * non-static method has no instance name. The caller then runs the method locally.
 */
private MethodItem createMethodItem(ProceedingJoinPoint joinPoint, MethodSignature signature) {
        MethodItem retItem = null;
        try {
            Class[] paramTypes = signature.getParameterTypes();
            String methodName = signature.getName();
            String declaringTypeName = signature.getDeclaringType()
                .getName();
            Class returnType = signature.getReturnType();
            Type genericType = signature.getMethod()
                .getGenericReturnType();

            Object[] args = joinPoint.getArgs();
            String[] paramTypeStrings = null;
            // Type names are filled only when their count matches the argument count. Otherwise
            // the item carries null type names.
            if (paramTypes != null && args != null && paramTypes.length == args.length) {
                paramTypeStrings = new String[paramTypes.length];
                for (int i = 0; i < paramTypes.length; i++) {
                    paramTypeStrings[i] = paramTypes[i].getName();
                }
            }
            retItem = new MethodItem(declaringTypeName, methodName, paramTypeStrings, args);
            String instanceName = getInstanceName(signature);
            // Instance methods can only be routed through a singleton accessor named in the
            // annotation's instance(). Without one, null makes the call run locally.
            if (!isStaticMethod(signature)) {
                if (TextUtils.isEmpty(instanceName)) {
                    IPCHelper.log(TAG, "只支持单例和静态方法，请正确配置单例的Instance方法", retItem);
                    return null;
                }
                retItem.setInstanceName(instanceName);
            }
        } catch (Exception e) {
            IPCHelper.log(TAG, "解析异常");
            return null;
        }
        return retItem;
    }

    private String getInstanceName(MethodSignature signature) {
        if (signature == null) {
            return null;
        }
        String instanceName = null;
        try {
            Method method = signature.getMethod();
            IPCAnnotation methodAnnotation = method.getAnnotation(IPCAnnotation.class);
            if (methodAnnotation == null) {
                return null;
            }
            instanceName = methodAnnotation.instance();
        } catch (Exception e) {
            return null;
        }
        return instanceName;
    }

    /**
     * Returns null for async calls, void methods and an empty response. Only a non-null JSON reply
     * is turned into a return value.
     */
    private Object startIPC(String process, final ProceedingJoinPoint joinPoint,
        final MethodSignature signature, boolean isAsync) {
        long startTime = System.currentTimeMillis();
        final MethodItem methodItem = createMethodItem(joinPoint, signature);
        if (methodItem == null) {
            return proceed(joinPoint);
        }
        IPCHelper.log(TAG, "IPC 通信开始：", methodItem);

        Class returnType = signature.getReturnType();
        Type genericType = signature.getMethod()
            .getGenericReturnType();

        String json = BBIPCHelper.getInstance()
            .communicate(process, IPCHelper.toJson(methodItem), isAsync);

        if (isAsync) {
            IPCHelper.log(TAG, "IPC 通信成功！！！！：异步通信无返回值");
            IPCHelper.log(TAG, "IPC 通信耗时！！！！：" + (System.currentTimeMillis() - startTime));
            return null;
        }
        Object retObj = null;
        // void.class reports its name as "void", so a name check detects methods with no result.
        if (returnType.getName()
            .equals("void")) {
            IPCHelper.log(TAG, "IPC 通信成功！！！！：void");
            IPCHelper.log(TAG, "IPC 通信耗时！！！！：" + (System.currentTimeMillis() - startTime));
            retObj = null;
        } else if (json != null) {
            // The generic return type keeps type arguments such as List<String>, so elements
            // deserialize to their declared type.
            retObj = IPCHelper.fromJson(json, genericType);
            IPCHelper.log(TAG, "IPC 通信成功！！！！：" + json);
            IPCHelper.log(TAG, "IPC 通信耗时！！！！：" + (System.currentTimeMillis() - startTime));
        } else {
            IPCHelper.log(TAG, "IPC 通信结果为空！！！！", methodItem);
        }
        return retObj;
    }

    /**
     * 要拦截注解目标
     * 注解类的全限定名+方法参数+返回值的 形式
     */
    @Pointcut("execution(@com.ralbetec.android.ipc.annotation.IPCAnnotation * *(..))")
    public void pointCut() {
    }

    @Around("pointCut()")
    public Object around(final ProceedingJoinPoint joinPoint) {
        // When IPC is switched off, every annotated method runs its own body unchanged.
        if(!BBIPCHelper.getInstance().needIPC()){
            return proceed(joinPoint);
        }
        try {

            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            if (signature == null) {
                IPCHelper.log(TAG, "获取MethodSignature对象为空");
                return proceed(joinPoint);
            }
            Method method = signature.getMethod();
            if (method == null) {
                IPCHelper.log(TAG, "获取MethodSignature.method对象为空");
                return proceed(joinPoint);
            }
            IPCAnnotation methodAnnotation = method.getAnnotation(IPCAnnotation.class);

            if (methodAnnotation == null) {
                return proceed(joinPoint);
            }

            String processTag = getProcessTag(methodAnnotation);
            boolean isAsync = getAsyncTag(methodAnnotation);
            final String authetory = IPCHelper.getAuthority(processTag);

            // 找不到目标进程时拦截但不执行
            if (authetory != null && TextUtils.isEmpty(authetory)) {
                IPCHelper.log(TAG, "IPC 通信：找不到目标进程不执行" + signature.getDeclaringTypeName() + "." + signature.getMethod().getName());
                return null;
            }
            // 目标进程不是当前进程时通过IPC调用
            if (authetory != null && !TextUtils.equals(BaseIPCContentProvider.getIPCAuthorities(), authetory)) {
                if (isAsync) {
                    // Async calls run on a worker thread, and the caller gets null at once. Their
                    // outcome is never reported back.
                    IPCHelper.runInThread(new Runnable() {
                        @Override
                        public void run() {
                            startIPC(authetory, joinPoint, signature, true);
                        }
                    });

                    return null;
                }
                // 同步
                Object retObj = startIPC(authetory, joinPoint, signature, false);
                return retObj;
            }
            // 目标进程即当前进程，直接执行
            Object retObj = proceed(joinPoint);
            return retObj;
        } catch (Throwable e) {
            IPCHelper.logE(TAG, "IPC 通信异常：" + e.getMessage());
            return proceed(joinPoint);
        }
    }

    /**
     * Throwables from the original body are caught here and turned into null. They never reach the
     * caller.
     */
    private Object proceed(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (Throwable throwable) {
            return null;
        }
    }

    private boolean isStaticMethod(MethodSignature signature) {
        if (signature == null) {
            return false;
        }
        try {
            int modifier = signature.getModifiers();
            return Modifier.isStatic(modifier);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Falls back to null if the annotation value cannot be read.
     */
    private String getProcessTag(IPCAnnotation methodAnnotation) {

        String processTag = null;
        try {
            processTag = methodAnnotation.processTag();
        } catch (Throwable e) {
        }
        return processTag;
    }

    /**
     * Falls back to synchronous (false) if the annotation value cannot be read.
     */
    private boolean getAsyncTag(IPCAnnotation methodAnnotation) {

        boolean isAsync = false;
        try {
            isAsync = methodAnnotation.async();
        } catch (Throwable e) {
        }
        return isAsync;
    }
}
