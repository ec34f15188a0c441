/*
 * Holds the home screen's three API results as LiveData. Each method starts a GetHttpDataUtil
 * request, and that request's thread posts the list into the matching field, which is why
 * postValue is used. A failed request posts nothing, so the field keeps its earlier value.
 */
package com.belmevio.jkyckanjia.ui.fragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belmevio.entity.foodBean
import com.belmevio.entity.foodCateBean
import com.belmevio.jkyckanjia.utils.dj.GetHttpDataUtil

class HomeViewModel : ViewModel() {
    val categoryData = MutableLiveData<MutableList<foodCateBean>>()
    val homepageData = MutableLiveData<List<foodBean>>()
    val seekData = MutableLiveData<List<foodBean>>()

    fun getFoodCateGory() = GetHttpDataUtil.getfoodkind { categoryData.postValue(it) }

    fun gethomepageFood() = GetHttpDataUtil.gethomepagefood { homepageData.postValue(it) }

    /**
     * All four values reach the server as strings; page is not parsed here.
     */
    fun seekfood(type: String, keyword: String, category: String, page: String) =
        GetHttpDataUtil.getfoodbyseek(type, keyword, category, page) { seekData.postValue(it) }
}
