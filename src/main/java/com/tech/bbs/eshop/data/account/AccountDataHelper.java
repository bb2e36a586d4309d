/*
 * Static hooks that account data sources delegate module addition and removal to.
 */
package com.tech.bbs.eshop.data.account;

import java.util.List;

public final class AccountDataHelper {

    public static void addModuleTo(AccountDataSource accountDataSource, List modules) {
    }

    public static void removeModuleFrom(AccountDataSource accountDataSource) {
    }

}
