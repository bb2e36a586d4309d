/*
 * Adapter for the horizontal goods row inside one group. Each item's image type becomes its view
 * type, which picks a large or a small CommonGoodsItemView. Binding copies the group's id, name
 * and style module onto the item before handing it to the holder.
 */
package com.tech.bbs.eshop.page.shop.adapter.common;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.bbs.eshop.bean.home.GoodsData;
import com.tech.bbs.eshop.bean.home.GoodsGroupData;
import com.tech.bbs.eshop.page.shop.adapter.ShopActionListener;
import com.tech.bbs.eshop.utils.EshopLogUtil;

import java.util.List;

public class CommonGoodsAdapter extends RecyclerView.Adapter<CommonGoodsViewHolder> {
    public static final int VIEW_TYPE_NORMAL = 1;
    public static final int VIEW_TYPE_LARGE = 2;
    public final List<GoodsData> goodsList;
    public final ShopActionListener actionListener;
    public GoodsGroupData groupData;

    public CommonGoodsAdapter(GoodsGroupData groupData,ShopActionListener actionListener) {
        this.groupData = groupData;
        // goodsList is captured once here; assigning a different groupData later does not change
        // which items are listed.
        this.goodsList = groupData.getGoodsData();
        this.actionListener = actionListener;
    }

    @NonNull
    @Override
    public CommonGoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType==VIEW_TYPE_LARGE){
            //视图大
            return new CommonGoodsViewHolder(new CommonGoodsItemView(parent.getContext(),true,actionListener));
        }else{
            //视图小
            return new CommonGoodsViewHolder(new CommonGoodsItemView(parent.getContext(),false,actionListener));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CommonGoodsViewHolder holder, int position) {
        try {
            GoodsData data = goodsList.get(position);
            // Writes group fields onto the shared GoodsData objects at each bind, so the item view
            // can read them from the item alone.
            data.setGroupId(groupData.getAreaID());
            data.setGroupName(groupData.getAreaName());
            data.setStyleModule(groupData.getStyleModule());
            holder.bindData(data);
        }catch (Exception e){
            // A bad index or null item is only logged, and the holder keeps whatever it last
            // showed.
            EshopLogUtil.test("onBindViewHolder:" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // The image type is used directly as the view type; onCreateViewHolder builds a large
            // view only for 2, and every other value, including the fallback of 1 on error, gets a
            // small view.
            return goodsList.get(position).getGoodImageType();
        }catch (Exception e){
            EshopLogUtil.test("获取视图类型异常");
            return VIEW_TYPE_NORMAL;
        }
    }
}
