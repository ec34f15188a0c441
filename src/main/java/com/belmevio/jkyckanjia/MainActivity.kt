/*
 * Hosts the home screen. It readies UserInfoModel, puts HomeQuestionFragment in the whole content
 * area on a first creation, and posts SimpleEvent(1) once creation has ended.
 */
package com.belmevio.jkyckanjia

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.belmevio.jkyckanjia.event.lzy.SimpleEvent
import com.belmevio.jkyckanjia.ui.fragment.HomeQuestionFragment
import com.belmevio.jkyckanjia.utils.dj.UserInfoModel
import org.greenrobot.eventbus.EventBus

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init must run before any getRiseId call, because getRiseId reads the preferences set
        // here.
        UserInfoModel.init(this)
        // On re-creation the fragment manager restores the fragment by itself, so adding it only
        // on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, HomeQuestionFragment.newInstance())
                .commit()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The home fragment's view is made by now: load its ad.
        EventBus.getDefault().post(SimpleEvent(1))
    }
}
