/*
 * Holds the names of components still needing registration. getMessage returns the all-registered
 * text for a null or empty array, and otherwise lists the names using Arrays.toString.
 */
package com.tech.bbs.base;

import java.util.Arrays;

public class MissingComponents {
    String[] componentNames;

    public MissingComponents(String[] nameList) {
        super();
        componentNames = nameList;
    }

    public String getMessage() {
        if (componentNames == null || componentNames.length == 0) {
            return "所有依赖组件已注册";
        }
        return "使用完整功能还需注册以下组件：" + Arrays.toString(componentNames);
    }

    public String[] getComponentNames() {
        return componentNames;
    }
}
