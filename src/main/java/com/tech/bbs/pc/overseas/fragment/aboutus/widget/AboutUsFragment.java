/*
 * Shows the about-us page: a logo, a row of contact buttons and, unless LoginManager reports
 * enabled, privacy and user-agreement links plus a version line. onCreateView inflates the binding
 * and fills it at once. Each contact button comes from ContactInfoHelper.getContacts. A tap goes
 * through onContactItemClicked to onContactClick, which logs the type and then opens the URL in a
 * browser or an email chooser, depending on the open type. Both tap handlers first drop rapid
 * repeat clicks.
 */
package com.tech.bbs.pc.overseas.fragment.aboutus.widget;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.taldavex.magina.autolayout.util.LegacyAutoLayout;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.baseservice.BBAppHelper;
import com.tech.bbs.core.image.listener.ImageLoaderListener;
import com.tech.bbs.pc.core.helper.AgreementHelper;
import com.tech.bbs.pc.core.helper.BBImageLoader;
import com.tech.bbs.pc.core.helper.CommonHelper;
import com.tech.bbs.pc.core.manager.LoginManager;
import com.tech.bbs.pc.core.presenter.BasePresenter;
import com.tech.bbs.pc.core.widget.BaseFragment;
import com.tech.bbs.pc.overseas.fragment.aboutus.AboutUsUnit;
import com.tech.bbs.pc.overseas.fragment.aboutus.R;
import com.tech.bbs.pc.overseas.fragment.aboutus.bean.ContactBean;
import com.tech.bbs.pc.overseas.fragment.aboutus.databinding.AboutUsLayoutContactItemBinding;
import com.tech.bbs.pc.overseas.fragment.aboutus.databinding.PcFragmentAboutUsBinding;
import com.tech.bbs.pc.overseas.fragment.aboutus.helper.AboutUsTracker;
import com.tech.bbs.pc.overseas.fragment.aboutus.helper.ContactInfoHelper;
import com.tech.bbs.utils.ApkUtil;
import com.tech.bbs.utils.BBAnimatorUtil;

import java.util.List;

public class AboutUsFragment extends BaseFragment<BasePresenter<Object>> implements View.OnClickListener {
    /**
     * Set in onCreateView and read by onClick and populateContent, so both need onCreateView to
     * have run first.
     */
    private PcFragmentAboutUsBinding binding;

    @Override
    public void onClick(View view) {
        if (CommonHelper.INSTANCE.isFastClick()) {return;}
        // These two listeners are attached only when LoginManager is not enabled.
        if (view == binding.privacyText) {
            AboutUsTracker.logAction("隐私政策");
            AgreementHelper.showPrivacyAgreement(getActivity());
        } else if (view == binding.serviceText) {
            AboutUsTracker.logAction("使用协议");
            AgreementHelper.showUserAgreement(getActivity());
        }
    }

    private void onContactClick(ContactBean data) {
        if (CommonHelper.INSTANCE.isFastClick()) {return;}
        // Entries without a URL are ignored before logging, so only taps that can open something
        // are tracked.
        if (null == data || TextUtils.isEmpty(data.getUrl())) {
            return;
        }
        AboutUsTracker.logAction(data.getType());
        // Any other open mode falls through with only the log entry recorded.
        switch (data.getOpenType()) {
            case ContactBean.OpenType.OPEN_MODE_EXTERNAL:
                ApkUtil.openBrowser(data.getUrl(), 0);
                break;
            case ContactBean.OpenType.OPEN_MODE_DEFAULT:
                sendEmail(data.getUrl());
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater) {
        // The binding must exist before populateContent, which reads its views.
        binding = PcFragmentAboutUsBinding.inflate(inflater);
        populateContent();
        return binding.getRoot();
    }

    private void populateContent() {
        // Enter is logged only once per tracker instance, so recreating the fragment does not log
        // it again.
        AboutUsTracker.getInstance().logEnter();
        binding.logo.setBackgroundResource(AboutUsUnit.getLogoResId());
        List<ContactBean> contactInfo = ContactInfoHelper.getContacts();

        // Clearing existing children stops a second fill from doubling the contact buttons.
        if (binding.contactRoot.getChildCount() != 0) {
            binding.contactRoot.removeAllViews();
        }
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Buttons are appended in list order, so the on-screen order follows getContacts. An empty
        // list leaves the row empty.
        for (ContactBean contactBean : contactInfo) {
            addContactView(contactBean, layoutInflater);
        }
        // When LoginManager is enabled, the agreement links and the version line are hidden and
        // never get click listeners.
        if (LoginManager.INSTANCE.isEnable()) {
            binding.privacyLayout.setVisibility(View.GONE);
            binding.privacyText.setVisibility(View.GONE);
            binding.serviceText.setVisibility(View.GONE);
            binding.versionText.setVisibility(View.GONE);
        } else {
            // setFlags replaces all paint flags with the underline flag alone.
            binding.privacyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            binding.serviceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            binding.privacyText.setOnClickListener(this);
            binding.serviceText.setOnClickListener(this);
            // The version line joins the resource prefix and the version name directly, then a
            // space and the channel.
            String version = binding.versionText.getContext().getString(R.string.pc_common_version)
                    + BBHelper.getVersionName() + " " + BBAppHelper.getChannel();
            binding.versionText.setText(version);
        }
    }

    /**
     * The content is percent-encoded and appended as a body query. Example: content "a b" adds
     * "?body=a%20b". EXTRA_TEXT receives the raw content.
     */
    private void sendEmail(String url) {
        try {
            // ACTION_SENDTO takes its recipient from the data URI set below.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String content = AboutUsUnit.getEmailContent();
            if (!TextUtils.isEmpty(content)) {
                String encodeContent = Uri.encode(content);
                url += "?body=" + encodeContent;
                intent.putExtra(Intent.EXTRA_TEXT, content);
            }
            intent.setData(Uri.parse(url));
            // The chooser is titled Email. Any exception thrown here is only printed, and the tap
            // has no visible effect.
            startActivity(Intent.createChooser(intent, "Email"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates one contact button, loads its icon, styles it and appends it to contactRoot.
     */
    private void addContactView(ContactBean contactInfo, LayoutInflater layoutInflater) {
        AboutUsLayoutContactItemBinding item = AboutUsLayoutContactItemBinding.inflate(layoutInflater);
        // The configured image is tried first. On failure, onError loads the bundled icon for the
        // type, so an unknown type gets the email icon.
        BBImageLoader.loadImageWithListener(item.icon, contactInfo.getImage(), new ImageLoaderListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                String defaultPath = ContactInfoHelper.getIconPath(contactInfo);
                BBImageLoader.loadImageAuto(item.icon, defaultPath);
            }
        });

        // Pill-shaped white background, with a corner radius of 32 scaled dp and a 1 px scaled
        // light grey border.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(LegacyAutoLayout.scaleDp(32.0F));
        gradientDrawable.setStroke(LegacyAutoLayout.scaleToPx(1.0F), Color.parseColor("#FFDCDCDC"));
        item.layoutRoot.setBackground(gradientDrawable);
        item.nameText.setText(contactInfo.getName());
        // The lambda captures this entry, so each button reports its own contact.
        item.getRoot().setOnClickListener(view -> onContactItemClicked(contactInfo, view));
        BBAnimatorUtil.setClickScaleAndSound(item.getRoot());
        binding.contactRoot.addView(item.getRoot());
    }

    private void onContactItemClicked(@NonNull ContactBean data, View view) {
        onContactClick(data);
    }
}
