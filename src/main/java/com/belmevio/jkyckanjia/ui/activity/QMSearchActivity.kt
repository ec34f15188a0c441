/*
 * Opens the search screen: startActivity launches it from a Context, and onCreate shows
 * activity_qmsearch.
 */
package com.belmevio.jkyckanjia.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.belmevio.jkyckanjia.R

class QMSearchActivity : FragmentActivity() {
    companion object {
        fun startActivity(context: Context) {
            // The Intent sets no FLAG_ACTIVITY_NEW_TASK, so context needs to be an Activity.
            context.startActivity(Intent(context, QMSearchActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qmsearch)
    }
}
