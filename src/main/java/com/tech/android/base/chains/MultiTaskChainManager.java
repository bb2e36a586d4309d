/*
 * Runs queued ITaskChain objects strictly one at a time, front first. start() and next() remove
 * the head chain and call its next(); when that chain runs out it calls back into this next(), so
 * the queue advances through nested calls, not a loop. A task that never calls chain.next() stalls
 * every chain behind it. An empty queue fires the listener and drops both the list and the
 * listener.
 */
package com.tech.android.base.chains;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide singleton; TaskChain.next() calls back into it whenever a chain it runs finishes, so
 * chains run one after another.
 */
public class MultiTaskChainManager implements IMultiTaskChain{

    /**
     * Null after releaseChains until the next add recreates it, which is why every add calls
     * ensureChainList first.
     */
    private List<ITaskChain> taskChains;
    private ITaskCompleteListener completeListener;

    private void ensureChainList(){
        if (taskChains == null){
            taskChains = new CopyOnWriteArrayList<>();
        }
    }

    //单例模式
    public static MultiTaskChainManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final MultiTaskChainManager INSTANCE = new MultiTaskChainManager();
    }

    private MultiTaskChainManager() {
        ensureChainList();
    }
    @Override
    public IMultiTaskChain addMultiTask(ITaskChain task) {
        if (task != null){
            ensureChainList();
            taskChains.add(task);
        }
        return this;
    }

    @Override
    public IMultiTaskChain addMultiTaskToLocation(int location, ITaskChain task) {
        if (task != null){
            ensureChainList();
            // List.add(index) rules apply: location must be 0..size, else
            // IndexOutOfBoundsException; 0 makes this chain the next one to run.
            taskChains.add(location, task);
        }
        return this;
    }

    @Override
    public IMultiTaskChain addTask(ITask task) {
        if (task != null){
            ensureChainList();
            // Wraps the single task in a fresh TaskChain; its startedAlone stays false, so
            // finishing it advances this manager.
            taskChains.add(new TaskChain().addTask(task));
        }
        return this;
    }

    @Override
    public IMultiTaskChain addTaskToLocation(int location, ITask task) {
        if (task != null){
            ensureChainList();
            taskChains.add(location, new TaskChain().addTask(task));
        }
        return this;
    }

    /**
     * Counts only chains still waiting; the one running was already removed by pollChain.
     */
    public int getChainCount(){
        return taskChains != null ? taskChains.size() : 0;
    }

    /**
     *list中出栈
     * */
    private ITaskChain pollChain() {
        if (taskChains != null && !taskChains.isEmpty()) {
            final ITaskChain chain = taskChains.remove(0);
            if (chain != null) {

                return chain;
            }
        }
        return null;
    }

    @Override
    public void next() {
        if (taskChains == null || taskChains.isEmpty()) {
            if (completeListener!=null){
                completeListener.onCompleted();
            }
            // Runs after the listener, so chains added from inside onCompleted are cleared here as
            // well.
            releaseChains();
            return;
        }
        ITaskChain iTaskChain = pollChain();
        if (iTaskChain!=null){
            // next(), not start(): a TaskChain started through start() runs alone and does not
            // advance the manager when it finishes.
            iTaskChain.next();
        } else {
            next();
        }
    }

    @Override
    public IMultiTaskChain setTaskCompleteListener(ITaskCompleteListener completeListener) {
        this.completeListener = completeListener;
        return this;
    }

    @Override
    public void start() {
        next();
    }


    private void releaseChains() {
        if (taskChains != null) {
            taskChains.clear();
            taskChains = null;
        }
        completeListener = null;
    }
}
