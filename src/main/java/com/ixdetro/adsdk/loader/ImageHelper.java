/*
 * Static hook for an image loader supplied by the host app. Until setImageLoader gets a non-null
 * loader, loadImage does nothing and the views keep what their layouts give them.
 */
package com.ixdetro.adsdk.loader;

import android.support.annotation.Nullable;
import android.widget.ImageView;

public final class ImageHelper {

    private static ILoaderProxy imageLoader;

    private ImageHelper() {
    }

    public static void setImageLoader(ILoaderProxy loaderProxy) {
        imageLoader = loaderProxy;
    }

    public static void loadImage(ImageView imageView, @Nullable String url) {
        if (imageLoader != null) {
            imageLoader.loadImage(imageView, url);
        }
    }
}
