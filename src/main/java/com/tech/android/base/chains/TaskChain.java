/*
 * Runs its tasks one at a time in the order they were added. next() removes the head task and
 * calls execute(this); the task continues the chain by calling next() on it, so the walk happens
 * through nested calls. When the list is empty, the listener fires, the list is dropped for good,
 * and the shared manager is advanced unless start() launched this chain.
 */
package com.tech.android.base.chains;

import androidx.annotation.Keep;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Keep
public class TaskChain implements ITaskChain {

   private List<TaskWrapper> taskList = new CopyOnWriteArrayList<>();
   private ITaskCompleteListener completeCallback;
   /**
    * Set only by start(); chains run through MultiTaskChainManager reach next() directly and keep
    * it false.
    */
   private boolean startedAlone;

   @Override
   public ITaskChain addTask(ITask task) {
      if (task != null) {
         taskList.add(new TaskWrapper(task));
      }
      return this;
   }

   @Override
   public void next() {
      // Empty or released chain: notify, drop state, then advance the shared manager unless this
      // chain was started alone.
      if (taskList == null || taskList.isEmpty()) {
         if (completeCallback != null){
            completeCallback.onCompleted();
         }
         release();
         if (!startedAlone) {
            MultiTaskChainManager.getInstance().next();
         }
         return;
      }
      final ITask task = getNextTask();
      if (task != null) {
         // Example: with tasks A and B, A runs and calls next(), then B runs and calls next(),
         // which finds the list empty and completes.
         task.execute(this);
      } else {
         next();
      }
   }

   @Override
   public ITaskChain setTaskCompleteListener(ITaskCompleteListener listener) {
      completeCallback = listener;
      return this;
   }

   @Override
   public void start() {
      startedAlone = true;
      next();
   }

   /**
    * list中出栈
    */
   private ITask getNextTask() {
      if (taskList != null && !taskList.isEmpty()) {
         final TaskWrapper wrapper = taskList.remove(0);
         if (wrapper != null) {
            return wrapper.getTask();
         }
      }
      return null;
   }

   private void release() {
      if (taskList != null) {
         taskList.clear();
         taskList = null;
      }
      completeCallback = null;
   }
}
