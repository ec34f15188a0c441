/*
 * Builds a signed access token by hashing the app id, app key, channel id, user id and an expiry
 * time 24 hours ahead with SHA-256. It then packs the ids, the expiry and the hex hash into JSON
 * and Base64-encodes it. The app key only enters the hash and never the JSON.
 */
package com.belmevio.jkyckanjia.utils

import android.util.Base64
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Calendar

object ArtcTokenUtil {
    fun createBase64Token(appId: String, appKey: String, channelId: String, userId: String): String {
        // 生成过期时间 (24小时后)
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.HOUR_OF_DAY, 24)
        // Epoch seconds, so the same value feeds both the hash input and the timestamp field.
        val dataTime = calendar.timeInMillis / 1000

        // 创建 tokenSbuffer 并进行SHA-256哈希运算
        val tokenSbuffer = "$appId$appKey$channelId$userId$dataTime"
        val token = sha256(tokenSbuffer)

        // 编码为Base64
        val base64Token = JSONObject().apply {
            put("appid", appId)
            put("channelid", channelId)
            put("userid", userId)
            put("nonce", "")
            put("timestamp", dataTime)
            put("token", token)
        }.toString().toByteArray(StandardCharsets.UTF_8)

        return Base64.encodeToString(base64Token, Base64.NO_WRAP)
    }

    // SHA-256哈希函数
    private fun sha256(input: String): String {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            val hashBytes = digest.digest(input.toByteArray(StandardCharsets.UTF_8))
            // Lowercase hex, two digits per byte, giving a 64-character string.
            hashBytes.joinToString("") { "%02x".format(it) }
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("SHA-256 算法不可用", e)
        }
    }
}
