package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for the Umeng share SDK's image: an image to share, by url. */
public class UMImage {
    final String mUrl;

    public UMImage(Context context, String url) {
        mUrl = url;
    }
}
