/*
 * Binds the splash layout by inflating it, optionally adding it to a parent, and looking up its
 * single image child by ID, failing when that child is absent. Both inflate overloads end in bind,
 * and bind is the only place a binding object is constructed.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.R;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;

public final class LayoutSplashViewBinding implements ViewBinding {
   @NonNull
   private final AutoRelativeLayout rootView;

   @NonNull
   public final ImageView ivSplash;

   private LayoutSplashViewBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ivSplash) {
      this.rootView = rootView;
      this.ivSplash = ivSplash;
   }

   @Override
   @NonNull
   public AutoRelativeLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static LayoutSplashViewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutSplashViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // The view is inflated unattached and added just below when requested, so parent must be
      // non-null whenever attachToParent is true.
      View root = inflater.inflate(R.layout.layout_splash_view, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static LayoutSplashViewBinding bind(@NonNull View rootView) {
      int id;
      // The labelled block lets a failed lookup break out to the error path with id still holding
      // the ID that was searched for.
      missingId: {
         id = R.id.iv_splash;
         ImageView ivSplash = ViewBindings.findChildViewById(rootView, id);
         if (ivSplash == null) {
            break missingId;
         }

         // The cast requires the layout's root view to be an AutoRelativeLayout; any other root
         // type throws ClassCastException here.
         return new LayoutSplashViewBinding((AutoRelativeLayout) rootView, ivSplash);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
