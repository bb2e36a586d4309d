/*
 * Start step for the welcome insert, registered under the WelcomeInsert tag at the WELCOME_INSERT
 * priority. startProcess shows the ad when PaoHelper reports one pending and returns true, and
 * returns false otherwise. stopProcess takes no action.
 */
package com.jalnoren.plugin.welcomeinsert

import android.app.Activity
import android.os.Bundle
import com.jalnoren.base.constants.ModuleConstants
import com.jalnoren.base.constants.ProcessPriority
import com.jalnoren.plugins.pao.PaoHelper
import com.ralbetec.jalnoren.baseservice.template.IStartProcess

internal class WelcomeInsertStartProcess : IStartProcess {


    override fun getTag(): String = ModuleConstants.WelcomeInsert

    override fun getPriority(): Int = ProcessPriority.WELCOME_INSERT

    override fun startProcess(activity: Activity, bundle: Bundle): Boolean {
        if (PaoHelper.hasPendingAd()) {
            PaoHelper.showAd()
            return true
        }
        return false
    }

    override fun stopProcess() {

    }
}
