/*
 * Tests three helpers: a Base64 JSON token, a check of whether a time is over 24 hours old, and a
 * pausable countdown. The countdown test advances Robolectric's main looper by virtual seconds, so
 * no real time passes and each assertion sees exactly the ticks due so far.
 */
package com.belmevio.jkyckanjia.utils

import android.util.Base64
import com.belmevio.jkyckanjia.utils.dj.CountDownTool
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.security.MessageDigest
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    @Test
    fun tokenHoldsItsFieldsAndTheirHashForTwentyFourHours() {
        // Flag 0 is Base64.DEFAULT.
        val json = JSONObject(String(Base64.decode(ArtcTokenUtil.createBase64Token("app", "key", "ch", "u1"), 0)))
        assertEquals(listOf("app", "ch", "u1"), listOf("appid", "channelid", "userid").map(json::getString))
        val timestamp = json.getLong("timestamp")
        // The timestamp is in seconds and must lie about 86400 s (24 hours) after now, within a
        // minute.
        assertTrue(Math.abs(timestamp - System.currentTimeMillis() / 1000 - 86400) < 60)
        // The expected token is the lowercase hex SHA-256 of appid, key, channelid, userid and
        // timestamp joined with no separator, in that order.
        val hash = MessageDigest.getInstance("SHA-256").digest("appkeychu1$timestamp".toByteArray())
        assertEquals(hash.joinToString("") { "%02x".format(it) }, json.getString("token"))
    }

    @Test
    fun isOver24HoursCountsAnUnreadableTimeAsOver() {
        // Builds times in yyyy-MM-dd HH:mm form, the given number of hours back.
        val ago = { hours: Long -> LocalDateTime.now().minusHours(hours).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")) }
        assertTrue(CurrentHour.isOver24Hours(ago(30)))
        assertFalse(CurrentHour.isOver24Hours(ago(1)))
        // Text that does not parse as such a time must count as over.
        assertTrue(CurrentHour.isOver24Hours("yesterday"))
    }

    @Test
    fun countDownTicksEachSecondHoldsWhilePausedAndStops() {
        val seen = mutableListOf<String>()
        val tool = object : CountDownTool(3) {
            override fun onTick(second: Long) { seen += "$second" }
            override fun finishTime() { seen += "finish" }
        }
        val wait = { seconds: Long -> ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS) }
        tool.start()
        wait(1)
        // start ticks 3 at once, then 2 after one second.
        assertEquals(listOf("3", "2"), seen)
        tool.pause()
        wait(2)
        // Two seconds pass while paused with no tick.
        assertEquals(listOf("3", "2"), seen)
        tool.resume()
        wait(1)
        // resume carries on from where it stopped instead of restarting at 3.
        assertEquals(listOf("3", "2", "1"), seen)
        wait(1)
        // After 1, the next second gives finish, not a tick of 0.
        assertEquals(listOf("3", "2", "1", "finish"), seen)
        tool.start()
        // A second start ticks 3 again; wait(0) runs only what is due now.
        wait(0)
        tool.stop()
        wait(5)
        // After stop, five seconds bring neither ticks nor finish.
        assertEquals(listOf("3", "2", "1", "finish", "3"), seen)
    }
}
