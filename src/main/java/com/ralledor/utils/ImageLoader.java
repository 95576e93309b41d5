/*
 * Plugs Picasso into the ad SDK's image-loading hook, fetching each URL into its view.
 */
package com.ralledor.utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ixdetro.adsdk.loader.ILoaderProxy;
import com.squareup.picasso.Picasso;

/**
 * AdSDK图片加载器实现类
 */
public class ImageLoader implements ILoaderProxy {

    @Override
    public void loadImage(ImageView imageView, @Nullable String url) {
        // Null views and null or empty URLs are skipped, leaving the view untouched.
        if (imageView != null && !TextUtils.isEmpty(url)) {
            Picasso.get().load(url).into(imageView);
        }

    }

}
