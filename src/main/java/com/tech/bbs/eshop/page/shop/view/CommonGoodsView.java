/*
 * A goods group shown as a styled header above a horizontal RecyclerView of items. setData first
 * styles the header from the group and the loaded style config, then installs a fresh horizontal
 * layout manager and a CommonGoodsAdapter. A touch listener keeps horizontal drags in the row by
 * stopping the parent from intercepting them. startJumpAnimation makes the visible items bounce
 * one after another, stepping on a worker thread while each bounce runs on the UI thread, and the
 * animating flag blocks overlapping runs.
 */
package com.tech.bbs.eshop.page.shop.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldavex.magina.autolayout.AutoLayout;
import com.tech.bbs.autolayout.extensions.shape.ShapeBuilder;
import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.bean.config.GoodsStyleConfigBean;
import com.tech.bbs.eshop.bean.home.GoodsGroupData;
import com.tech.bbs.eshop.databinding.RecyclerItemCommonBinding;
import com.tech.bbs.eshop.manager.ShopConfigLoader;
import com.tech.bbs.eshop.manager.ShopImageHelper;
import com.tech.bbs.eshop.page.shop.adapter.ShopActionListener;
import com.tech.bbs.eshop.page.shop.adapter.common.CommonGoodsAdapter;
import com.tech.bbs.eshop.utils.AnimeUtil;
import com.tech.bbs.eshop.utils.ColorUtils;
import com.tech.bbs.utils.HandlerUtil;

/**
 * 常用列表
 */
public class CommonGoodsView extends BaseGoodsGroupView {
    public RecyclerItemCommonBinding binding;
    public final int jumpHeight = 50;
    public final int totalAnimeTime = 200;
    public final Long animeInterval = 100L;
    public final ShopActionListener actionListener;
    /**
     * Set true before the worker starts and cleared by jumpVisibleItems only after the whole
     * sequence ends, so calls made in between are ignored.
     */
    public boolean animating = false;

    public CommonGoodsView(@NonNull Context context, ShopActionListener actionListener) {
        super(context);
        this.actionListener = actionListener;
        initView();
    }

    @Override
    public boolean isAvailable() {
        // True only when the last visible item is cut off: last visible 4 with last fully visible
        // 3 gives true; any other layout manager gives false.
        RecyclerView.LayoutManager layoutManager = binding.rvGoods.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager){
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int lastIndex = manager.findLastVisibleItemPosition();
            if (lastIndex != manager.findLastCompletelyVisibleItemPosition()){
                //有不完全可见
                return true;
            }
        }
        return false;
    }

    /**
     * Titles longer than 15 characters keep their first 15 followed by "..."; both forms get a
     * space on each side. A 20-character title becomes " " + 15 chars + "... ". Null or empty
     * titles are returned unchanged.
     */
    public final String ellipsizeTitle(String title){
        if (!TextUtils.isEmpty(title)){
            if (title.length()>15){
                title = " "+title.substring(0,15)+"... ";
            }else{
                title = " "+title+" ";
            }
        }
        return title;
    }

    public final void bindHeader(GoodsGroupData groupData) {
        binding.rlTitle.setVisibility(View.VISIBLE);
        GoodsStyleConfigBean.ConfigBean config = ShopConfigLoader.getInstance().getGoodsStyle(groupData.getStyleModule());
        String icon = groupData.getHeaderIcon();
        // A group's own header icon takes priority, and the style config icon is used only when
        // the group has none.
        if (TextUtils.isEmpty(icon)) {
            icon = config.getHeaderIcon();
        }
        String bgColor = ColorUtils.getColor(config.getHeaderBgColor(), "#68C6F2");
        String borderColor = ColorUtils.getColor(config.getHeaderBorderColor(), "#DCD4FF");
        String textColor = ColorUtils.getColor(config.getHeaderTxtColor(), "#FFFFFF");
        String strokeColor = ColorUtils.getColor(config.getHeaderTxtBorderColor(), "#185F80");
        //标题颜色
        binding.tvAreaTitle.setTextColor(Color.parseColor(textColor));
        binding.tvAreaTitle.setStrokeColor(Color.parseColor(strokeColor));
        //标题背景
        GradientDrawable drawable = ShapeBuilder.create().solidColor(bgColor).cornerRadius(99f).build();
        GradientDrawable borderDrawable = ShapeBuilder.create().solidColor(borderColor).cornerRadius(99f).build();
        binding.llTitle.setBackground(borderDrawable);
        binding.llTitleContainer.setBackground(drawable);
        // Type 0 hides the header but keeps its space (INVISIBLE, not GONE). Type 1 shows text
        // with even padding. Types 2 and 3 add the icon with wider left padding. Any other value
        // keeps the header visible, with the title text and icon visibility left from an earlier
        // bind.
        switch (groupData.getTitleType()) {
            case 0:
                binding.rlTitle.setVisibility(View.INVISIBLE);
                break;
            case 1:
                // Design sizes are multiplied by the AutoLayout scale, so the padding follows the
                // screen size.
                int padding = (int) (85 * AutoLayout.getScale());
                binding.llTitleContainer.setPadding(padding, 0, padding, 0);
                binding.ivTitle.setVisibility(View.GONE);
                binding.tvAreaTitle.setStrokeText(ellipsizeTitle(groupData.getTitle()));
                break;
            case 2:
            case 3:
                binding.ivTitle.setVisibility(View.VISIBLE);
                binding.tvAreaTitle.setStrokeText(ellipsizeTitle(groupData.getTitle()));
                float right = 67 * AutoLayout.getScale();
                int left = (int) (102 * AutoLayout.getScale());
                binding.llTitleContainer.setPadding(left, 0, (int) right, 0);
                binding.llTitle.setBackground(null);
                ShopImageHelper.loadImageWithRes(binding.ivTitle, icon, R.drawable.eshop_ic_icon_header);
                break;
        }
    }

    //可见的item依次跳动
    public void startJumpAnimation() {
        if (animating){
            //禁止播放两次
        }else{
            RecyclerView.LayoutManager layoutManager = binding.rvGoods.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager){
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                animating = true;
                // Positions are read here on the calling thread before the work is handed off, so
                // the worker does not query the layout manager for them.
                int last = manager.findLastVisibleItemPosition();
                int first = manager.findFirstVisibleItemPosition();
                // jumpVisibleItems sleeps between steps, so it is passed to ThreadManager instead
                // of being run inline.
                ThreadManager.run(() -> jumpVisibleItems(first, last, manager));
            }
        }
    }

    private void jumpVisibleItems(int firstPosition, int lastPosition, LinearLayoutManager manager) {
        try {
            // Each bounce starts 100 ms after the previous one, with a sleep after every item. For
            // positions 2–5, bounces start at 0, 100, 200 and 300 ms and the loop ends at 400 ms;
            // the extra 100 ms below puts the flag reset at 500 ms, when the last 200 ms bounce
            // ends.
            for (int i = firstPosition; i <= lastPosition; i++) {
                final int position = i;
                // The view is looked up when the posted task runs, so an item scrolled out of view
                // by then may not be found.
                HandlerUtil.runOnUiThread(() -> jumpItem(manager.findViewByPosition(position)));
                Thread.sleep(animeInterval);
            }
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (totalAnimeTime >animeInterval){
            try {
                Thread.sleep(totalAnimeTime -animeInterval);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        animating = false;
    }

    private void jumpItem(View itemView){
        AnimeUtil.INSTANCE.jumpAnime(itemView,jumpHeight,totalAnimeTime);
    }

    public final void initView() {
        // The binding is inflated into this view, and the clipping is turned off so children drawn
        // outside the bounds, such as items moved during a bounce, stay visible.
        binding = RecyclerItemCommonBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setClipChildren(false);
        setClipToPadding(false);
        initTouchListener();
    }

    public final void initTouchListener() {
        // On DOWN the start point is stored; on each MOVE the total offset from it is compared. A
        // drag of dx=30, dy=10 is mostly horizontal, so alGroup's parent is told not to intercept
        // and the row scrolls; a mostly vertical drag lets the parent take over. Returning false
        // leaves the RecyclerView's own handling in place.
        binding.rvGoods.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            public float lastX;
            public float lastY;

            //控制父级view的事件分发
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                int action = e.getAction();
                float x = e.getX();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = e.getX();
                        lastY = e.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float scrollX = e.getX() - lastX;
                        float scrollY = e.getY() - lastY;
                        if (Math.abs(scrollX) > Math.abs(scrollY)) {
                            binding.alGroup.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            binding.alGroup.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }


    @Override
    public void setData(@NonNull GoodsGroupData data) {
        bindHeader(data);
        //设置数据
        if (actionListener != null) {
            // Each bind builds a new layout manager and adapter, so the row starts from a fresh
            // layout rather than reusing the previous item state.
            binding.rvGoods.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            binding.rvGoods.setHasFixedSize(true);
            binding.rvGoods.setClipToPadding(false);
            binding.rvGoods.setClipChildren(false);
            CommonGoodsAdapter commonGoodsAdapter = new CommonGoodsAdapter(data, actionListener);
            binding.rvGoods.setAdapter(commonGoodsAdapter);
        }
    }

    //不使用共享的缓存池
    public void setRecycledViewPool(RecyclerView.RecycledViewPool pool) {
    }
}
