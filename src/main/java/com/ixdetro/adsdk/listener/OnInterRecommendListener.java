/*
 * AdInterRecommend callbacks: dialog shown, nothing ready to show, and dialog dismissed.
 */
package com.ixdetro.adsdk.listener;

public interface OnInterRecommendListener {

    void onAdLoad();

    void onAdFail();

    void onAdDismiss();
}
