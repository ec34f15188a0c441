/*
 * Decides per click from elapsedRealtime.
 */
package com.belmevio.jkyckanjia.listener.lzy

import android.os.SystemClock
import android.view.View

/** Passes a click on to onClick unless it comes less than interval ms after the last one passed. */
class DebounceClickListener(private val onClick: (View) -> Unit) : View.OnClickListener {
    private val interval = 500L
    /**
     * Starting at -interval lets the first click through even early after boot: at now = 100 ms,
     * 100 - (-500) = 600, which is not below 500.
     */
    private var lastClick = -interval

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick < interval) return
        lastClick = now
        onClick.invoke(v)
    }
}
