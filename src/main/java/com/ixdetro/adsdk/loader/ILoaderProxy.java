/*
 * Pluggable loader to which ImageHelper passes each ImageView and its image URL.
 */
package com.ixdetro.adsdk.loader;

import android.widget.ImageView;

public interface ILoaderProxy {

    void loadImage(ImageView imageView, String url);
}
