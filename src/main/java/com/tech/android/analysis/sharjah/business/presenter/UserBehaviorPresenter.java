package com.tech.android.analysis.sharjah.business.presenter;

import com.tech.android.analysis.sharjah.bean.UserBehaviorEntry;

/**
 * description: 用户行为数据上报
 */
public interface UserBehaviorPresenter {
    /**
     * 读取数据库信息并上报
     *
     * @param noEffectUserBehaviorEntry true，按时间范围过滤，超出范围的数据从数据库删除
     */
    void upload(boolean noEffectUserBehaviorEntry);

    /**
     * 单条数据上报
     */
    void uploadSingle(UserBehaviorEntry userBehaviorEntry);
}
