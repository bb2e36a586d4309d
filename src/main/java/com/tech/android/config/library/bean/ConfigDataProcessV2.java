/*
 * Reuses every ConfigDataProcess field unchanged under a distinct class type.
 */
package com.tech.android.config.library.bean;

public class ConfigDataProcessV2 extends ConfigDataProcess {

}
