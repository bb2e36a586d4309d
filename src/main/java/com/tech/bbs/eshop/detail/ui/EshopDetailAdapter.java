/*
 * Feeds the goods-detail media list to a RecyclerView, creating an image item view for image-type
 * beans and a video item view for every other type. Each bound item receives its bean and a click
 * that forwards the position, the item view and the bean to the registered ItemClickListener. Only
 * position 0 can carry a preview button. When showPreview is set, a preview layout styled from the
 * shop's detail config is attached or shown again and becomes the only click target; otherwise any
 * existing one is hidden. setItems replaces the whole list and redraws all rows.
 */
package com.tech.bbs.eshop.detail.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.bean.config.CommonConfigBean;
import com.tech.bbs.eshop.detail.bean.EshopDetailItemBean;
import com.tech.bbs.eshop.manager.ShopConfigLoader;
import com.tech.bbs.eshop.manager.ShopImageHelper;
import com.tech.bbs.eshop.view.widget.BaseItemView;
import com.tech.bbs.eshop.view.widget.ImageItemView;
import com.tech.bbs.eshop.view.widget.VideoItemView;

import java.util.ArrayList;
import java.util.List;

public class EshopDetailAdapter extends RecyclerView.Adapter<EshopDetailAdapter.ItemViewHolder> {
    /**
     * Read only when position 0 is bound, so set it before setItems or a rebind for the first item
     * to pick it up.
     */
    private Boolean showPreview = false;

    private List<EshopDetailItemBean> items;

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setShowPreview(Boolean showPreview) {
        this.showPreview = showPreview;
    }


    public interface ItemClickListener {
        // 点击事件回调
        void onItemClick(int position, BaseItemView itemView, EshopDetailItemBean bean);
    }

    /**
     * Reaches the listener exactly as an item click does, so the listener cannot tell the two
     * apart; without a listener nothing happens.
     */
    private void handlePreviewClick(int position, BaseItemView itemView, View previewButton) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, itemView, getItem(position));
        }
    }

    private void handleItemClick(int position, BaseItemView itemView, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, itemView, getItem(position));
        }
    }


    @Override
    @NonNull
    @org.jetbrains.annotations.NotNull
    public ItemViewHolder onCreateViewHolder(@NonNull @org.jetbrains.annotations.NotNull ViewGroup parent, int viewType) {
        BaseItemView itemView;
        // Any view type other than IMAGE, including unknown ones, gets a VideoItemView.
        if (viewType == EshopDetailItemBean.ItemTypeDef.IMAGE) {
            itemView = new ImageItemView(parent.getContext());
        } else {
            itemView = new VideoItemView(parent.getContext());
        }
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull @org.jetbrains.annotations.NotNull ItemViewHolder holder, int position) {
        BaseItemView itemView = (BaseItemView) holder.itemView;
        try {
            itemView.setData(getItem(position));
            // Recycled holders keep views added here, so the rl_btn_preview lookup chooses between
            // showing an attached button again and inflating, styling and adding a new one.
            if (position == 0) {
                View previewLayout = View.inflate(itemView.getContext(), R.layout.eshop_preview_button, null);

                if (showPreview) {
                    AutoRelativeLayout relativeLayout = itemView.findViewById(R.id.rl_btn_preview);
                    if (relativeLayout != null) {
                        relativeLayout.setVisibility(View.VISIBLE);
                    } else {
                        bindPreviewButton(previewLayout);
                        itemView.addView(previewLayout);
                        // The lambda captures the position at bind time; setItems rebinds every
                        // row through notifyDataSetChanged, which refreshes it.
                        previewLayout.setOnClickListener((v) -> handlePreviewClick(position, itemView, v));
                        previewLayout.setVisibility(View.VISIBLE);
                    }
                    // 显示预览按钮时不设置外层点击事件
                    itemView.setOnClickListener(null);
                    // Returning here skips the item click set at the end, so while the preview is
                    // shown only the button responds to taps.
                    return;
                } else {
                    AutoRelativeLayout relativeLayout = itemView.findViewById(R.id.rl_btn_preview);
                    if (relativeLayout != null) {
                        relativeLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                AutoRelativeLayout relativeLayout = itemView.findViewById(R.id.rl_btn_preview);
                if (relativeLayout != null)
                    relativeLayout.setVisibility(View.GONE);
            }
            // Rows without a visible preview, including position 0 when showPreview is false, get
            // the whole-item click.
            itemView.setOnClickListener((v) -> handleItemClick(position, itemView, v));
        } catch (Exception e) {
            // A binding failure is only logged, and the row keeps whatever was set before the
            // throw.
            e.printStackTrace();
        }

    }

    private void bindPreviewButton(View previewLayout) {
        CommonConfigBean.DetailConfigBean detailConfigBean = ShopConfigLoader.getInstance().getCommonConfig().getGoodsDetailConfig();
        // A missing detail config falls back to a default bean so the getters below still run.
        if (detailConfigBean == null) {
            detailConfigBean = new CommonConfigBean.DetailConfigBean();
        }

        ImageView ivPreview = previewLayout.findViewById(R.id.iv_preview);
        AutoTextView tvPreview = previewLayout.findViewById(R.id.tv_preview);

        String cartImgUrl = detailConfigBean.getPreviewBtnImg();
        if (!TextUtils.isEmpty(cartImgUrl)) {
            ShopImageHelper.loadImage(ivPreview, cartImgUrl);
        }
        // Color.parseColor throws on a colour string it rejects; the catch then keeps the layout's
        // own text colour.
        try {
            tvPreview.setTextColor(Color.parseColor(
                    detailConfigBean.getPreviewBtnTxtColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These rules place the button at the bottom-left corner of a RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        previewLayout.setLayoutParams(layoutParams);
    }

    /**
     * Returns null for a null list or for a position at or past the end, so setData and the
     * listener may receive null.
     */
    private EshopDetailItemBean getItem(int position) {
        if (this.items == null) {
            return null;
        }
        if (position >= this.items.size()) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any failure, such as a null list or an out-of-range position, falls back to IMAGE.
        try {
            return this.items.get(position).getItemType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return EshopDetailItemBean.ItemTypeDef.IMAGE;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(@NonNull @org.jetbrains.annotations.NotNull BaseItemView baseItemView) {
            super(baseItemView);
        }
    }

    public void setItems(List<EshopDetailItemBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        // The given list is copied into a new ArrayList, so later changes by the caller do not
        // reach the adapter; a null argument throws from the copy.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }
}
