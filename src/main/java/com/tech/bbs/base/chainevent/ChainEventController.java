/*
 * Event chain that allows one dispatch at a time by remembering the dispatcher it creates in
 * currentChain. While no chain is held, a new dispatch is passed to the superclass; while one is
 * held, it is refused with false. When the cancel flag is true, the held chain is destroyed first
 * and the dispatch goes through. The field is set in the createDispatcher hook and cleared in
 * notifyResult after the result is reported. The other public methods forward to the held
 * dispatcher and do nothing, or return false, when none is held.
 */
package com.tech.bbs.base.chainevent;

import java.util.Map;

public class ChainEventController extends  EventChain{
    /**
     * 当前事件链控制台的管理对象
     */
    private ChainEventDispatcher currentChain;
    public ChainEventController(String desc){
        this(desc,null);
    }
    public ChainEventController(String desc,ChainEventListener listener){
        super(desc,listener);
    }
    /**
     * Same as dispatch with a null map, so it too is refused while a chain is held.
     */
    public boolean cancel(){
        return dispatch(null);
    }
    /**
     *
     * @param paramMap
     * @param cancel  事件派发空闲后, 是否自动释放上一个chain对象
     * @return
     */
    public boolean cancelWithFlag(Map<String, Object> paramMap,boolean cancel){
        return dispatchChain(paramMap,cancel,null);
    }
    /**
     *
     * @param paramMap
     * @param cancel  事件派发空闲后, 是否自动释放上一个chain对象
     * @return
     */
    public boolean dispatchChain(Map<String, Object> paramMap,boolean cancel,ChainEventListener listener){
        if(this.currentChain==null){
            // Calls the superclass method, not this class's override, because that override routes
            // back into dispatchChain and would recurse.
            return super.dispatchWithListener(paramMap,listener);
        }
        else if(cancel){
            // Releasing the held chain first lets createDispatcher store the new dispatcher
            // without the old one still attached.
            this.currentChain.destroy();
            this.currentChain = null;
            return super.dispatchWithListener(paramMap,listener);
        }
        //事件派发阻断..
        return false;
    }

    @Override
    protected ChainEventDispatcher createDispatcher(Map<String, Object> paramMap, ChainEventListener listener){
        return this.currentChain=super.createDispatcher(paramMap,listener);
    }
    @Override
    protected void notifyResult(boolean interceptor,boolean cancel,ChainEventDispatcher chain) {
        super.notifyResult(interceptor,cancel,chain);
        this.currentChain = null;
    }

    @Override
    public boolean dispatch(Map<String, Object> paramMap) {
        return this.cancelWithFlag(paramMap,false);
    }

    @Override
    public boolean dispatchWithListener(Map<String, Object> paramMap, ChainEventListener listener) {
        return this.dispatchChain(paramMap,false,listener);
    }



    /**
     * 取消当前连(无参数)
     * @return
     */
    public boolean cancelChain(){
        return this.cancelWithReason(null);
    }
    /**
     * 取消当前链(带参数)
     * @param paramMap
     * @return
     */
    public boolean cancelWithMapData(Map<String, Object> paramMap){
        return cancelWithFlag( paramMap,false);
    }
    /**
     * 取消当前链(指定是否强制取消)
     * @param paramMap
     * @return
     */
    public boolean cancelWithOptions(Map<String, Object> paramMap,boolean cancelNow){
        return cancelWithFlag( paramMap,cancelNow);
    }
    public void sendCancelMessage(String reason){
        if(this.currentChain!=null){
            this.currentChain.dispatchOnResume(reason);
        }
    }

    public void sendValue(String message){
        if(this.currentChain!=null){
            this.currentChain.interrupt(message);
        }
    }

    /**
     * 是否包含当前事件链
     * @return
     */
    public boolean hasChain(){
        // True only while a dispatcher is held and reports it is not finished; a finished one that
        // is still held gives false.
        return currentChain!=null&&!this.currentChain.isFinished();
    }
    /**
     * 带取消参的数据
     * @param status 参数, 可为空
     * @return
     */
    public boolean cancelWithReason(String status){
        if(this.currentChain!=null){
            return this.currentChain.start(status);
        }
        return false;
    }
    public void pause(){
        if(this.currentChain!=null){
            this.currentChain.pause();
        }
    }
    public void resume(){
        if(this.currentChain!=null){
            this.currentChain.resume();
        }
    }
}
