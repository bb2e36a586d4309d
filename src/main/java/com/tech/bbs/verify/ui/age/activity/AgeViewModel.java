/*
 * AndroidViewModel that holds only the Application it is given and adds no state or methods of its
 * own.
 */
package com.tech.bbs.verify.ui.age.activity;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * 年龄验证页的 ViewModel：年龄验证只在页面内判断，没有需要保存的数据
 */
public class AgeViewModel extends AndroidViewModel {

    public AgeViewModel(@NonNull Application application) {
        super(application);
    }
}
