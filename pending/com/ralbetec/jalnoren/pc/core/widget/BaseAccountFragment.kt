/*
 * Fragment base that turns `AccountManager` account events into overridable hook methods. The
 * single `accountListener` field forwards every callback to the matching open method, each of
 * which does nothing by default. The listener is registered in `onCreate` and removed in
 * `onDestroy`, so subclasses override only the hooks they need.
 */
package com.ralbetec.jalnoren.pc.core.widget

import android.os.Bundle
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.account.base.base.UserData
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean
import com.ralbetec.jalnoren.account.base.interfaces.AccountListener
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter

open abstract class BaseAccountFragment<T : BasePresenter<*>> : BaseFragment<T>()  {

    /**
     * Held in a field so the same instance can be removed later; a new object each time could not
     * be unregistered.
     */
    private val accountListener = object : AccountListener {

        override fun onLoginStateChanged(isLogin: Boolean, isLoginStatusChange: Boolean) {
            this@BaseAccountFragment.onLoginStateChanged(isLogin, isLoginStatusChange)
        }

        override fun onUserInfoChanged(userData: UserData<*>?) {
            this@BaseAccountFragment.onUserInfoChanged(userData)
        }

        override fun onBabyInfoChanged(babyInfoBean: BabyInfoBean?) {
            this@BaseAccountFragment.onBabyInfoChanged(babyInfoBean)
        }

        override fun onLoginSuccess() {
            this@BaseAccountFragment.onLoginSuccess()
        }

        override fun onLoginRequired() {
            this@BaseAccountFragment.onLoginRequired()
        }

        override fun onLogout() {
            this@BaseAccountFragment.onLogout()
        }

        override fun onAccountExit() {
            this@BaseAccountFragment.onAccountExit()
        }
    }

    /**
     * Default no-op; subclasses override to react. The other hooks below follow the same pattern.
     */
    open fun onUserInfoChanged(userData: UserData<*>?) {

    }

    open fun onBabyInfoChanged(babyInfoBean: BabyInfoBean?) {

    }

    open fun onLoginRequired() {

    }

    open fun onLoginSuccess() {

    }

    open fun onLogout() {

    }

    open fun onAccountExit() {

    }

    open fun onLoginStateChanged(isLogin: Boolean, isLoginStatusChange: Boolean) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removing before adding keeps this listener registered at most once, even if `onCreate`
        // runs again on the same instance.
        AccountManager.removeAccountListener(accountListener)
        AccountManager.addAccountListener(accountListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered so the manager stops calling hooks on a destroyed fragment.
        AccountManager.removeAccountListener(accountListener)
    }
}
