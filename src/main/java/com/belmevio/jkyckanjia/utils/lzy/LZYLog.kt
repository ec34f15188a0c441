/*
 * Writes error logs through android.util.Log.e.
 */
package com.belmevio.jkyckanjia.utils.lzy

import android.util.Log

object LZYLog {
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
