/*
 * An AspectJ around advice intercepts methods annotated with IpcMethod and decides in which
 * process each call runs. around reads the annotation's process tag and async flag, resolves the
 * tag to a process name, and either proceeds locally or hands the call to startIPC. startIPC packs
 * the call into a MethodItem (class, method, parameter type names, arguments as JSON, and an
 * instance name for non-static methods). It sends that item as JSON in a BBIPCMessage and parses
 * the JSON reply into the method's generic return type. In the receiving process, handleMessage
 * decodes the MethodItem and invokes the named static or instance method by reflection, answering
 * with the result as JSON.
 */
package com.tech.bbs.ipc.intercept;

import android.text.TextUtils;

import com.tech.android.ipc.annotation.IpcMethod;
import com.tech.bbs.ipc.IPCHelper;
import com.tech.bbs.ipc.aidl.BBIPCMessage;
import com.tech.bbs.ipc.aidl.IPCProcessProvider;
import com.tech.bbs.ipc.utils.ReflectCacheManager;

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

    /**
     * Log tag passed to every IPCHelper log call in this class.
     */
    private static final String TAG = "BBIPC";
    /**
     * Created eagerly and handed out by aspectOf.
     */
    private static final IPCIntercept INSTANCE = new IPCIntercept();

    /**
     * The single aspect instance, as the woven call sites ask for it.
     */
    public static IPCIntercept aspectOf() {
        return INSTANCE;
    }

/**
 * Builds the transferable description of the intercepted call. Parameter type names are recorded
 * only when the declared parameter count equals the actual argument count; otherwise paramTypes
 * stays null and the receiver decodes each argument as Object. A non-static method is accepted
 * only with a non-empty instance name from the annotation; without one, or on any exception, null
 * is returned and startIPC runs the method locally.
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
            if (paramTypes != null && args != null && paramTypes.length == args.length) {
                paramTypeStrings = new String[paramTypes.length];
                for (int i = 0; i < paramTypes.length; i++) {
                    paramTypeStrings[i] = paramTypes[i].getName();
                }
            }
            retItem = new MethodItem(declaringTypeName, methodName, paramTypeStrings, args);
            String instanceName = getInstanceName(signature);
            if (!isStaticMethod(signature)) {
                if (TextUtils.isEmpty(instanceName)) {
                    IPCHelper.log(TAG, "只支持单例和静态方法，请正确配置单例的Instance方法", retItem);
                    return null;
                }
                // A non-empty instance name makes handleMessage use invokeInstanceMethod; static
                // calls leave it null and are invoked statically.
                retItem.setInstanceName(instanceName);
            }
        } catch (Exception e) {
            IPCHelper.log(TAG, "解析异常");
            return null;
        }
        return retItem;
    }

    /**
     * Reads the instance value of the method's IpcMethod annotation. It returns null for a null
     * signature, an unannotated method or a reflection error, and createMethodItem treats null
     * like an empty name.
     */
    private String getInstanceName(MethodSignature signature) {
        if (signature == null) {
            return null;
        }
        String instanceName = null;
        try {
            Method method = signature.getMethod();
            IpcMethod methodAnnotation = method.getAnnotation(IpcMethod.class);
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
     * Sends one intercepted call to process and converts the reply. Async calls return null right
     * after sending, without looking at the reply. Sync calls to a void method also return null.
     * Otherwise the reply JSON is parsed with the method's generic return type, so type arguments
     * such as the element type of a list return value are part of the target type. A null reply or
     * a parse error yields null.
     */
    protected Object startIPC(String process, final ProceedingJoinPoint joinPoint,
        final MethodSignature signature, boolean isAsync) {
        long startTime = System.currentTimeMillis();
        final MethodItem methodItem = createMethodItem(joinPoint, signature);
        // A call that cannot be described, such as a non-static method with no instance name, runs
        // in this process instead of being sent.
        if (methodItem == null) {
            return proceed(joinPoint);
        }
        IPCHelper.log(TAG, "IPC 通信开始：", methodItem);

        Class returnType = signature.getReturnType();
        Type genericType = signature.getMethod()
            .getGenericReturnType();

        String json = communicate(process, IPCHelper.toJson(methodItem), isAsync);

        if (isAsync) {
            IPCHelper.log(TAG, "IPC 通信成功！！！！：异步通信无返回值");
            IPCHelper.log(TAG, "IPC 通信耗时！！！！：" + (System.currentTimeMillis() - startTime));
            return null;
        }
        Object retObj = null;
        // void.class.getName() is "void", so this matches only methods declared void, and their
        // reply is not parsed.
        if (returnType.getName()
            .equals("void")) {
            IPCHelper.log(TAG, "IPC 通信成功！！！！：void");
            IPCHelper.log(TAG, "IPC 通信耗时！！！！：" + (System.currentTimeMillis() - startTime));
            retObj = null;
        } else if (json != null) {
            try {
                retObj = IPCHelper.fromJson(json, genericType);
            } catch (Throwable e) {
                IPCHelper.logE(TAG, "IPC 通信结果解析异常：" + e.getMessage());
            }
            IPCHelper.log(TAG, "IPC 通信成功！！！！：" + json);
            IPCHelper.log(TAG, "IPC 通信耗时！！！！：" + (System.currentTimeMillis() - startTime));
        } else {
            IPCHelper.log(TAG, "IPC 通信结果为空！！！！", methodItem);
        }
        return retObj;
    }

    /**
     * The process a tag stands for: the one registered for it, or the main process for the main
     * process's tag. Null (run locally) for an empty tag or one no process has registered.
     */
    protected String resolveProcess(String processTag) {
        if (TextUtils.isEmpty(processTag)) {
            return null;
        }
        String processName = IPCProcessProvider.getInstance().resolveProcessName(processTag);
        if (TextUtils.isEmpty(processName)
            && TextUtils.equals(processTag, IPCHelper.getIpcMainProcessInfo().processTag)) {
            processName = IPCHelper.getIpcMainProcessInfo().processName;
        }
        return TextUtils.isEmpty(processName) ? null : processName;
    }

    /**
     * Sends the call to the target process and returns its JSON answer, or null.
     */
    private String communicate(String process, String content, boolean isAsync) {
        // The sender is this process's name and the receiver the resolved target process; the
        // async flag travels with the message.
        BBIPCMessage message = new BBIPCMessage(IPCHelper.getProcessName(), process, content);
        message.setAsync(isAsync);
        String[] result = IPCProcessProvider.getInstance().sendMessage(message);
        // Only the first element of the reply array is used; a null or empty array counts as no
        // answer.
        return result == null || result.length == 0 ? null : result[0];
    }

    /**
     * Runs a call that another process sent here and returns its result as JSON, or null when the
     * method returns nothing or fails.
     */
    public static String handleMessage(BBIPCMessage message) {
        if (message == null || TextUtils.isEmpty(message.getContent())) {
            return null;
        }
        try {
            // The arguments are rebuilt by getArgs from their JSON strings, using the parameter
            // types the sender recorded, before the reflective call.
            MethodItem item = IPCHelper.fromJson(message.getContent(), MethodItem.class);
            Object[] args = item.getArgs();
            Object result;
            if (TextUtils.isEmpty(item.getInstanceName())) {
                result = ReflectCacheManager.invokeStaticMethod(item.getClassName(), item.getMethodName(),
                    item.getParamTypes(), args);
            } else {
                result = ReflectCacheManager.invokeInstanceMethod(item.getClassName(), item.getInstanceName(),
                    item.getMethodName(), item.getParamTypes(), args);
            }
            return IPCHelper.toJson(result);
        } catch (Exception e) {
            IPCHelper.logE(TAG, "IPC 调用执行异常：" + e.getMessage());
            return null;
        }
    }

    /**
     * One method call as it travels between processes. Arguments travel as JSON and are read back
     * with their declared parameter types.
     */
    public static class MethodItem {
        private String className;
        private String methodName;
        private String instanceName;
        /**
         * Names from Class.getName, or primitive names such as "int"; null when the sender's
         * parameter and argument counts differed.
         */
        private String[] paramTypes;
        /**
         * One JSON string per argument, decoded again by getArgs against the type name at the same
         * index.
         */
        private String[] args;

        public MethodItem(String className, String methodName, String[] paramTypes, Object[] args) {
            this.className = className;
            this.methodName = methodName;
            this.paramTypes = paramTypes;
            // A null args array leaves this.args null, and getArgs then returns an empty array.
            if (args != null) {
                this.args = new String[args.length];
                for (int i = 0; i < args.length; i++) {
                    this.args[i] = IPCHelper.toJson(args[i]);
                }
            }
        }

        public String getClassName() {
            return className;
        }

        public String getMethodName() {
            return methodName;
        }

        public String getInstanceName() {
            return instanceName;
        }

        public void setInstanceName(String instanceName) {
            this.instanceName = instanceName;
        }

        public String[] getParamTypes() {
            return paramTypes;
        }

        /**
         * Decodes each argument string with the class named at the same index. With paramTypes
         * {"int", "java.lang.String"}, argument 0 is decoded as int.class and argument 1 as
         * String.class. A missing type name falls back to Object.class, and a null entry stays
         * null.
         */
        Object[] getArgs() {
            if (args == null) {
                return new Object[0];
            }
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                Class<?> type = paramTypes != null && i < paramTypes.length ? toClass(paramTypes[i]) : Object.class;
                values[i] = args[i] == null ? null : IPCHelper.fromJson(args[i], type);
            }
            return values;
        }

        /**
         * Class.forName cannot resolve primitive names, so those eight are mapped by hand. Every
         * other name is loaded with Class.forName, and a name that cannot be loaded gives
         * Object.class.
         */
        private static Class<?> toClass(String name) {
            switch (name) {
                case "int": return int.class;
                case "long": return long.class;
                case "boolean": return boolean.class;
                case "float": return float.class;
                case "double": return double.class;
                case "short": return short.class;
                case "byte": return byte.class;
                case "char": return char.class;
                default:
                    try {
                        return Class.forName(name);
                    } catch (ClassNotFoundException e) {
                        return Object.class;
                    }
            }
        }

        @Override
        public String toString() {
            // Renders the class name and the method name joined by a dot, for example a.B.c for
            // method c of class a.B.
            return className + "." + methodName;
        }
    }

    /**
     * 要拦截注解目标
     * 注解类的全限定名+方法参数+返回值的 形式
     */
    @Pointcut("execution(@com.tech.android.ipc.annotation.IpcMethod * *(..))")
    public void pointCut() {
    }

    /**
     * Decides for each IpcMethod call where it runs. Before the app context exists, or when the
     * signature, method or annotation cannot be read, the method simply proceeds. A tag that
     * resolves to another process routes the call through startIPC. A null target, or one equal to
     * the current process name, proceeds locally. A Throwable raised in this advice also falls
     * back to proceed.
     */
    @Around("pointCut()")
    public Object around(final ProceedingJoinPoint joinPoint) {
        if (IPCHelper.getAppContext() == null) {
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
            IpcMethod methodAnnotation = method.getAnnotation(IpcMethod.class);

            if (methodAnnotation == null) {
                return proceed(joinPoint);
            }

            String processTag = getProcessTag(methodAnnotation);
            boolean isAsync = getAsyncTag(methodAnnotation);
            final String targetProcess = resolveProcess(processTag);

            // 找不到目标进程时拦截但不执行
            if (targetProcess != null && TextUtils.isEmpty(targetProcess)) {
                IPCHelper.log(TAG, "IPC 通信：找不到目标进程不执行" + signature.getDeclaringTypeName() + "." + signature.getMethod().getName());
                return null;
            }
            // 目标进程不是当前进程时通过IPC调用
            if (targetProcess != null && !TextUtils.equals(IPCHelper.getProcessName(), targetProcess)) {
                if (isAsync) {
                    // Only this branch leaves the calling thread: the caller gets null at once and
                    // the remote reply is never returned to it.
                    IPCHelper.runInThread(new Runnable() {
                        @Override
                        public void run() {
                            startIPC(targetProcess, joinPoint, signature, true);
                        }
                    });

                    return null;
                }
                // 同步
                return startIPC(targetProcess, joinPoint, signature, false);
            }
            // 目标进程即当前进程，直接执行
            return proceed(joinPoint);
        } catch (Throwable e) {
            IPCHelper.logE(TAG, "IPC 通信异常：" + e.getMessage());
            return proceed(joinPoint);
        }
    }

    /**
     * Runs the original method body. Any Throwable it throws is caught and null is returned
     * instead, so exceptions from intercepted methods do not reach their callers.
     */
    protected Object proceed(ProceedingJoinPoint joinPoint) {
        try {
            return joinPoint.proceed();
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * A null signature or an exception while reading the modifiers counts as non-static, which
     * then requires an instance name.
     */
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
     * Throwables while reading the annotation are swallowed and leave a null tag, which
     * resolveProcess maps to local execution.
     */
    private String getProcessTag(IpcMethod methodAnnotation) {

        String processTag = null;
        try {
            processTag = methodAnnotation.processTag();
        } catch (Throwable e) {
        }
        return processTag;
    }

    /**
     * As with the tag, a failed read leaves the call synchronous.
     */
    private boolean getAsyncTag(IpcMethod methodAnnotation) {

        boolean isAsync = false;
        try {
            isAsync = methodAnnotation.async();
        } catch (Throwable e) {
        }
        return isAsync;
    }
}
