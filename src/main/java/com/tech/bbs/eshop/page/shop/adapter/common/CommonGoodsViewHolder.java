/*
 * Holder for one goods item: bindData passes the item to the view if it is a BaseGoodsItemView,
 * and other views ignore it.
 */
package com.tech.bbs.eshop.page.shop.adapter.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.bbs.eshop.bean.home.GoodsData;
import com.tech.bbs.eshop.page.shop.view.BaseGoodsItemView;

public class CommonGoodsViewHolder extends RecyclerView.ViewHolder {
    public CommonGoodsViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindData(GoodsData data) {
        if (itemView instanceof BaseGoodsItemView) {
            ((BaseGoodsItemView) itemView).setData(data);
        }
    }
}
