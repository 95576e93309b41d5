/*
 * Shows the SDK's own "nova" recommend ad in a dialog over an activity. The shared instance is
 * configured by init, which stores the position's JConf and a fresh ad list from SdkInit.
 * loadInterRecommend shows the dialog only when the position is enabled, lists "nova" as a
 * platform and SdkInit.findReadyAd finds an ad. The chosen ad travels to RecommendDialog in its
 * argument Bundle and the listener is set straight on the dialog. The dialog draws the ad, turns
 * the install tap into a click and reports dismissal to the listener once.
 */
package com.ixdetro.adsdk;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdetro.adsdk.bean.NovaInfo;
import com.ixdetro.adsdk.config.JConf;
import com.ixdetro.adsdk.listener.OnInterRecommendListener;
import com.ixdetro.adsdk.loader.ImageHelper;

import java.util.List;

public final class AdInterRecommend {

    /**
     * Used both as the Bundle key for the ad and as the fragment tag for the dialog.
     */
    private static final String KEY_NOVA_INFO = "nova_info";
    private static AdInterRecommend instance = new AdInterRecommend();
    /**
     * A fresh Builder leaves enable false, so loadInterRecommend reports onAdFail until init
     * supplies a real config.
     */
    private JConf jConf = JConf.newBuilder().build();
    /**
     * Stays null until init; the disabled default config keeps findReadyAd from being reached with
     * it before then.
     */
    private List<NovaInfo> ads;

    private AdInterRecommend() {
    }

    public static AdInterRecommend get() {
        return instance;
    }

    /**
     * Reads the ad list now, so ads added to the server info later are seen only after init runs
     * again.
     */
    public void init(JConf jConf) {
        this.jConf = jConf;
        ads = SdkInit.get().getNovaAds();
    }

    public void loadInterRecommend(@NonNull FragmentActivity activity, @Nullable OnInterRecommendListener listener) {
        // The platform list must hold the exact entry "nova"; for example enable true with ["gdt",
        // "nova"] searches the ads, while ["gdt"] fails straight away.
        NovaInfo info = jConf.isEnable() && jConf.getPlatformSortData().contains("nova")
                ? SdkInit.findReadyAd(ads, NovaInfo.POS_INTER_RECOMMEND) : null;
        if (info == null) {
            if (listener != null) {
                listener.onAdFail();
            }
            return;
        }
        RecommendDialog dialog = new RecommendDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_NOVA_INFO, info);
        dialog.setArguments(args);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.sdk_dialog_fragment);
        // The listener is set on the field instead of the arguments because it cannot go into the
        // Bundle.
        dialog.listener = listener;
        dialog.show(activity.getSupportFragmentManager(), KEY_NOVA_INFO);
        // The view is recorded once the dialog has been asked to show, before the caller hears
        // onAdLoad.
        info.analysisView(NovaInfo.POS_INTER_RECOMMEND);
        if (listener != null) {
            listener.onAdLoad();
        }
    }

    /**
     * Must stay a public static class, so the fragment system can create it by reflection.
     */
    public static class RecommendDialog extends DialogFragment {

        /**
         * Cleared after the first dismissal so that onAdDismiss is reported at most once per
         * dialog.
         */
        private OnInterRecommendListener listener;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Reads back the ad that loadInterRecommend stored under KEY_NOVA_INFO.
            final NovaInfo info = (NovaInfo) getArguments().getSerializable(KEY_NOVA_INFO);
            View view = inflater.inflate(R.layout.sdk_dialog_ad_rcmd, container, false);
            ImageHelper.loadImage(view.findViewById(R.id.iv_app_icon), info.getAppIcon());
            ((TextView) view.findViewById(R.id.tv_app_title)).setText(info.getAppTitle());
            ((TextView) view.findViewById(R.id.tv_app_rank)).setText(String.valueOf(info.getAppRank()));
            ((TextView) view.findViewById(R.id.tv_app_desc)).setText(info.getAppDesc());
            view.findViewById(R.id.btn_app_install).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    info.analysisClick(NovaInfo.POS_INTER_RECOMMEND);
                    // A null listener means no OK or Cancel callback is wanted from any dialog the
                    // click opens.
                    info.handleClick(null);
                    // Dismissing goes through onDismiss, so the install tap also reports
                    // onAdDismiss.
                    dismiss();
                }
            });
            view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            return view;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (listener != null) {
                listener.onAdDismiss();
                listener = null;
            }
        }
    }
}
