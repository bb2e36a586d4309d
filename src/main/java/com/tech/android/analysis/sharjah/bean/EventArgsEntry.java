/*
 * Adds nothing to ArgsEntry, so an instance carries exactly what ArgsEntry declares.
 */
package com.tech.android.analysis.sharjah.bean;

public class EventArgsEntry extends ArgsEntry {

}
