/*
 * Shows the banner that AdNetwork returns inside a given container.
 */
package com.belmevio.jkyckanjia.utils.lzy

import android.app.Activity
import android.view.ViewGroup
import ads.AdNetwork

/** Loads the ads of the placement that tag names. */
class LZYADSUtils(private val tag: String, private val activity: Activity) {
    fun loadSimpleAd2(container: ViewGroup?) {
        // A null container skips the request entirely.
        container ?: return
        AdNetwork.loadBanner(activity, tag) { ad ->
            container.removeAllViews()
            container.addView(ad)
        }
    }
}
