/*
 * Binds the views of the about-us fragment layout to typed fields. bind looks up each required
 * child by id and fails with the missing view's resource name, and the inflate methods inflate the
 * layout and pass its root to bind. The root must be an AutoRelativeLayout, since bind casts it
 * without a check.
 */
package com.ralbetec.jalnoren.pc.fragment.aboutus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbetec.jalnoren.pc.fragment.aboutus.R;
import com.taldavex.magina.autolayout.widget.AutoLinearLayout;
import com.taldavex.magina.autolayout.widget.AutoRelativeLayout;
import com.taldavex.magina.autolayout.widget.AutoTextView;

/**
 * View binding for the layout pc_fragment_about_us.xml.
 */
public final class PcFragmentAboutUsBinding implements ViewBinding {
    /**
     * Held privately; getRoot returns it as a View and getRootLayout returns it as its own type.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    /**
     * Typed as a plain View, so the logo lookup needs no cast.
     */
    @NonNull
    public final View logoView;

    @NonNull
    public final AutoLinearLayout contactRoot;

    @NonNull
    public final AutoLinearLayout contentLayout;

    @NonNull
    public final AutoTextView privacyText;

    @NonNull
    public final AutoTextView serviceText;

    @NonNull
    public final AutoTextView versionText;

    private PcFragmentAboutUsBinding(@NonNull AutoRelativeLayout rootView, @NonNull View logoView,
                                     @NonNull AutoLinearLayout contactRoot,
                                     @NonNull AutoLinearLayout contentLayout,
                                     @NonNull AutoTextView privacyText,
                                     @NonNull AutoTextView serviceText,
                                     @NonNull AutoTextView versionText) {
        this.rootView = rootView;
        this.logoView = logoView;
        this.contactRoot = contactRoot;
        this.contentLayout = contentLayout;
        this.privacyText = privacyText;
        this.serviceText = serviceText;
        this.versionText = versionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public AutoRelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static PcFragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is inflated with no parent from which to build its layout
        // params.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static PcFragmentAboutUsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so leaving the block with break carries the id of
        // the first view not found to the error below.
        missingId: {
            id = R.id.ivLogo;
            View logoView = ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) {
                break missingId;
            }

            id = R.id.layoutContactRoot;
            AutoLinearLayout contactRoot = (AutoLinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (contactRoot == null) {
                break missingId;
            }

            id = R.id.rlContent;
            AutoLinearLayout contentLayout = (AutoLinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.tvPrivacy;
            AutoTextView privacyText = (AutoTextView)ViewBindings.findChildViewById(rootView, id);
            if (privacyText == null) {
                break missingId;
            }

            id = R.id.tvService;
            AutoTextView serviceText = (AutoTextView)ViewBindings.findChildViewById(rootView, id);
            if (serviceText == null) {
                break missingId;
            }

            id = R.id.tv_version;
            AutoTextView versionText = (AutoTextView)ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            // Reached only when all six views were found.
            return new PcFragmentAboutUsBinding((AutoRelativeLayout) rootView, logoView, contactRoot,
                contentLayout, privacyText, serviceText, versionText);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PcFragmentAboutUsBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root itself, which is added by
        // hand afterwards. parent must be non-null when attachToParent is true, or the addView
        // call throws.
        View root = inflater.inflate(R.layout.pc_fragment_about_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
