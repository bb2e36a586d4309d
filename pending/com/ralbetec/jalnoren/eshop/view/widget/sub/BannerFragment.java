/*
 * Shows the configured slide images in a ViewPager2 banner that moves forward one page every three
 * seconds and mirrors the selected page on an external dot indicator. initData builds the adapter
 * from config and starts the timer. The page-change callback stops the timer while a page is
 * dragged or settling and restarts it when idle. onPause and onDestroyView dispose the timer, and
 * onResume restarts it, so autoScrollDisposable is the one timer shared by all these paths.
 */
package com.ralbetec.jalnoren.eshop.view.widget.sub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.viewpager2.widget.ViewPager2;

import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder;
import com.ralbetec.jalnoren.eshop.bean.SubscribeBannerBean;
import com.ralbetec.jalnoren.eshop.databinding.FragmentBannerBinding;
import com.ralbetec.jalnoren.eshop.manager.ConfigManager2;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @Desc: 订阅轮播图片
 */
@Keep
public class BannerFragment extends BaseBindingFragment<FragmentBannerBinding> {
    private static final String TAG = "BannerFragment";

    /**
     * Holds the running timer and is null when no auto scroll is active, so stopAutoScroll can be
     * called any number of times.
     */
    private Disposable autoScrollDisposable;
    private BannerAdapter adapter;
    private EshopSubsBannerIndicator indicator;
    /**
     * False until the first onResume, which only sets it; later resumes restart the timer that
     * onPause stopped.
     */
    private boolean hasInit = false;


    /**
     * Builds one bean per slide image URL from the config, in config order; an empty config list
     * gives an empty list.
     */
    private List<SubscribeBannerBean> getBannerInfo() {
        List<SubscribeBannerBean> list = new ArrayList<>();
        List<String> slideImgs = ConfigManager2.getInstance().getConfig().getSlideImgs();
        for (String img : slideImgs) {
            SubscribeBannerBean item = new SubscribeBannerBean();
            item.setImageUrl(img);
            list.add(item);
        }
        return list;
    }

    private void startAutoScroll() {
        // Disposing any previous timer first keeps one subscription alive, because this is called
        // from initData, onResume and every idle scroll state.
        stopAutoScroll();
        // 每隔3秒切换到下一页
        autoScrollDisposable = Observable.interval(3, 3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(index -> {
                    try {
                        int currentItem = binding.viewPager.getCurrentItem();
                        // Moves one page forward with animation; the settling and idle states this
                        // causes go through the page-change callback, which restarts the timer.
                        binding.viewPager.setCurrentItem(currentItem + 1, true);
                    } catch (Exception e) {
                        EshopLogUtil.logException(e);
                    }
                });
    }

    private void stopAutoScroll() {
        if (autoScrollDisposable != null) {
            autoScrollDisposable.dispose();
            autoScrollDisposable = null;
        }
    }

    @Override
    public FragmentBannerBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentBannerBinding.inflate(inflater);
    }

    @Override
    public void initData() {
        super.initData();
        List<SubscribeBannerBean> banner = getBannerInfo();
        binding.viewPager.setVisibility(View.VISIBLE);
        adapter = new BannerAdapter(banner);
        binding.viewPager.setAdapter(adapter);
        if (adapter.getItemCount() > 1) {
            // Rounds half the item count down to a multiple of banner.size(), so the pager starts
            // mid-range at the first image; for example, 1000 items and 3 images give 500 - 500 %
            // 3 = 498.
            int centerPosition = (adapter.getItemCount() / 2) - (adapter.getItemCount() / 2 % banner.size());
            binding.viewPager.setCurrentItem(centerPosition, false);
            startAutoScroll();
        } else {
            binding.viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Any drag or settle stops the timer and the return to idle starts a fresh one, so
                // the next automatic move comes three seconds after the page comes to rest.
                if (state != ViewPager2.SCROLL_STATE_IDLE) {
                    stopAutoScroll();
                } else {
                    startAutoScroll();
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The adapter is null before initData and the indicator before setIndicator.
                if(adapter == null || indicator == null){
                    return;
                }
                // The adapter position is mapped to an image index first, because the indicator
                // has one dot per image.
                indicator.selectIndex(adapter.getRealPosition(position));
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Applies a ShapeBuilder shape to the pager; the three clip flags keep the pages drawn
        // inside its padding and outline.
        ShapeBuilder.create().applyTo(binding.viewPager);
        binding.viewPager.setClipChildren(true);
        binding.viewPager.setClipToPadding(true);
        binding.viewPager.setClipToOutline(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here and in onPause stops ticks from touching a hidden or destroyed pager.
        stopAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!hasInit){
            hasInit = true;
            return;
        }
        if(adapter == null){
            return;
        }
        // A banner with a single image never scrolls.
        if(adapter.getItemCount() > 1) {
            startAutoScroll();
        }
    }

    public void setIndicator(EshopSubsBannerIndicator indicator) {
        this.indicator = indicator;
        if(indicator != null){
            List<SubscribeBannerBean> banner = getBannerInfo();
            // Starts the indicator at image 0, matching the aligned start position set in
            // initData; the list is read again from config rather than from the adapter.
            if(!banner.isEmpty()) {
                indicator.setPageCount(banner.size(),0 );
            }
        }
    }
}
