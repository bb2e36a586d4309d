/*
 * Builds the About Us screen. It inflates the view binding, records a page-show event, underlines
 * the privacy and service links, sets the logo, adds one contact row per ContactBean and shows a
 * version line. Each contact row calls openLink, which either composes an email through a chooser
 * or opens a browser, depending on the bean's openType. The two agreement links go through
 * onClick. Both click paths are gated by CommonHelper's fast-click check and record an analytics
 * click before navigating.
 */
package com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.widget;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.pc.core.helper.BBImageLoader;
import com.ralbetec.jalnoren.pc.core.helper.CommonHelper;
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter;
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.AboutUsUnit;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.R;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.bean.ContactBean;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.databinding.AboutUsLayoutContactItemBinding;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.databinding.PcFragmentAboutUsBinding;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.helper.AboutUsAnalysisHelper;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.helper.AgreementHelper;
import com.ralbetec.jalnoren.pc.overseas.fragment.aboutus.helper.ContactInfoHelper;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;

import java.util.List;

public class AboutUsFragment extends BaseFragment<BasePresenter<Object>> implements View.OnClickListener {

    /**
     * Assigned in onCreateView before initView runs; initView, addItemView and onClick all read
     * it, so it must be set first.
     */
    private PcFragmentAboutUsBinding binding;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater) {
        binding = PcFragmentAboutUsBinding.inflate(inflater);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        AboutUsAnalysisHelper.get().recordShowHomePage();
        // setFlags replaces every existing paint flag with UNDERLINE_TEXT_FLAG alone rather than
        // adding it to them.
        binding.tvPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.ivLogo.setBackgroundResource(AboutUsUnit.getLogoResId());
        List<ContactBean> list = ContactInfoHelper.getContactInfoList();
        // Empties the container so it ends up holding only the rows added below, one per
        // ContactBean, in list order.
        if (binding.layoutContactRoot.getChildCount() != 0) {
            binding.layoutContactRoot.removeAllViews();
        }
        // One inflater from the fragment's context is shared by every row.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (ContactBean bean : list) {
            addItemView(bean, inflater);
        }

        binding.tvPrivacy.setOnClickListener(this);
        binding.tvService.setOnClickListener(this);

        // Prefix, version name, a space, then channel, with no separator after the prefix: prefix
        // P, name "2.1.0" and channel "gp" give "P2.1.0 gp".
        String version = binding.tvVersion.getContext().getString(R.string.pc_common_version)
                + AppContextHolder.getVersionName()
                + " "
                + BBAppHelper.getChannel();
        binding.tvVersion.setText(version);
    }

    private void addItemView(ContactBean bean, LayoutInflater inflater) {
        // Inflated without a parent; the root is attached to the container at the end of this
        // method.
        AboutUsLayoutContactItemBinding itemBinding = AboutUsLayoutContactItemBinding.inflate(inflater);
        // If the bean's image fails, the same view gets ContactInfoHelper's default image for that
        // bean, loaded with no listener, so a second failure is not handled.
        BBImageLoader.loadImage(itemBinding.ivIcon, bean.getImage(), new ImageLoaderListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                BBImageLoader.loadImage(itemBinding.ivIcon, ContactInfoHelper.getDefaultImage(bean));
            }
        });
        itemBinding.tvName.setText(bean.getName());
        // The lambda captures this row's bean, so each row opens its own contact.
        itemBinding.getRoot().setOnClickListener(view -> openLink(bean));
        BBAnimatorUtil.setClickScaleAndSound(itemBinding.getRoot());
        binding.layoutContactRoot.addView(itemBinding.getRoot());
    }

    private void openLink(ContactBean bean) {
        CommonHelper helper = CommonHelper.INSTANCE;
        // The fast-click gate runs first; then a null bean or an empty url returns without
        // recording analytics.
        if (helper.isFastClick()) return;
        if (bean == null || TextUtils.isEmpty(bean.getUrl())) return;
        //发布埋点
        AboutUsAnalysisHelper.itemClick(bean.getType());
        // openType 0 opens mail and 1 opens a browser; any other value records the click but opens
        // nothing.
        switch (bean.getOpenType()) {
            case 0:
                //打开邮箱
                openMail(bean.getUrl());
                break;
            case 1:
                //打开浏览器
                helper.openBrowser(bean.getUrl());
                break;
        }
    }


    /**
     * 打开邮箱
     */
    private void openMail(String receiver) {
        try {
            // receiver is parsed as-is into the intent data, so any scheme it needs must already
            // be in the bean's url.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String string = AboutUsUnit.getEmailContent();
            if (!TextUtils.isEmpty(string)) {
                // The body is percent-encoded once for the ?body= query appended to the receiver.
                // EXTRA_TEXT gets the plain text.
                intent.putExtra(Intent.EXTRA_TEXT, string);
                string = Uri.encode(string);
                // Example: receiver R and content "Hi there" give "R?body=Hi%20there".
                receiver = receiver + "?body=" + string;
            }
            intent.setData(Uri.parse(receiver));
            // Any exception while building or starting the chooser is printed and swallowed, so
            // the click ends with nothing shown.
            startActivity(Intent.createChooser(intent, "Email"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        // Same fast-click gate as openLink; views other than the two links fall through and
        // nothing happens.
        if (CommonHelper.INSTANCE.isFastClick()) return;
        PcFragmentAboutUsBinding binding = this.binding;
        if (view == binding.tvPrivacy) {
            //发布埋点
            AboutUsAnalysisHelper.itemClick("隐私政策");
            //隐私政策
            AgreementHelper.openPrivacyPolicy(getActivity());
        } else if (view == binding.tvService) {
            //发布埋点
            AboutUsAnalysisHelper.itemClick("使用协议");
            //使用协议
            AgreementHelper.openUserAgreement(getActivity());
        }

    }
}
