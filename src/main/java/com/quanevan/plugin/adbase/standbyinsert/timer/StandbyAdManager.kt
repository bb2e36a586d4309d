package com.quanevan.plugin.adbase.standbyinsert.timer

import com.quanevan.plugin.adbase.standbyinsert.StandbyInsertHelper
import com.tech.android.ipc.annotation.IpcMethod
import com.tech.bbs.ipc.intercept.IPCIntercept
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * The standby insert's idle timer: when the player has not touched the game for the standby time
 * (seconds, from the placement config), the standby insert shows; a touch starts the count again.
 * The timer lives in the main process: each call goes through the IPC aspect (IPCIntercept) with
 * a closure that runs the body below.
 */
object StandbyAdManager {
    private val factory = Factory("StandbyAdManager.kt", StandbyAdManager::class.java)
    private val setStandbyTimePoint = sjp("setStandbyTime", "int", "time", "void")
    private val getStandbyTimePoint = sjp("getStandbyTime", "", "", "int")
    private val setAllowShowPoint = sjp("setAllowShow", "boolean", "allowShow", "void")
    private val getAllowShowPoint = sjp("getAllowShow", "", "", "boolean")
    private val startTimePoint = sjp("startTime", "", "", "void")
    private val stopTimePoint = sjp("stopTime", "", "", "void")
    private val reSetTimerTimePoint = sjp("reSetTimerTime", "", "", "void")

    /** Seconds of idle time before the insert shows. */
    private var standbyTime = 120

    private var allowShowValue = false

    private fun sjp(name: String, paramTypes: String, paramNames: String, returnType: String): JoinPoint.StaticPart =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig("9", name, StandbyAdManager::class.java.name, paramTypes, paramNames, "", returnType),
            0
        )

    /** Sets what happens when the idle time is up: the standby insert tries to show. */
    @JvmStatic
    fun init() {
        StandbyTimer.getInstance().setCountDownTime(standbyTime)
        StandbyTimer.getInstance().setTimeUpCallback {
            StandbyInsertHelper.show()
        }
    }

    @JvmStatic
    @IpcMethod
    fun setStandbyTime(time: Int) {
        val point = Factory.makeJP(setStandbyTimePoint, null, null, Conversions.intObject(time))
        IPCIntercept.aspectOf().around(
            SetStandbyTimeClosure(arrayOf(Conversions.intObject(time), point)).linkClosureAndJoinPoint(65536)
        )
    }

    @JvmStatic
    fun setStandbyTime_aroundBody0(time: Int, point: JoinPoint?) {
        standbyTime = time
        StandbyTimer.getInstance().setCountDownTime(time)
    }

    @JvmStatic
    @IpcMethod
    fun getStandbyTime(): Int {
        val point = Factory.makeJP(getStandbyTimePoint, null, null)
        return Conversions.intValue(
            IPCIntercept.aspectOf().around(GetStandbyTimeClosure(arrayOf(point)).linkClosureAndJoinPoint(65536))
        )
    }

    @JvmStatic
    fun getStandbyTime_aroundBody2(point: JoinPoint?): Int = standbyTime

    /** Whether the game allows the standby insert now. */
    @JvmStatic
    @IpcMethod
    fun setAllowShow(allowShow: Boolean) {
        val point = Factory.makeJP(setAllowShowPoint, null, null, Conversions.booleanObject(allowShow))
        IPCIntercept.aspectOf().around(
            SetAllowShowClosure(arrayOf(Conversions.booleanObject(allowShow), point)).linkClosureAndJoinPoint(65536)
        )
    }

    @JvmStatic
    fun setAllowShow_aroundBody4(allowShow: Boolean, point: JoinPoint?) {
        allowShowValue = allowShow
    }

    @JvmStatic
    @IpcMethod
    fun getAllowShow(): Boolean {
        val point = Factory.makeJP(getAllowShowPoint, null, null)
        return Conversions.booleanValue(
            IPCIntercept.aspectOf().around(GetAllowShowClosure(arrayOf(point)).linkClosureAndJoinPoint(65536))
        )
    }

    @JvmStatic
    fun getAllowShow_aroundBody6(point: JoinPoint?): Boolean = allowShowValue

    @JvmStatic
    @IpcMethod
    fun startTime() {
        val point = Factory.makeJP(startTimePoint, null, null)
        IPCIntercept.aspectOf().around(StartTimeClosure(arrayOf(point)).linkClosureAndJoinPoint(65536))
    }

    @JvmStatic
    fun startTime_aroundBody8(point: JoinPoint?) {
        if (allowShowValue) {
            StandbyTimer.getInstance().startTiming()
        }
    }

    @JvmStatic
    @IpcMethod
    fun stopTime() {
        val point = Factory.makeJP(stopTimePoint, null, null)
        IPCIntercept.aspectOf().around(StopTimeClosure(arrayOf(point)).linkClosureAndJoinPoint(65536))
    }

    @JvmStatic
    fun stopTime_aroundBody10(point: JoinPoint?) {
        StandbyTimer.getInstance().stopTiming()
    }

    /** Starts the idle count again. */
    @JvmStatic
    @IpcMethod
    fun reSetTimerTime() {
        val point = Factory.makeJP(reSetTimerTimePoint, null, null)
        IPCIntercept.aspectOf().around(ResetTimerTimeClosure(arrayOf(point)).linkClosureAndJoinPoint(65536))
    }

    @JvmStatic
    fun reSetTimerTime_aroundBody12(point: JoinPoint?) {
        StandbyTimer.getInstance().resetTime()
    }

    /** A touch or click outside the ad: the player is not idle. */
    @JvmStatic
    fun onExternalClick() {
        reSetTimerTime()
    }
}
