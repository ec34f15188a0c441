/*
 * Gives typed access to fragment_home2's views. The layout is inflated once, and every field is
 * looked up from that root while the binding is constructed, so callers never call findViewById
 * themselves.
 */
package com.belmevio.jkyckanjia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belmevio.jkyckanjia.R

/** Written by hand in the shape view binding gives it, for res/layout/fragment_home2.xml. */
class FragmentHome2Binding private constructor(val root: LinearLayout) {
    /**
     * Fields are found in declaration order during construction, and an id absent from the layout
     * throws a NullPointerException from find's !! right here, not on first use.
     */
    val tvRiseId: TextView = find(R.id.tv_rise_id)
    val llaySearch: LinearLayout = find(R.id.llay_search)
    val etSearch: EditText = find(R.id.et_search)
    val rg: RadioGroup = find(R.id.rg)
    val tab1: RadioButton = find(R.id.tab1)
    val flAd2: FrameLayout = find(R.id.fl_ad2)
    val rvCate: RecyclerView = find(R.id.rv_cate)

    /**
     * T is inferred from the field's type, so an id whose view has another class fails with a
     * ClassCastException when that field is assigned.
     */
    private fun <T : View> find(id: Int): T = root.findViewById(id)!!

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHome2Binding {
            // The layout is always inflated unattached, so inflate returns the layout's own root;
            // that root must be a LinearLayout or the cast below throws.
            val root = inflater.inflate(R.layout.fragment_home2, parent, false)
            // With attachToParent true but a null parent, nothing is added and the root stays
            // detached.
            if (attachToParent) parent?.addView(root)
            return FragmentHome2Binding(root as LinearLayout)
        }
    }
}
