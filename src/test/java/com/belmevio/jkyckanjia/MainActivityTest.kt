/*
 * Robolectric tests that drive MainActivity through its home fragment's binding. They cover the
 * stored user id, the category grid filled from FoodServer, debounced search clicks, and the ad
 * loaded on start. Background requests are awaited with waitFor, which idles the main looper so
 * that values posted from request threads get delivered.
 */
package com.belmevio.jkyckanjia

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.belmevio.jkyckanjia.adapter.QuesAdapter
import com.belmevio.jkyckanjia.event.lzy.SimpleEvent
import com.belmevio.jkyckanjia.ui.activity.QMSearchActivity
import com.belmevio.jkyckanjia.ui.fragment.HomeQuestionFragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.FoodServer

/** Idles the main looper until done holds, for at most ten seconds. */
fun waitFor(done: () -> Boolean) {
    // 200 rounds with a 50 ms sleep give the ten seconds. Idling before each check runs anything
    // posted to the main thread.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * setup runs create, start, postCreate, resume and visible, so the SimpleEvent posted in
     * onPostCreate has already been sent.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * single fails if the activity holds more than one fragment.
     */
    private fun home(activity: MainActivity) =
        activity.supportFragmentManager.fragments.single() as HomeQuestionFragment

    @Test
    fun startShowsTheSameUserIdEachTime() {
        val id = home(start()).binding!!.tvRiseId.text.toString()
        assertTrue(id.isNotEmpty())
        // The second start is a new activity, but preferences persist within a test, so the stored
        // id must come back unchanged.
        assertEquals(id, home(start()).binding!!.tvRiseId.text.toString())
    }

    @Test
    fun gridShowsTheCategoriesOfTheCheckedTypeWithTheirBanners() {
        // Started before the activity so the fragment's requests find the server; a call while it
        // already runs does nothing.
        FoodServer.start()
        val fragment = home(start())
        val adapter = fragment.binding!!.rvCate.adapter as QuesAdapter
        waitFor { adapter.data.isNotEmpty() }
        // These are FoodServer's 菜式 categories, in its data order.
        assertEquals(listOf("家常菜", "快手菜", "汤羹"), adapter.data.map { it.category })
        assertTrue(adapter.data.all { it.type == "菜式" && it.imageUrl!!.endsWith(".png") })
        // Checking another tab regroups the list at once, with no wait, to FoodServer's 菜系
        // categories.
        fragment.binding!!.rg.check(R.id.tab2)
        assertEquals(listOf("川菜", "粤菜"), adapter.data.map { it.category })
    }

    @Test
    fun searchBarOpensSearchOncePerQuickClick() {
        val activity = start()
        home(activity).binding!!.llaySearch.performClick()
        // Both clicks fall within 500 ms of each other, so the debounce lets only the first one
        // start an activity.
        home(activity).binding!!.llaySearch.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(QMSearchActivity::class.java.name, started.component!!.className)
        // A second recorded start would mean the debounce let the repeat click through.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun startLoadsTheAdAndOtherEventsLeaveIt() {
        // The ad is in place right after setup because AdNetwork answers the request at once.
        val adSlot: FrameLayout = home(start()).binding!!.flAd2
        val ad = adSlot.getChildAt(0) as TextView
        assertEquals(1, adSlot.childCount)
        assertTrue(ad.text.contains("MainActivity"))
        // An event with another code must not reload the ad: the same view stays as the first
        // child.
        EventBus.getDefault().post(SimpleEvent(2))
        assertEquals(ad, adSlot.getChildAt(0))
    }
}
