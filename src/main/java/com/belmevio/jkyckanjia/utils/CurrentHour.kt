/*
 * Formats the current local time to the minute and checks whether a saved time in that same
 * pattern is at least 23 hours old.
 */
package com.belmevio.jkyckanjia.utils

import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class CurrentHour {


    companion object{

        private var lastFetchTime: String? = null

        // 获取当前时间，格式如：yyyy-MM-dd HH:mm
        fun getCurrentTime(): String {
             val now = LocalDateTime.now()
             val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
             return now.format(formatter)
        }

        fun isOver24Hours(lastTimeStr: String): Boolean {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
            return try {
                // 解析上次获取的时间字符串
                val lastTime = LocalDateTime.parse(lastTimeStr, formatter)
                // 获取当前时间
                val now = LocalDateTime.parse(getCurrentTime(), formatter)

                // 计算时间差（小时）
                val hoursDiff = Duration.between(lastTime, now).toHours()
                // toHours truncates, so 22h59m gives 22 and returns false.
                hoursDiff >= 23
            } catch (e: Exception) {
                e.printStackTrace()
                // Unparseable input counts as expired.
                true // 解析失败时默认返回 true
            }
        }

    }
}
