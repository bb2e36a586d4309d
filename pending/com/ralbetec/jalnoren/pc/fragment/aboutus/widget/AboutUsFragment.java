/*
 * Builds the about-us screen. onCreateView inflates the binding and then calls initViews, which
 * reports the display, underlines the privacy and service links, sets the logo, adds one row per
 * contact from ContactInfoHelper and shows the version with the channel. Each contact row's click
 * goes through onContactClicked, which debounces, reports the contact's analysis name, and then
 * either composes an email or opens a link depending on the contact type. Clicks on the privacy
 * and service texts go through onClick to AgreementHelper. binding must be assigned before
 * initViews runs, because initViews and addContactItem both write into it.
 */
package com.ralbetec.jalnoren.pc.fragment.aboutus.widget;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralbetec.jalnoren.base.AppVersionInfo;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.pc.core.helper.BBImageLoader;
import com.ralbetec.jalnoren.pc.core.helper.CommonHelper;
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter;
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment;
import com.ralbetec.jalnoren.pc.fragment.aboutus.AboutUsUnit;
import com.ralbetec.jalnoren.pc.fragment.aboutus.R;
import com.ralbetec.jalnoren.pc.fragment.aboutus.bean.ContactBean;
import com.ralbetec.jalnoren.pc.fragment.aboutus.databinding.AboutUsLayoutContactItemBinding;
import com.ralbetec.jalnoren.pc.fragment.aboutus.databinding.PcFragmentAboutUsBinding;
import com.ralbetec.jalnoren.pc.fragment.aboutus.helper.AboutUsAnalysisHelper;
import com.ralbetec.jalnoren.pc.fragment.aboutus.helper.AgreementHelper;
import com.ralbetec.jalnoren.pc.fragment.aboutus.helper.ContactInfoHelper;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;

import java.util.List;

public class AboutUsFragment extends BaseFragment<BasePresenter<Object>> implements View.OnClickListener{

    private PcFragmentAboutUsBinding binding;

    // 联系方式点击事件
    private void onContactClicked(ContactBean contact) {
        // Shares the fast-click debounce with onClick, so a rapid second tap anywhere on the
        // screen is dropped.
        if (CommonHelper.INSTANCE.isFastClick()) {
            return;
        }

        // A null contact or one with empty content produces neither an analytics event nor an
        // action.
        if (null == contact || TextUtils.isEmpty(contact.getContent())) {
            return;
        }

        //关于我们，页面内容点击事件
        AboutUsAnalysisHelper.reportAboutUsClick(contact.getAnalysisName());

        int type = contact.getType();
        // Type 0 treats the content as an email URI, and type 1 opens it as a link. Any other type
        // is still reported but does nothing.
        switch (type) {
            case 0: // 邮箱
                sendEmail(contact.getContent());
                break;
            case 1:
                CommonHelper.INSTANCE.openLink(contact.getContent());
                break;
            default:
                break;
        }
    }

    private void addContactItem(ContactBean contact, LayoutInflater inflater) {
        AboutUsLayoutContactItemBinding itemBinding = AboutUsLayoutContactItemBinding.inflate(inflater);
        BBImageLoader.loadImage(itemBinding.iconView, contact.getIconUrl(), new ImageLoaderListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        // On load failure the row falls back to a default icon chosen for this
                        // contact; on success the loaded image is kept.
                        BBImageLoader.loadResource(itemBinding.iconView, ContactInfoHelper.getDefaultIcon(contact));
                    }
                }
        );
        itemBinding.nameText.setText(contact.getTitle());
        //item的点击
        itemBinding.getRootLayout().setOnClickListener(v -> onContactItemClick(contact, v));

        // 点击缩放
        BBAnimatorUtil.setClickScaleAndSound(itemBinding.getRootLayout());
        // Rows are appended to contactRoot in list order.
        binding.contactRoot.addView(itemBinding.getRootLayout());
    }

    private void onContactItemClick(ContactBean contact, View v){
        onContactClicked(contact);
    }

    /**
     * Builds an ACTION_SENDTO intent from the contact's content. A non-empty summary is added as
     * the mail body, both in the URI and as EXTRA_TEXT.
     */
    private void sendEmail(String url) {
        try {
            Intent i = new Intent(Intent.ACTION_SENDTO);
            Uri uri = Uri.parse(url);
            String summary = AboutUsUnit.getSummary();
            if (!TextUtils.isEmpty(summary)) {
                if (uri.isOpaque()) {
                    uri = Uri.parse(url + (url.contains("?") ? "&" : "?") + "body=" + Uri.encode(summary));
                } else {
                    Uri.Builder uriBuilder = uri.buildUpon();
                    uriBuilder.appendQueryParameter("body", summary);
                    uri = uriBuilder.build();
                }
                i.putExtra(Intent.EXTRA_TEXT, summary);
            }
            i.setData(uri);
            // The chooser is titled "Email". Any failure, such as no app handling the intent, is
            // printed and swallowed.
            startActivity(Intent.createChooser(i, "Email"));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void initViews(){
        AboutUsAnalysisHelper.getInstance().reportShowOnce();
        binding.privacyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.serviceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.logoView.setBackgroundResource(AboutUsUnit.getLogoResId());
        List<ContactBean> list = ContactInfoHelper.getContactList();
        // Clears earlier rows so that running this again on the same binding does not duplicate
        // the contacts.
        if ( binding.contactRoot.getChildCount() != 0) {
            binding.contactRoot.removeAllViews();
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (ContactBean bean : list) {
            addContactItem(bean, inflater);
        }

        binding.privacyText.setOnClickListener(this);
        binding.serviceText.setOnClickListener(this);
        // Joins the version prefix resource, the version name, a space and the channel into one
        // label.
        String version = binding.versionText.getContext().getString(R.string.pc_common_version)
                + AppVersionInfo.getVersionName() + " " + BBAppHelper.getChannel();
        binding.versionText.setText(version);
    }

    @Override
    public void onClick(View v) {
        if (CommonHelper.INSTANCE.isFastClick()) {
            return;
        }
        // Matches the clicked view by identity against the two bound text views.
        if (v == binding.privacyText) {
            //关于我们，页面内容点击事件
            AboutUsAnalysisHelper.reportAboutUsClick("隐私政策");
            AgreementHelper.openPrivacyPolicy(getActivity());
        } else if (v == binding.serviceText) {
            //关于我们，页面内容点击事件
            AboutUsAnalysisHelper.reportAboutUsClick("使用协议");
            AgreementHelper.openUserAgreement(getActivity());
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater) {
        binding = PcFragmentAboutUsBinding.inflate(inflater);
        initViews();
        return binding.getRootLayout();
    }
}
