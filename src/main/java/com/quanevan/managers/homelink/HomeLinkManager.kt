/*
 * Runs registered startup steps one at a time in priority order, then reports the end of the chain
 * to StartProcessManager under LOG_TAG. turnNextHomeLink pops the head, makes its id current and
 * runs it, and keeps going while actions return false. An action that returns true pauses the
 * chain until turnNextHomeLink or breakHomeLink is called with its id. Nothing here sets nowState
 * back to IDLE, so once COMPLETED is reached later starts are refused.
 */
package com.quanevan.managers.homelink

import com.quanevan.utils.AppLog
import com.tech.bbs.base.BBHelper
import com.tech.bbs.baseservice.manager.StartProcessManager
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write

object HomeLinkManager {
    private val registrations = mutableListOf<HomeLinkRegistration>()
    private var nowEventId = ""
    private val registrationLock = ReentrantReadWriteLock()

    fun log(msg: String) {
        AppLog.log(LOG_TAG, "[状态:$nowState] [当前ID:$nowEventId] $msg")
    }

    private enum class HomeLinkState {
        IDLE, // 空闲状态
        RUNNING, // 运行中状态，正在执行链接项
        COMPLETED, // 已完成状态
        ERROR, // 错误状态
    }

    private var nowState: HomeLinkState = HomeLinkState.IDLE
    const val LOG_TAG = "HomeLinkManager"

    fun registerHomeLink(registration: HomeLinkRegistration): Boolean {
        // Duplicate ids leave the list unchanged, and the result is true only when the entry was
        // added. Example: (1,"b"), (5,"a"), (1,"a") sort to (5,"a"), (1,"a"), (1,"b").
        registrationLock.write {
            val exists = registrations.any { it.id == registration.id }
            if (!exists) {
                log("register id = ${registration.id}")
                registrations.add(registration)
                // 优先级高的排在前面，同优先级按 id 排序
                registrations.sortWith(
                    compareBy(
                        { -it.priority },
                        { it.id },
                    ),
                )
            }
            return !exists
        }
    }

    fun startProcess() {
        log("startProcess startHomeLink")
        if (nowState != HomeLinkState.IDLE) {
            log("startHomeLink 状态错误")
            return
        }

        val registrationsEmpty = registrations.isEmpty()

        if (registrationsEmpty) {
            log("startProcess startHomeLink false registrations is empty")
            return
        }

        startHomeLink()
    }

    // 开始执行首页链接
    fun startHomeLink() {
        if (nowState != HomeLinkState.IDLE) {
            log("startHomeLink 状态错误")
            return
        }

        // The return inside the inline write block leaves the whole method, and write releases the
        // lock on the way out.
        registrationLock.write {
            if (registrations.isEmpty()) {
                log("没有注册的链接项")
                return
            }
            nowState = HomeLinkState.RUNNING
            nowEventId = registrations.first().id
        }

        // nowEventId already equals the head's id, so this call passes the id check and runs the
        // first entry.
        turnNextHomeLink(nowEventId)
    }

    // 中断首页链接
    fun breakHomeLink(id: String) {
        log("breakHomeLink id = $id")
        if (id != nowEventId) {
            log("breakHomeLink id not match nowEventId")
            return // 如果传入的 id 与当前 ID 不一致，则不处理
        }

        // After sorting, the last remaining entry has the lowest priority. Its action runs only if
        // that priority is 0, and its result is ignored because the chain ends either way.
        val registration = registrations.lastOrNull()

        if (registration != null && registration.priority == 0) {
            registration.action()
        }

        finishHomeLink()
    }

    private fun finishHomeLink() {
        nowState = HomeLinkState.COMPLETED
        log("endHomeLink")
        StartProcessManager.getInstance().markDone(
            LOG_TAG,
            BBHelper.getTopActivity(),
            null,
        )
        clearRegistrations()
        nowEventId = ""
    }

    fun turnNextHomeLink(id: String) {
        log("id = $id try turnNextHomeLink")
        // Calls for an id that is no longer current are ignored, so each paused entry can resume
        // the chain only once.
        if (id != nowEventId) {
            log("continueHomeLink id not match nowEventId")
            return // 如果传入的 id 与当前 ID 不一致，则不处理
        }
        val registration =
            registrationLock.write {
                if (registrations.isEmpty()) {
                    log("没有剩余的链接项，结束调用链")
                    // The write lock is reentrant, so clearRegistrations can take it again from
                    // inside this block.
                    finishHomeLink()
                    return
                }
                registrations.first().apply {
                    // The entry about to run becomes the current one, so its own
                    // turnNextHomeLink(id) / breakHomeLink(id) is the call that moves the chain on.
                    nowEventId = this.id
                    registrations.removeAt(0)
                }
            }
        log("turnNextHomeLink id = ${registration.id}")
        val interrupted = registration.action()
        if (!interrupted) {
            log("执行完成 继续执行下一个")
            // nowEventId still holds the id of the entry just run, so this recursion passes the
            // check.
            turnNextHomeLink(nowEventId)
        }
    }

    // 清理所有注册的链接项
    private fun clearRegistrations() {
        registrationLock.write {
            registrations.clear()
        }
    }
}
