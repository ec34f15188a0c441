/*
 * Counts down once per second on a Handler, reporting the remaining count through onTick and
 * calling finishTime at zero. Each message carries the remaining count and reposts itself one
 * second later.
 */
package com.belmevio.jkyckanjia.utils.dj

import android.os.Handler
import android.os.Message

/**
 * 基于 Handler 的倒计时，每秒回调一次 onTick，归零时回调 finishTime
 */
abstract class CountDownTool constructor(private val mTotalTime: Long) : ICountDown {
    // 暂停
    private var isPause = false

    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            var totalTime = msg.obj as Long
            if (totalTime == 0L) {
                finishTime()
            } else {
                //如果暂停了，不回调onTick
                if (!isPause) {
                    // Postfix decrement reports then lowers, so a start of 3 ticks 3, 2, 1 then
                    // finishes. While paused the count is not lowered, so it freezes while
                    // messages keep cycling.
                    onTick(totalTime--)
                }
                val message = obtainMessage()
                message.obj = totalTime
                sendMessageDelayed(message, 1000)
            }
        }
    }

    override fun start() {
        isPause = false
        // Dropping pending messages keeps a restart from running two chains at once.
        mHandler.removeCallbacksAndMessages(null)
        val message = mHandler.obtainMessage()
        message.obj = mTotalTime
        mHandler.sendMessage(message)
    }

    override fun stop() {
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun pause() {
        isPause = true
    }

    override fun resume() {
        isPause = false
    }

    protected abstract fun finishTime()

    protected abstract fun onTick(second: Long)


}
