/*
 * Keeps one user id per install in the private user_info preferences. init must be called first;
 * otherwise the lateinit prefs throws on getRiseId.
 */
package com.belmevio.jkyckanjia.utils.dj

import android.content.Context
import android.content.SharedPreferences
import kotlin.random.Random

object UserInfoModel {
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE)
    }

    /** The user's id: made on the first call and kept, so every later start shows the same one. */
    fun getRiseId(): String {
        prefs.getString("rise_id", null)?.let { return it }
        // nextInt excludes the upper bound, so the id always has eight digits, from 10000000 to
        // 99999999.
        val id = Random.nextInt(10000000, 100000000).toString()
        prefs.edit().putString("rise_id", id).apply()
        return id
    }
}
