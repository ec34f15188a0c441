/*
 * Shows food categories in a two-column grid, switched by a group of radio tabs, with a search
 * entry and an ad slot. When the view is created, it registers with EventBus, inflates the
 * binding, creates the adapters, shows the user id, starts the requests and wires the search
 * clicks. When categoryData arrives, it is kept in beantempe and the homepage request starts. When
 * homepageData arrives, banners are copied onto the matching categories, the list is grouped by
 * type, and the tab listener is installed, which puts one group into QadapterF for each selected
 * tab. A SimpleEvent with simple equal to 1 loads an ad into flAd2.
 */
package com.belmevio.jkyckanjia.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belmevio.entity.foodCateBean
import com.belmevio.jkyckanjia.adapter.QuesAdapter
import com.belmevio.jkyckanjia.databinding.FragmentHome2Binding
import com.belmevio.jkyckanjia.event.lzy.SimpleEvent
import com.belmevio.jkyckanjia.listener.lzy.DebounceClickListener
import com.belmevio.jkyckanjia.ui.activity.QMSearchActivity
import com.belmevio.jkyckanjia.utils.dj.GetHttpDataUtil
import com.belmevio.jkyckanjia.utils.dj.UserInfoModel
import com.belmevio.jkyckanjia.utils.lzy.LZYADSUtils
import com.belmevio.jkyckanjia.utils.lzy.LZYLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeQuestionFragment : Fragment() {
    /**
     * Scoped to this fragment by viewModels(), so it lives across view re-creation but not beyond
     * the fragment.
     */
    private val HviewModel: HomeViewModel by viewModels() // 使用 viewModels() 获取 ViewModel 实例
    var Qadapter: QuesAdapter? = null
    var Qadapter2: QuesAdapter? = null
    var Qadapter3: QuesAdapter? = null
    var Qadapter4: QuesAdapter? = null
    var Qadapter5: QuesAdapter? = null
    var QadapterF: QuesAdapter? = null
    var recyclerView: RecyclerView? = null

    private var lzyadsUtils: LZYADSUtils? = null
    var itemColor = listOf("#FF43B751","#FFEF8324","#FF2490F0","#FFF86226","#FFEB3775","#FFEB4880","#FFA66048","#FFA66048")

    companion object {
        fun newInstance(): HomeQuestionFragment {
            return HomeQuestionFragment()
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 视图重建时避免重复注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // binding must be set before initRv and the return below, since both dereference it with
        // !!.
        binding = FragmentHome2Binding.inflate(inflater, container, false)
        Qadapter = QuesAdapter()
        Qadapter2 = QuesAdapter()
        Qadapter3 = QuesAdapter()
        Qadapter4 = QuesAdapter()
        Qadapter5 = QuesAdapter()
        QadapterF = QuesAdapter()

        // Order matters: initRv reads binding, and initdata installs the observers whose callbacks
        // later call initradio.
        initRv()
        initdata()
        initclick()
        initview()
        return binding!!.root
    }

    /**
     * groupBy keeps keys in first-seen order, so the map's entry order is the tab order used by
     * setlistPosition.
     */
    var groupedByType:  Map<String, List<foodCateBean>>? = null
    fun initview() {
        val gridLayoutManager = GridLayoutManager(context, 2,GridLayoutManager.VERTICAL, false)
        binding?.rvCate?.layoutManager = gridLayoutManager
        // QadapterF is the adapter attached to a view in this code, and setlistPosition refills
        // it.
        binding?.rvCate?.adapter = QadapterF
        QadapterF?.setOnItemClickListener{ adapter, view, i ->

        }
    }
    fun initradio() {
        binding?.rg?.setOnCheckedChangeListener { group, checkedId ->
            val selectedIndex = getCheckedRadioButtonIndex(group, checkedId)
            // If the index is -1, getChildAt returns null, the is-check fails, and setlistPosition
            // gets -1.
            val selectedRadioButton = group.getChildAt(selectedIndex)
            if (selectedRadioButton is RadioButton) {
                // You can use selectedRadioButton to get access to the selected RadioButton
                // e.g., use selectedRadioButton.id or selectedRadioButton.text
            }

            // Log the selected RadioButton index
            setlistPosition(groupedByType,selectedIndex)
             Log.e("initradio: ",groupedByType.toString())
            Log.e("position", "Selected RadioButton Index: $selectedIndex")
        }
        // Checking tab1 fires the listener and shows the first group, but only if tab1 was not
        // already checked.
        binding?.tab1?.isChecked =true
    }

    /**
     * Returns the child's position among all children of the group, so non-RadioButton children
     * also shift the index.
     */
    private fun getCheckedRadioButtonIndex(group: RadioGroup, checkedId: Int): Int {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is RadioButton && child.id == checkedId) {
                return i
            }
        }

        return -1 // Return -1 if no RadioButton is checked
    }


    fun initclick() {
        binding?.llaySearch?.setOnClickListener(DebounceClickListener {
            QMSearchActivity.startActivity(requireContext())
        })
        binding?.etSearch?.setOnClickListener(DebounceClickListener {
            QMSearchActivity.startActivity(requireContext())
        })
    }


    var beantempe: MutableList<foodCateBean>? = null



    /**
     * Picks the map entry whose position equals posi and shows its list. For example, with posi 1
     * and entries A=[a], B=[b1,b2], C=[c], QadapterF shows [b1,b2]. Only positions 0 to 3 are
     * matched, so any other posi, including -1, leaves the grid unchanged.
     */
    fun setlistPosition(datas: Map<String, List<foodCateBean>>?, posi :Int){
        // Convert the map to a List for easy indexing
        datas?.toList()?.forEachIndexed { index, (key, value) ->
            // index is the current position in the list (0-based index)
            // key is the key of the current map entry
            // value is the value of the current map entry
            Log.e("settitle:wehn ", "$index $key $value")
           when(index){
               0->{
                   if (posi==0){
                       QadapterF?.data?.clear()
                       QadapterF?.setList(value)
                       QadapterF?.notifyDataSetChanged()
                   }
                   Log.e("settitle: ", "$index $key $value")
               }
               1->{
                   if (posi==1){
                       QadapterF?.data?.clear()
                       QadapterF?.setList(value)
                       QadapterF?.notifyDataSetChanged()
                   }
                   Log.e("settitle:2 ", "$index $key $value")

               }
               2->{
                   if (posi==2){
                       QadapterF?.data?.clear()
                       QadapterF?.setList(value)
                       QadapterF?.notifyDataSetChanged()
                   }

               }
               3->{
                   if (posi==3){
                       QadapterF?.data?.clear()
                       QadapterF?.setList(value)
                       QadapterF?.notifyDataSetChanged()
                   }
               }

           }
            Log.d("SetTitle", "Index: $index, Key: $key, Value: $value")
        }
    }

    /**
     * MAIN mode delivers the event on the UI thread, so initAd can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageSimpleEvent(message: SimpleEvent ) {
        if (message.simple == 1) {
            LZYLog.e("simple","message simple:${message.simple}")
            initAd()
        }
    }
    fun initAd(){
        // A new LZYADSUtils is created each time a matching event arrives.
        lzyadsUtils = LZYADSUtils("MainActivity", requireActivity())
        lzyadsUtils?.loadSimpleAd2(binding?.flAd2)
    }

    var binding: FragmentHome2Binding? = null

    fun initRv() {
        binding!!.tvRiseId.text = UserInfoModel.getRiseId()


    }
    fun initdata() {
        // 调用 seekfood 方法
        HviewModel.seekfood("菜式", "", "家常菜", "1")
        GetHttpDataUtil.getfoodbyseek("菜式", "", "家常菜", "1")
        // 调用 getfoodkind 方法
        GetHttpDataUtil.getfoodkind()
        HviewModel.getFoodCateGory()
        // 观察 homepageData 数据更新
        HviewModel.homepageData.observe(viewLifecycleOwner) { seekData ->

           Log.e("initdata:seekData ", seekData.toString())
            // 在这里处理 seekData 的更新
            // 更新 UI 等操作
            println("LiveData updated: $seekData")
            // toList copies only the list, so imageUrl is written onto the beans held in
            // beantempe. For example, bean(type A, category x) and food(type A, category x, banner
            // u) give imageUrl u. A later matching food overwrites an earlier one. If beantempe is
            // still null, nothing is copied.
            beantempe?.toList()?.forEachIndexed { _, bean ->
                seekData.forEachIndexed { _, food ->
                    if (bean.type.equals(food.type)) {
                        if (bean.category.equals(food.category)) {
                            bean.imageUrl = food.banner
                        }
                    }
                }
            }

            try {
                // With beantempe null, the !! throws and the error is logged. groupedByType keeps
                // its earlier value, which starts as null.
                groupedByType= beantempe!!.groupBy { it.type }
            } catch (  e:Exception){
                Log.e("initdata: ", e.toString())
            }

            Log.e("initdata: ",groupedByType.toString())
            // Runs on every homepageData emission and replaces the tab listener each time.
            initradio()

        }
        HviewModel.seekData.observe(viewLifecycleOwner) { seekData ->
            Log.e("initdata:seekData ", seekData.toString())
            println("LiveData updated: $seekData")

        }
        HviewModel.categoryData.observe(viewLifecycleOwner) { categoryData ->
            HviewModel.gethomepageFood()
           Log.e("initdata:categoryData ", categoryData.toString())
            // 在这里处理 categoryData 的更新
            // 更新 UI 等操作
            println("LiveData updated: $categoryData")
            // The homepage request is started only from here, once categories arrive, so the
            // homepage observer can match against beantempe.
            beantempe = categoryData
        }



    }


    /**
     * Unregisters only when the fragment itself is destroyed. That is why onCreateView checks
     * isRegistered before registering again for a re-created view.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 解注册 EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun modifyitem() {
    }


}
