/*
 * Feeds a RecyclerView-backed pager an endless loop of banner images. With two or more items it
 * reports Integer.MAX_VALUE positions and maps each one to a real index by modulo, so scrolling
 * wraps around. Binding loads the image with a default placeholder and sets a click handler that
 * ignores fast repeat taps, then plays a sound and calls PayManager's openSubscribe. Any exception
 * during binding is logged rather than thrown.
 */
package com.tech.bbs.eshop.view.widget.sub;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.bbs.autolayout.extensions.utils.FastClickUtil;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.bean.SubscribeBannerBean;
import com.tech.bbs.eshop.databinding.BannerItemBinding;
import com.tech.bbs.eshop.manager.PayManager;
import com.tech.bbs.eshop.manager.ShopImageHelper;
import com.tech.bbs.eshop.utils.EshopLogUtil;
import com.tech.bbs.utils.BBSoundUtil;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    public final List<SubscribeBannerBean> items;

    public BannerAdapter(List<SubscribeBannerBean> items) {
        this.items = items;
    }

    /**
     * Maps an adapter position onto the list. Example: with 3 banners, position 1073741823 gives
     * 1073741823 % 3 = 0. A null or empty list gives 0.
     */
    public int getRealPosition(int pos) {
        if (items == null) {
            return 0;
        }
        if (items.isEmpty()) {
            return 0;
        }
        return pos % items.size();
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BannerItemBinding binding = BannerItemBinding.inflate(
                LayoutInflater.from(parent.getContext())
                , parent, false);
        return new BannerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        try {
            SubscribeBannerBean info = items.get(getRealPosition(position));
            ShopImageHelper.loadImageWithRes(holder.binding.image, info.getImageUrl(), R.drawable.eshop_subs_bg_banner_default);
            holder.itemView.setOnClickListener(v -> {
                // Returning early here drops rapid repeat taps before any sound or navigation
                // happens.
                if (FastClickUtil.isFastClick(v)) {
                    return;
                }
                BBSoundUtil.get().playSound(R.raw.eshop_audio_click);
                PayManager.getInstance().openSubscribe("矩阵商城_导航栏图片");
            });
        } catch (Exception e) {
            EshopLogUtil.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        // A single banner is shown as one page with no looping.
        if (items == null || items.isEmpty()) {
            return 0;
        }
        if (items.size() == 1) {
            return 1;
        }
        // Practically endless so the banner can loop
        return Integer.MAX_VALUE;
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public final BannerItemBinding binding;
        public BannerViewHolder(BannerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
