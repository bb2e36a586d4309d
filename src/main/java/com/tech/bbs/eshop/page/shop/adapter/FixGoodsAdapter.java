/*
 * Feeds a RecyclerView with goods groups followed by one footer row. The constructor edits the
 * caller's list in place. When a type-0 group has three or more tabs, banners are turned off and
 * the first type-1 group is removed. Then, if the head item is neither type 0 nor type 1, a blank
 * placeholder group is inserted at index 0 and noBanner is set. getItemViewType uses that flag and
 * the list size to map a position to 4 (placeholder), 3 (footer) or the group's own code, and
 * onCreateViewHolder turns each code into a view, with showBanner choosing between the navigation
 * and banner views.
 */
package com.tech.bbs.eshop.page.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.bbs.eshop.bean.home.GoodsGroupData;
import com.tech.bbs.eshop.page.shop.view.BaseGoodsGroupView;
import com.tech.bbs.eshop.page.shop.view.CommonGoodsView;
import com.tech.bbs.eshop.page.shop.view.FootView;
import com.tech.bbs.eshop.page.shop.view.GoodsBannerView;
import com.tech.bbs.eshop.page.shop.view.GoodsNavigationView;
import com.tech.bbs.eshop.page.shop.view.GoodsNoBannerView;
import com.tech.bbs.eshop.utils.EshopLogUtil;

import java.util.List;

/**
 * 商品分组列表，末尾固定一个Foot项
 */
public class FixGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<GoodsGroupData> groupList;
    public final ShopActionListener listener;
    /**
     * One pool passed to every type-2 row when it is created; getRecycledViewPool returns this
     * same instance.
     */
    public final RecyclerView.RecycledViewPool bannerPool = new RecyclerView.RecycledViewPool();
    public boolean showBanner = true;
    public boolean noBanner = false;

    public FixGoodsAdapter(List<GoodsGroupData> groupList, ShopActionListener listener) {
        this.groupList = groupList;
        this.listener = listener;
        // The banner decision runs before the placeholder check because removing a banner group
        // can change what sits at index 0: [type 1, type 0 with 3 tabs, type 2] becomes [type 0,
        // type 2], whose head is type 0, so no placeholder is added.
        showBanner = canShowBanner();
        if (!showBanner) {
            removeBannerGroup();
        }
        EshopLogUtil.test("FixGoodsAdapter：showBanner" + showBanner);
        addNoBannerPlaceholder();
        EshopLogUtil.test("FixGoodsAdapter：isNoBanner" + noBanner);
    }

    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return bannerPool;
    }

    public boolean isNoBanner() {
        return noBanner;
    }

    /**
     * 存在配餐数大于等于3的导航分区时不显示Banner
     */
    public final boolean canShowBanner() {
        // An empty list has no matching group, so banners stay enabled.
        for (GoodsGroupData item : groupList) {
            if (item.getViewTypeCode() == 0 && item.getAreaTab() != null && item.getAreaTab().size() >= 3) {
                return false;
            }
        }
        return true;
    }

    /**
     * 移除第一个Banner分组
     */
    public final void removeBannerGroup() {
        for (GoodsGroupData item : groupList) {
            if (item.getViewTypeCode() == 1) {
                // Breaking right after the removal stops the for-each iterator from advancing over
                // the changed list; only the first type-1 group is dropped.
                groupList.remove(item);
                break;
            }
        }
    }

    public final void addNoBannerPlaceholder() {
        if (groupList != null && !groupList.isEmpty()) {
            GoodsGroupData data = groupList.get(0);
            if (data.getViewTypeCode() == 0 || data.getViewTypeCode() == 1) {
                //头部有数据，不用加
                return;
            }
        }
        if (groupList != null) {
            // If the list is null nothing is inserted, but noBanner still becomes true.
            groupList.add(0, new GoodsGroupData());
        }
        noBanner = true;
    }

    @Override
    public int getItemCount() {
        if (groupList == null) {
            return 0;
        } else {
            // The extra row is the footer; a null list yields zero rows, so no footer either.
            return groupList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before the footer test, so with noBanner set, position 0 is the placeholder view
        // even though index 0 holds a blank group.
        if (position == 0 && noBanner) {
            return 4;
        }
        // The footer sits one past the last group: with 3 groups, positions 0–2 are groups and
        // position 3 is the footer.
        if (position == groupList.size()) {
            return 3;
        }
        if (position < groupList.size()) {
            return groupList.get(position).getViewTypeCode();
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof GoodsViewHolder) {
                // Skips the footer position, which has no group to bind.
                if(position<groupList.size()){
                    ((GoodsViewHolder) holder).bindData(groupList.get(position));
                }
            }
        } catch (Exception e) {
            EshopLogUtil.logException(e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EshopLogUtil.test("onCreateViewHolder" + viewType);
        Context context = parent.getContext();
        View view;
        switch (viewType) {
            case 0:
                // Type 0 and type 1 are opposites: with banners on, the navigation group renders
                // as a blank View and the banner renders normally; with banners off, the reverse
                // holds.
                if (showBanner){
                    view = new View(context);
                }else{
                    view = new GoodsNavigationView(context,listener);
                }
                break;
            case 1:
                if (showBanner) {
                    view = new GoodsBannerView(context,listener);
                } else {
                    view = new View(context);
                }
                break;
            case 2:
                view = new CommonGoodsView(context, listener);
                ((CommonGoodsView) view).setRecycledViewPool(bannerPool);
                break;
            case 3:
                view = new FootView(context, listener);
                break;
            case 4:
                view = new GoodsNoBannerView(context, listener);
                break;
            default:
                view = new View(context);
                break;
        }
        return new GoodsViewHolder(view);
    }

    /**
     * Any view can be wrapped, but bindData forwards the group only to BaseGoodsGroupView items;
     * other views ignore it.
     */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bindData(GoodsGroupData groupData){
            if (itemView instanceof BaseGoodsGroupView){
                ((BaseGoodsGroupView) itemView).setData(groupData);
            }
        }
    }
}
