/*
 * Binds the views of the eshop_activity_main layout to typed fields. The inflate methods inflate
 * the layout and pass the root to bind. bind looks up each required child by id in a fixed order
 * and either builds the binding or throws, naming the first id it cannot find. The child under
 * eshopDetail goes through EshopActivityDetailBinding.bind, so the whole detail layout must be
 * present inside this one for bind to succeed.
 */
package com.tech.bbs.eshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.tech.bbs.eshop.R;
import com.tech.bbs.eshop.page.shop.view.ShopToTopButton;
import com.tech.bbs.eshop.view.widget.BottomView;

public final class EshopActivityMainBinding implements ViewBinding {
  @NonNull
  public final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrow3;

  @NonNull
  public final AutoRelativeLayout arrowBox;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final BottomView bottomView;

  @NonNull
  public final ShopToTopButton buttonToTop;

  /**
   * Nested binding for the detail layout embedded under the id eshopDetail; its fields, including
   * its own root, come from that subtree.
   */
  @NonNull
  public final EshopActivityDetailBinding eshopDetail;

  @NonNull
  public final ImageView gesture;

  @NonNull
  public final RecyclerView goodsInfoList;

  /**
   * Stores the references without checking them; bind supplies only views it has already found.
   */
  public EshopActivityMainBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView arrow1,
      @NonNull ImageView arrow2, @NonNull ImageView arrow3, @NonNull AutoRelativeLayout arrowBox,
      @NonNull ImageView backgroundImage, @NonNull BottomView bottomView,
      @NonNull ShopToTopButton buttonToTop, @NonNull EshopActivityDetailBinding eshopDetail,
      @NonNull ImageView gesture, @NonNull RecyclerView goodsInfoList) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.arrowBox = arrowBox;
    this.backgroundImage = backgroundImage;
    this.bottomView = bottomView;
    this.buttonToTop = buttonToTop;
    this.eshopDetail = eshopDetail;
    this.gesture = gesture;
    this.goodsInfoList = goodsInfoList;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EshopActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that parent only supplies layout params, then adds the
   * root itself when attachToParent is true; a null parent with attachToParent true fails at
   * addView.
   */
  @NonNull
  public static EshopActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eshop_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing child. For instance, a layout that holds arrow_1 through
   * bottom_view but lacks button_to_top throws with button_to_top's resource name, and no later
   * lookup runs.
   */
  @NonNull
  public static EshopActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.arrow_1;
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow_2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.arrow_3;
      ImageView arrow3 = ViewBindings.findChildViewById(rootView, id);
      if (arrow3 == null) {
        break missingId;
      }

      id = R.id.arrow_box;
      AutoRelativeLayout arrowBox = ViewBindings.findChildViewById(rootView, id);
      if (arrowBox == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      BottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.button_to_top;
      ShopToTopButton buttonToTop = ViewBindings.findChildViewById(rootView, id);
      if (buttonToTop == null) {
        break missingId;
      }

      id = R.id.eshopDetail;
      View eshopDetail = ViewBindings.findChildViewById(rootView, id);
      if (eshopDetail == null) {
        break missingId;
      }
      // The detail bind casts the found view to AutoRelativeLayout and checks its own children; a
      // missing one there throws with the detail layout's id, so control leaves without reaching
      // this method's break.
      EshopActivityDetailBinding binding_eshopDetail = EshopActivityDetailBinding.bind(eshopDetail);

      id = R.id.gesture;
      ImageView gesture = ViewBindings.findChildViewById(rootView, id);
      if (gesture == null) {
        break missingId;
      }

      id = R.id.goods_info_list;
      RecyclerView goodsInfoList = ViewBindings.findChildViewById(rootView, id);
      if (goodsInfoList == null) {
        break missingId;
      }

      // Casts the root to AutoRelativeLayout; any other root type throws ClassCastException here,
      // after all lookups have passed.
      return new EshopActivityMainBinding((AutoRelativeLayout) rootView, arrow1, arrow2, arrow3,
          arrowBox, backgroundImage, bottomView, buttonToTop, binding_eshopDetail, gesture,
          goodsInfoList);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
