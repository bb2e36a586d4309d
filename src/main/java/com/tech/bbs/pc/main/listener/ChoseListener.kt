/*
 * Implementers get confirm or cancel with no arguments, so any context must live in the
 * implementer.
 */
package com.tech.bbs.pc.main.listener

/**
 * 二选一对话框的结果
 */
interface ChoseListener {

    fun confirm()

    fun cancel()
}
