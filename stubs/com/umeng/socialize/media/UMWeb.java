package com.umeng.socialize.media;

/** Stand-in for the Umeng share SDK's web page to share: url, title, description, thumbnail. */
public class UMWeb {
    final String mUrl;
    String mTitle;
    String mDescription;
    UMImage mThumb;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
