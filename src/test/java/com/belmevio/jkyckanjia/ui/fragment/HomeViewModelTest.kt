/*
 * Tests HomeViewModel against FoodServer. A search must return only what the server filters by the
 * given fields, and a request to a port with no server must log and leave its LiveData unset.
 */
package com.belmevio.jkyckanjia.ui.fragment

import com.belmevio.jkyckanjia.utils.dj.GetHttpDataUtil
import com.belmevio.jkyckanjia.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import stubs.FoodServer

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    @Test
    fun seekfoodPassesEveryFieldToTheServer() {
        FoodServer.start()
        val model = HomeViewModel()
        model.seekfood("菜式", "蛋", "家常菜", "1")
        waitFor { model.seekData.value != null }
        // Only 番茄炒蛋 in 家常菜 contains 蛋; dropping category would add 紫菜蛋花汤, and dropping keyword
        // would add 红烧肉 and 麻婆豆腐.
        assertEquals(listOf("番茄炒蛋"), model.seekData.value!!.map { it.name })
        model.seekfood("菜式", "蛋", "家常菜", "2")
        // Page 2 skips the first ten matches and leaves none, so an empty list shows that page
        // reached the server.
        waitFor { model.seekData.value!!.isEmpty() }
    }

    @Test
    fun aFailedRequestIsLoggedAndDeliversNothing() {
        val model = HomeViewModel()
        // The failure comes from nothing listening on port 1.
        GetHttpDataUtil.baseUrl = "http://127.0.0.1:1/"
        try {
            model.getFoodCateGory()
            waitFor { ShadowLog.getLogsForTag("GetHttpDataUtil").isNotEmpty() }
        } finally {
            // Restored in finally so later tests in the same process reach FoodServer again.
            GetHttpDataUtil.baseUrl = "http://127.0.0.1:8089/"
        }
        // On failure no callback runs, so nothing is ever posted.
        assertNull(model.categoryData.value)
    }
}
