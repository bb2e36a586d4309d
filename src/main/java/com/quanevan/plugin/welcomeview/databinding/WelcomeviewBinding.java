/*
 * Wraps the welcomeview layout, giving typed access to its root, a cross_al view, fourteen image
 * views, six AutoRelativeLayout containers, a MaskView, and the included pop_setting_view as its
 * own PopSettingViewBinding. inflate builds the layout, optionally attaches it, and hands it to
 * bind, which looks up every child by id in a fixed order. Each lookup must succeed before the
 * next is tried, and the first failure ends the chain and is reported by resource name. The nested
 * settings binding is resolved partway through, so its own checks run before the remaining
 * containers are looked up.
 */
package com.quanevan.plugin.welcomeview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanevan.plugin.welcomeview.R;
import com.quanevan.plugin.welcomeview.view.MaskView;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class WelcomeviewBinding implements ViewBinding {

    /**
     * Typed as plain View because bind stores the found view without a cast, so any widget with id
     * cross_al is accepted.
     */
    @NonNull
    public final View crossAl;

    @NonNull
    public final ImageView ivAnnouncement;

    @NonNull
    public final ImageView ivAnnouncementRedPoint;

    @NonNull
    public final ImageView ivGameNewTag;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final ImageView ivGirl;

    @NonNull
    public final ImageView ivMainLogo;

    @NonNull
    public final ImageView ivRate;

    @NonNull
    public final ImageView ivRobot;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivShopNewTag;

    @NonNull
    public final ImageView ivToGame;

    @NonNull
    public final ImageView ivToShop;

    @NonNull
    public final ImageView ivUpdate;

    @NonNull
    public final ImageView ivWelcomeBg;

    /**
     * Binding of the included settings panel, built by PopSettingViewBinding.bind from the view
     * found under pop_setting_view, so its image views are reached through this object rather than
     * as direct fields.
     */
    @NonNull
    public final PopSettingViewBinding popSettingView;

    @NonNull
    public final AutoRelativeLayout rlAnnouncement;

    @NonNull
    public final AutoRelativeLayout rlLeftBottom;

    @NonNull
    public final AutoRelativeLayout rlRightBottom;

    /**
     * Container found under rl_test_into_game; like every other container here, a missing one
     * stops binding with its id in the message.
     */
    @NonNull
    public final AutoRelativeLayout rlTestIntoGame;

    @NonNull
    public final AutoRelativeLayout rlToGame;

    @NonNull
    public final AutoRelativeLayout rlToShop;

    /**
     * The layout's root, cast from the view passed to bind and returned by getRoot.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    /**
     * Looked up with a cast to MaskView, so the view at v_setting_mask must be a MaskView or a
     * subclass of it.
     */
    @NonNull
    public final MaskView vSettingMask;

    /**
     * Arguments follow the lookup order in bind: root, cross_al, the fourteen image views from
     * iv_announcement to iv_welcome_bg, the settings binding, the six containers from
     * rl_announcement to rl_to_shop, then the mask; swapping two arguments of the same type would
     * bind the wrong views without any error.
     */
    private WelcomeviewBinding(@NonNull AutoRelativeLayout autoRelativeLayout, @NonNull View view, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageView9, @NonNull ImageView imageView10, @NonNull ImageView imageView11, @NonNull ImageView imageView12, @NonNull ImageView imageView13, @NonNull ImageView imageView14, @NonNull PopSettingViewBinding popSettingViewBinding, @NonNull AutoRelativeLayout autoRelativeLayout2, @NonNull AutoRelativeLayout autoRelativeLayout3, @NonNull AutoRelativeLayout autoRelativeLayout4, @NonNull AutoRelativeLayout autoRelativeLayout5, @NonNull AutoRelativeLayout autoRelativeLayout6, @NonNull AutoRelativeLayout autoRelativeLayout7, @NonNull MaskView maskView) {
        this.rootView = autoRelativeLayout;
        this.crossAl = view;
        this.ivAnnouncement = imageView;
        this.ivAnnouncementRedPoint = imageView2;
        this.ivGameNewTag = imageView3;
        this.ivGift = imageView4;
        this.ivGirl = imageView5;
        this.ivMainLogo = imageView6;
        this.ivRate = imageView7;
        this.ivRobot = imageView8;
        this.ivSetting = imageView9;
        this.ivShopNewTag = imageView10;
        this.ivToGame = imageView11;
        this.ivToShop = imageView12;
        this.ivUpdate = imageView13;
        this.ivWelcomeBg = imageView14;
        this.popSettingView = popSettingViewBinding;
        this.rlAnnouncement = autoRelativeLayout2;
        this.rlLeftBottom = autoRelativeLayout3;
        this.rlRightBottom = autoRelativeLayout4;
        this.rlTestIntoGame = autoRelativeLayout5;
        this.rlToGame = autoRelativeLayout6;
        this.rlToShop = autoRelativeLayout7;
        this.vSettingMask = maskView;
    }

    @NonNull
    public static WelcomeviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Shortcut with no parent and no attaching, so the root receives no layout parameters from
        // a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WelcomeviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false so that the returned view is the layout root itself,
        // which bind expects; the parent, if any, only supplies layout parameters until addView
        // runs.
        View inflate = layoutInflater.inflate(R.layout.welcomeview, viewGroup, false);
        if (z) {
            // Adding to the parent comes before bind, so a missing child id throws after the view
            // is already attached.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static WelcomeviewBinding bind(@NonNull View view) {
        // i is reassigned before each lookup and left alone on success, so at the throw it holds
        // the id that was not found.
        int i = R.id.cross_al;
        // Only presence is checked for cross_al; no type is required.
        View findChildViewById = ViewBindings.findChildViewById(view, i);
        if (findChildViewById != null) {
            i = R.id.iv_announcement;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.iv_announcement_red_point;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    // The two label images, iv_game_new_tag and iv_shop_new_tag, sit in the same
                    // chain as the rest, so either one missing stops binding.
                    i = R.id.iv_game_new_tag;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView3 != null) {
                        i = R.id.iv_gift;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView4 != null) {
                            i = R.id.iv_girl;
                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView5 != null) {
                                i = R.id.iv_main_logo;
                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView6 != null) {
                                    i = R.id.iv_rate;
                                    ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView7 != null) {
                                        i = R.id.iv_robot;
                                        ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView8 != null) {
                                            i = R.id.iv_setting;
                                            ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView9 != null) {
                                                i = R.id.iv_shop_new_tag;
                                                ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (imageView10 != null) {
                                                    i = R.id.iv_to_game;
                                                    ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                    if (imageView11 != null) {
                                                        i = R.id.iv_to_shop;
                                                        ImageView imageView12 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                        if (imageView12 != null) {
                                                            i = R.id.iv_update;
                                                            ImageView imageView13 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                            if (imageView13 != null) {
                                                                i = R.id.iv_welcome_bg;
                                                                ImageView imageView14 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                View findChildViewById2;
                                                                // Two checks share this condition: if iv_welcome_bg
                                                                // is missing, the && short-circuits and i stays
                                                                // R.id.iv_welcome_bg; otherwise i is set to
                                                                // R.id.pop_setting_view inside the call, so a
                                                                // missing include is reported under that id.
                                                                if (imageView14 != null && (findChildViewById2 = ViewBindings.findChildViewById(view, (i = R.id.pop_setting_view))) != null) {
                                                                    // Binding the include runs its own id checks; a
                                                                    // missing view inside it throws from
                                                                    // PopSettingViewBinding.bind with that inner id,
                                                                    // before any of the containers below are looked up.
                                                                    PopSettingViewBinding bind = PopSettingViewBinding.bind(findChildViewById2);
                                                                    // The six containers follow, each needing the one
                                                                    // before it to be found first.
                                                                    i = R.id.rl_announcement;
                                                                    AutoRelativeLayout autoRelativeLayout = (AutoRelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                    if (autoRelativeLayout != null) {
                                                                        i = R.id.rl_left_bottom;
                                                                        AutoRelativeLayout autoRelativeLayout2 = (AutoRelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (autoRelativeLayout2 != null) {
                                                                            i = R.id.rl_right_bottom;
                                                                            AutoRelativeLayout autoRelativeLayout3 = (AutoRelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                            if (autoRelativeLayout3 != null) {
                                                                                i = R.id.rl_test_into_game;
                                                                                AutoRelativeLayout autoRelativeLayout4 = (AutoRelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                                if (autoRelativeLayout4 != null) {
                                                                                    i = R.id.rl_to_game;
                                                                                    AutoRelativeLayout autoRelativeLayout5 = (AutoRelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                                    if (autoRelativeLayout5 != null) {
                                                                                        i = R.id.rl_to_shop;
                                                                                        AutoRelativeLayout autoRelativeLayout6 = (AutoRelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                                        if (autoRelativeLayout6 != null) {
                                                                                            // The mask is the last lookup, and the binding is
                                                                                            // built only when it succeeds.
                                                                                            i = R.id.v_setting_mask;
                                                                                            MaskView maskView = (MaskView) ViewBindings.findChildViewById(view, i);
                                                                                            if (maskView != null) {
                                                                                                // The root cast happens only here, after every child
                                                                                                // is found, so a root of another type shows up as
                                                                                                // ClassCastException instead of a missing-id
                                                                                                // message.
                                                                                                return new WelcomeviewBinding((AutoRelativeLayout) view, findChildViewById, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, imageView11, imageView12, imageView13, imageView14, bind, autoRelativeLayout, autoRelativeLayout2, autoRelativeLayout3, autoRelativeLayout4, autoRelativeLayout5, autoRelativeLayout6, maskView);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if iv_rate is missing, every earlier lookup succeeded and i was set to
        // R.id.iv_rate just before failing, so the message is the fixed prefix followed by the
        // full resource name ending in id/iv_rate.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return this.rootView;
    }
}
