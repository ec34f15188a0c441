/*
 * Fills each item_cate cell of the category list from a foodCateBean. The cell shows the category
 * name as text, and Glide loads imageUrl into the banner view.
 */
package com.belmevio.jkyckanjia.adapter

import android.widget.ImageView
import com.belmevio.entity.foodCateBean
import com.belmevio.jkyckanjia.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class QuesAdapter : BaseQuickAdapter<foodCateBean, BaseViewHolder>(R.layout.item_cate) {
    override fun convert(holder: BaseViewHolder, item: foodCateBean) {
        holder.setText(R.id.tv_category, item.category)
        // Glide ties the load to the item view, so a recycled holder's new load replaces any
        // earlier one still running for the same ImageView.
        Glide.with(holder.itemView).load(item.imageUrl).into(holder.getView<ImageView>(R.id.iv_banner))
    }
}
