package com.tech.bbs.baseservice.template;

import android.app.Activity;
import android.os.Bundle;

/**
 * 启动流程中的一步，由 StartProcessManager 按优先级从高到低依次执行
 */
public interface IStartProcess {

    /**
     * 优先级，数值越大越先执行
     */
    int getPriority();

    /**
     * 步骤的标记，步骤结束时以它调用 StartProcessManager.markDone
     */
    String getTag();

    /**
     * 执行这一步
     *
     * @return true 表示这一步由自己接管，结束时调用 markDone；false 表示直接进入下一步
     */
    boolean startProcess(Activity firstPageActivity, Bundle bundle);

    /**
     * 流程被重新开始时，停止仍在进行的这一步
     */
    void stopProcess();
}
