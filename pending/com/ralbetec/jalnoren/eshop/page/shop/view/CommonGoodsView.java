/*
 * Shows one goods group as a capsule header above a horizontal RecyclerView of goods cards.
 * setData builds the header from the group data and its style config. When an action callback was
 * given, it then installs a new horizontal LinearLayoutManager and CommonGoodsAdapter. A touch
 * listener stops the scroll container's parent from taking horizontal swipes. playJumpAnimation
 * staggers a jump over the visible cards from a worker thread and posts each jump to the UI
 * thread; isAnimating blocks a second run until the first has finished.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view;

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

import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.bean.config.GoodsStyleConfigBean;
import com.ralbetec.jalnoren.eshop.bean.home.GoodsGroupData;
import com.ralbetec.jalnoren.eshop.databinding.CommonGoodsBinding;
import com.ralbetec.jalnoren.eshop.manager.ConfigManager2;
import com.ralbetec.jalnoren.eshop.manager.ImageLoader;
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionCallback;
import com.ralbetec.jalnoren.eshop.page.shop.adapter.common.CommonGoodsAdapter;
import com.ralbetec.jalnoren.eshop.utils.AnimeUtil;
import com.ralbetec.jalnoren.eshop.utils.ColorUtils;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.taldavex.magina.autolayout.AutoLayout;

//商品列表
public class CommonGoodsView extends BaseGoodsGroupView {
    /**
     * Passed unchanged to AnimeUtil.jumpAnime.
     */
    public final int jumpDistance = 50; // 跳动距离
    /**
     * Milliseconds, as animateVisibleItems sleeps on it together with itemDelay.
     */
    public final int animeDuration = 200; // 动画时长
    public final Long itemDelay = 100L; // item间延迟

    public CommonGoodsBinding binding;
    /**
     * Action callback handed to each CommonGoodsAdapter. When it is null, setData draws only the
     * header and leaves the list without an adapter.
     */
    public final GoodsActionCallback adapter;
    /**
     * Set to true on the calling thread in playJumpAnimation and set back to false on the worker
     * thread at the end of animateVisibleItems.
     */
    public boolean isAnimating = false;

    public CommonGoodsView(@NonNull Context context, GoodsActionCallback bindActionListener) {
        super(context);
        this.adapter = bindActionListener;
        initView();
    }

    /**
     * Runs on a ThreadManager worker. It posts one jump per position and sleeps itemDelay between
     * posts, then waits out the last jump. For visible positions 2 to 5, four jumps start about 0,
     * 100, 200 and 300 ms in, and the flag clears near 500 ms.
     */
    private void animateVisibleItems(int firstVisible, int lastVisible, LinearLayoutManager layoutManager) {
        try {
            // 遍历当前所有可见的item
            for (int i = firstVisible; i <= lastVisible; i++) {
                final int position = i;
                // 在UI线程执行动画
                HandlerUtil.runOnUiThread(() -> {
                    // The view is looked up when the post runs. A card that has left the screen by
                    // then returns null and is skipped.
                    View itemView = layoutManager.findViewByPosition(position);
                    if (itemView != null) {
                        jumpView(itemView);
                    }
                });

                // 延迟，让动画形成流动效果
                Thread.sleep(itemDelay);
            }

        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // With the defaults this sleeps 200 - 100 = 100 ms more, so the last jump, started one
        // delay earlier, has run its full duration.
        if (animeDuration > itemDelay) {
            try {
                Thread.sleep(animeDuration - itemDelay);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }

        // 动画结束，重置标志位
        isAnimating = false;
    }

    private void jumpView(View view) {
        AnimeUtil.INSTANCE.jumpAnime(view, jumpDistance, animeDuration);
    }

    public static CommonGoodsBinding getBinding(CommonGoodsView view){
        return view.binding;
    }

    /**
     * With clipping off, jumping cards can draw outside this view's bounds.
     */
    public final void initView() {
        binding = CommonGoodsBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setClipChildren(false);
        setClipToPadding(false);
        addTouchListener();
    }

    public final void addTouchListener() {
        binding.recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private float startX, startY;

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = e.getX();
                        startY = e.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveX = e.getX() - startX;
                        float moveY = e.getY() - startY;
                        boolean isHorizontalScroll = Math.abs(moveX) > Math.abs(moveY);
                        // A move with |dx| > |dy| asks the parent not to intercept, so the list
                        // keeps the swipe; for example dx=30 and dy=10 gives true. A more vertical
                        // move hands interception back. Returning false means this listener never
                        // consumes the gesture.
                        binding.scrollContainer.getParent().requestDisallowInterceptTouchEvent(isHorizontalScroll);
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
    public boolean hasPartialLastItem() {
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
            int lastCompletelyVisible = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            return lastVisible != lastCompletelyVisible;
        }
        return false;
    }

    /**
     * The header icon falls back to the style config's icon when the data has none. Each colour
     * falls back to a fixed hex value through ColorUtils.getColor.
     */
    public final void updateHeader(GoodsGroupData data) {
        binding.headerLayout.setVisibility(View.VISIBLE);
        GoodsStyleConfigBean.ConfigBean goodsStyleBean = ConfigManager2.getInstance().getStyleConfig(data.getStyleModule());
        String headerIcon = data.getHeaderIcon();
        if (TextUtils.isEmpty(headerIcon)) {
            headerIcon = goodsStyleBean.getHeaderIcon();
        }

        String headerBgColor = ColorUtils.getColor(goodsStyleBean.getHeaderBgColor(), "#68C6F2");
        String headerBorderColor = ColorUtils.getColor(goodsStyleBean.getHeaderBorderColor(), "#DCD4FF");
        String headerTxtColor = ColorUtils.getColor(goodsStyleBean.getHeaderTxtColor(), "#FFFFFF");
        String headerTxtBorderColor = ColorUtils.getColor(goodsStyleBean.getHeaderTxtBorderColor(), "#185F80");

        binding.titleView.setTextColor(Color.parseColor(headerTxtColor)); // 设置文字颜色
        binding.titleView.setStrokeColor(Color.parseColor(headerTxtBorderColor));// 设置描边颜色

        GradientDrawable bgDrawable = ShapeBuilder.create()
                .solidColor(headerBgColor)
                .cornerRadius(99f) // 胶囊形状
                .build();
        // The border capsule goes on headerBorder behind the coloured headerContainer. Title types
        // 2 and 3 remove it again.
        GradientDrawable borderDrawable = ShapeBuilder.create()
                .solidColor(headerBorderColor)
                .cornerRadius(99f) // 胶囊形状
                .build();

        binding.headerBorder.setBackground(borderDrawable);
        binding.headerContainer.setBackground(bgDrawable);


        int titleType = data.getTitleType(); // 0. 不显示标题，1.默认标题，2、3.显示icon样式

        // Type 0 hides the header but keeps its space, because it uses INVISIBLE. Any value not
        // listed leaves the header visible with the colours above, but sets no padding, icon or
        // title text.
        switch (titleType) {
            case 0:
                binding.headerLayout.setVisibility(INVISIBLE);
                break;
            case 1:
                // Scaled by AutoLayout's factor and truncated to int; at scale 1.5 the result is
                // 127 px on each side.
                float padding = AutoLayout.getScale() * 85f;
                binding.headerContainer.setPadding((int) padding, 0, (int) padding, 0);
                binding.iconView.setVisibility(View.GONE);
                binding.titleView.setStrokeText(formatTitle(data.getTitle()));

                break;
            case 2:
            case 3:
                binding.iconView.setVisibility(View.VISIBLE);
                binding.titleView.setStrokeText(formatTitle(data.getTitle()));
                float iconPadding = AutoLayout.getScale() * 102f;
                float textPadding = AutoLayout.getScale() * 67f;

                binding.headerContainer.setPadding((int) iconPadding, 0, (int) textPadding, 0);

                binding.headerBorder.setBackground(null);
                // Loads the header icon chosen above, with the bundled header drawable passed to
                // the loader.
                ImageLoader.load(binding.iconView, headerIcon, R.drawable.eshop_ic_icon_header);
                break;
        }
    }

    /**
     * Pads the title with a space on each side. Text over 15 characters is cut to 15 and followed
     * by "... ", so "Limited time bundle pack" becomes " Limited time bu... ". Null or empty input
     * comes back unchanged.
     */
    public final String formatTitle(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (content.length() > 15) {
                return " " + content.substring(0, 15) + "... ";
            } else {
                return " " + content + " ";
            }
        }
        return content;
    }


    @Override
    public void setData(@NonNull GoodsGroupData data) {
        updateHeader(data);
        if (adapter != null) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Tells the RecyclerView that adapter changes do not change its own size.
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.setClipToPadding(false); // 允许子View显示在内边距区域
            binding.recyclerView.setClipChildren(false); // 关键：允许子View超出边界绘制
            // 设置适配器
            CommonGoodsAdapter goodAdapter = new CommonGoodsAdapter(data, adapter);
            binding.recyclerView.setAdapter(goodAdapter);
        }
    }


    public void setRecycledViewPool(RecyclerView.RecycledViewPool pool) {
        // 如需共享ViewPool可在此添加
    }

    /**
     * Returns at once while a run is in progress. The positions are read on the calling thread
     * before the handoff. With no items shown both positions are -1, so one post finds no view and
     * the flag clears after about 200 ms. If the manager is not linear, nothing starts and the
     * flag stays false.
     */
    public void playJumpAnimation() {
        if (isAnimating) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            isAnimating = true;
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

            ThreadManager.run(() -> {
                animateVisibleItems(firstVisibleItem, lastVisibleItem, linearLayoutManager);
            });
        }
    }


}
