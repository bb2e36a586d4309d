package com.tech.bbs.base.chainevent;

import android.text.TextUtils;

import com.tech.bbs.base.BBHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 简单事件派发 : 事件监听和事件派发在两处代码
 */
public class ChainEventManager {

    //事件监听和派发都在该地方,便于统一管理
    public static final String ChainEventManager = "ChainEventManager";

    /**
     * Created once at class load. The maps below are plain HashMaps with no locking.
     */
    private  static ChainEventManager instance = new ChainEventManager();
    public static ChainEventManager getInstance(){
        return instance;
    }

    /**
     * 持有chain对象的弱引用
     */
    private Map<String,WeakReference<EventChain>> chainRefs = new HashMap<>();

    /**
     * 保存临时的监听者
     */
    private Map<String,List<EventInterceptor>> listeners = new HashMap<>();

    /**
     * Returns null both when nothing is bound under the name and when the bound chain has been
     * garbage collected.
     */
    private EventChain getChain(String eventName){
        WeakReference<EventChain> ref = chainRefs.get(eventName);
        if(ref==null){
            return null;
        }
        return ref.get();
    }
    /**
     * Listeners are stored even when no chain is bound, so a later bind() picks them up. A chain
     * already bound also gets the interceptor at once. A duplicate is ignored by both.
     */
    public void register(String eventName, EventInterceptor interceptor){
        if(interceptor==null||TextUtils.isEmpty(eventName)){
            return;
        }
        try {
            List<EventInterceptor> list = this.listeners.get(eventName);
            if(list==null){
                // Copy-on-write, so code iterating the list does not fail when interceptors are
                // added or removed during that iteration.
                list=new CopyOnWriteArrayList<>();
                listeners.put(eventName,list);
            }
            if(list.contains(interceptor)){
                return;
            }
            list.add(interceptor);
            EventChain chain = getChain(eventName);
            if(chain!=null){
                chain.addInterceptor(interceptor);
            }
        }catch (Exception e){
            // Debug builds rethrow so the error surfaces; otherwise the stack trace is only
            // printed and the call returns normally.
            if(BBHelper.isDebugEnabled()){
                throw e;
            }
            e.printStackTrace();
        }
    }
    /**
     * Clears stored listeners and the bound chain's interceptors; the binding itself stays.
     */
    public void clearListeners(String eventName){
        listeners.remove(eventName);
        EventChain chain = getChain(eventName);
        if(chain!=null){
            chain.clearInterceptors();
        }
    }

    /**
     * @deprecated 使用chain硬结束
     */
    @Deprecated
    public final void notifyDefault(String eventName){
        notifyStatus(eventName,null);
    }

    /**
     * 使用chain携带数据结束
     * @param eventName
     * @param status
     */
    public final void notifyStatus(String eventName,String status){
        if(TextUtils.isEmpty(eventName)){
            return;
        }
        // Only ChainEventController chains react; other chain types are ignored silently.
        EventChain chain = getChain(eventName);
        if(chain!=null){
            if(chain instanceof ChainEventController){
                ((ChainEventController)chain).cancelWithReason(status);
            }
        }
    }
    public void notifyMessage(String eventName,String value){
        if(TextUtils.isEmpty(eventName)){
            return;
        }
        EventChain chain = getChain(eventName);
        if(chain!=null){
            // Only SimpleChainEventController chains receive the value; other chain types ignore
            // it.
            if(chain instanceof SimpleChainEventController){
                ((SimpleChainEventController)chain).sendValue(value);
            }
        }
    }

    /**
     * 绑定chain对象
     * @param eventName  chain的代号
     * @param chain   chain对象
     */
    public void bind(String eventName,EventChain chain){
        // Only a weak reference is kept: the caller must hold the chain, or it can be collected
        // and later calls become no-ops. Rebinding a name replaces the previous chain.
        chainRefs.put(eventName,new WeakReference<>(chain));
        final List<EventInterceptor> list = this.listeners.get(eventName);
        if(list!=null&&list.size()>0){
            /**
             * 把监听器配置到chain;
             */
            try{
                EventChain eventChain = getChain(eventName);
                if(eventChain!=null){
                    eventChain.addInterceptors(list);
                }
            }catch (Exception e){
                if(BBHelper.isDebugEnabled()){
                    throw e;
                }
                e.printStackTrace();
            }
        }
    }
    /**
     * 解绑chain对象
     * @param moduleName
     * @param chain   解绑的chain对象
     */
    public void unbind(String moduleName,EventChain chain){
        // Removes only the binding, and only while it is this chain's, so a chain bound later
        // under the name stays. Stored listeners remain and are applied to the next chain bound
        // under this name.
        if(getChain(moduleName)==chain){
            chainRefs.remove(moduleName);
        }
    }
    public void unregister(String eventName, EventInterceptor interceptor){

        // A null or empty eventName simply finds no list and no chain.
        if(interceptor==null){
            return;
        }
        try {
            List<EventInterceptor> list = this.listeners.get(eventName);
            if(list!=null){
                list.remove(interceptor);
            }
            EventChain chain = getChain(eventName);
            if(chain!=null){
                chain.removeInterceptor(interceptor);
            }
        }catch (Exception e){
            if(BBHelper.isDebugEnabled()){
                throw e;
            }
            e.printStackTrace();
        }
    }



}
