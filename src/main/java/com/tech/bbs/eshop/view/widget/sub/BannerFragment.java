/*
 * Hosts the subscription banner carousel. It builds the banner list from the slide image URLs in
 * the shop config, hands it to a BannerAdapter on a ViewPager2, and starts near the middle of the
 * adapter's huge range so the loop can scroll both ways. An RxJava interval advances one page
 * every three seconds on the main thread. The timer stops while the pager is dragged or settling
 * and restarts when scrolling goes idle; it also stops on pause and when the view is destroyed,
 * and restarts on later resumes. Page changes are mapped back to real indices to drive an optional
 * indicator.
 */
package com.tech.bbs.eshop.view.widget.sub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.viewpager2.widget.ViewPager2;

import com.tech.bbs.autolayout.extensions.shape.ShapeBuilder;
import com.tech.bbs.eshop.bean.SubscribeBannerBean;
import com.tech.bbs.eshop.databinding.BannerFragmentBinding;
import com.tech.bbs.eshop.manager.ShopConfigLoader;
import com.tech.bbs.eshop.utils.EshopLogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Keep
public class BannerFragment extends BaseBindingFragment<BannerFragmentBinding> {

    private static final String TAG = "BannerFragment";
    private BannerAdapter adapter;
    private Disposable autoScrollDisposable;
    private EshopSubsBannerIndicator indicator;
    /**
     * Makes onResume skip its first call, so only later resumes restart the timer.
     */
    private boolean hasInit = false;

    @Override
    public BannerFragmentBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return BannerFragmentBinding.inflate(inflater);
    }

    /**
     * Builds a fresh list on each call, one bean per slide URL in config order.
     */
    private List<SubscribeBannerBean> getBannerInfo() {
        List<SubscribeBannerBean> list = new ArrayList<>();
        for (String url : ShopConfigLoader.getInstance().getSubscribeNavigation().getSlideImgs()) {
            SubscribeBannerBean info = new SubscribeBannerBean();
            info.setImageUrl(url);
            list.add(info);
        }
        return list;
    }

    private void startAutoScroll() {
        // Disposing any existing subscription first keeps at most one timer running, because this
        // method is called from several places.
        stopAutoScroll();
        // The first tick comes after three seconds and then every three seconds; observeOn
        // delivers ticks on the main thread, where the pager is changed.
        autoScrollDisposable = Observable.interval(3, 3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    try {
                        int currentItem = binding.viewPager.getCurrentItem();
                        // Stepping to the next index relies on the adapter's very large count, and
                        // smooth scrolling animates each step.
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
    public void initData() {
        super.initData();
        List<SubscribeBannerBean> list = getBannerInfo();
        binding.viewPager.setVisibility(View.VISIBLE);
        adapter = new BannerAdapter(list);
        binding.viewPager.setAdapter(adapter);
        // Zero or one banner uses neither looping nor the timer.
        if (adapter.getItemCount() <= 1) {
            binding.viewPager.setCurrentItem(0);
        } else {
            // Start near the middle, aligned to the first banner, so both directions can scroll
            int centerPos = adapter.getItemCount() / 2;
            // Example with 2 banners: Integer.MAX_VALUE / 2 = 1073741823, and 1073741823 % 2 = 1,
            // so the start page is 1073741822, which maps to banner 0.
            centerPos = centerPos - centerPos % list.size();
            // Passing false jumps to the start page without animation.
            binding.viewPager.setCurrentItem(centerPos, false);
            startAutoScroll();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Guards against callbacks that arrive before the adapter is set or when no
                // indicator has been attached.
                if (adapter == null || indicator == null) {
                    return;
                }
                int realPos = adapter.getRealPosition(position);
                indicator.setSelectedItem(realPos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Dragging or settling stops auto-scroll, and the idle state restarts it, so the
                // three-second wait begins again after every manual or automatic page change.
                if (state != ViewPager2.SCROLL_STATE_IDLE) {
                    stopAutoScroll();
                } else {
                    startAutoScroll();
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Applies a default shape, then turns on clipping so pages are cut to the pager's bounds
        // and outline.
        ShapeBuilder.create().applyTo(binding.viewPager);
        binding.viewPager.setClipChildren(true);
        binding.viewPager.setClipToPadding(true);
        binding.viewPager.setClipToOutline(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        if (!hasInit) {
            hasInit = true;
            return;
        }
        // Only carousels with more than one banner restart the timer on resume.
        if (adapter != null && adapter.getItemCount() > 1) {
            startAutoScroll();
        }
    }

    /**
     * Starts the indicator at item 0, which matches the aligned start page chosen in initData; an
     * empty list leaves the indicator unchanged.
     */
    public void setIndicator(EshopSubsBannerIndicator indicator) {
        this.indicator = indicator;
        if (indicator != null) {
            List<SubscribeBannerBean> list = getBannerInfo();
            if (!list.isEmpty()) {
                indicator.setItems(list.size(), 0);
            }
        }
    }
}
