/*
 * Builds BBDomain descriptors for two web agreement pages, the user agreement and the overseas
 * user agreement. Each one carries a title plus separate debug and release addresses. Each
 * function chooses between two host sets by calling SplashLoadingFacade.isModuleInApp() on every
 * call, so the answer is not fixed when the object is first loaded. This code supplies both
 * addresses and leaves the choice between debug and release to whoever reads the BBDomain.
 */
package com.quanevan.managers

import com.quanevan.plugins.facade.SplashLoadingFacade
import com.tech.bbs.baseservice.net.BBDomain

object AgreementDomains {
    /**
     * 加载用户协议-Web
     */
    fun userAgreementDomain(): BBDomain {
        // The in-app module case uses one host with its own pair of documents; the else branch
        // uses a second host with a different pair.
        return if (SplashLoadingFacade.isModuleInApp()) {
            BBDomain.Builder()
                .setTitle("")
                //开发环境地址
                .setDebugDomain("https://agreement.docs-host.example/OssFileCache/resources/agreement_template/PA202508010003.html")
                //生产环境地址
                .setReleaseDomain("https://agreement.docs-host.example/OssFileCache/resources/agreement_template/PA202508010004.html")
                .build()
        } else {
            // The debug and release addresses differ only in the document id at the end of the
            // path.
            BBDomain.Builder()
                .setTitle("")
                //开发环境地址
                .setDebugDomain("https://agreement.cloud.docs-host.example/OssFileCache/resources/agreement_template/PA202201140001.html")
                //生产环境地址
                .setReleaseDomain("https://agreement.cloud.docs-host.example/OssFileCache/resources/agreement_template/PA202201140004.html")
                .build()
        }
    }

    /**
     * 加载海外用户协议
     */
    fun overseasAgreementDomain(): BBDomain {
        // Same host split as userAgreementDomain, but with a fixed title and its own documents for
        // each host.
        return if (SplashLoadingFacade.isModuleInApp()) {
            BBDomain.Builder()
                .setTitle("海外用户协议")
                //开发环境地址
                .setDebugDomain("https://agreement.docs-host.example/OssFileCache/resources/agreement_template/PA202508040002.html")
                //生产环境地址
                .setReleaseDomain("https://agreement.docs-host.example/OssFileCache/resources/agreement_template/PA202508040003.html")
                .build()
        } else {
            BBDomain.Builder()
                .setTitle("海外用户协议")
                //开发环境地址
                .setDebugDomain("https://agreement.cloud.docs-host.example/OssFileCache/resources/agreement_template/PA202201140002.html")
                //生产环境地址
                .setReleaseDomain("https://agreement.cloud.docs-host.example/OssFileCache/resources/agreement_template/PA202201140005.html")
                .build()
        }
    }
}
