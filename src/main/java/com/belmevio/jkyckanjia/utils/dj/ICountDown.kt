package com.belmevio.jkyckanjia.utils.dj

/**
 * 描述：倒计时控制接口
 */
interface ICountDown {
    /**
     * 启动
     */
    fun start()

    /**
     * 停止
     */
    fun stop()

    /**
     * 暂停
     */
    fun pause()

    /**
     * 恢复
     */
    fun resume()

}
