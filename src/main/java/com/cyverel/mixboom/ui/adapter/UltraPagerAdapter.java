/*
 * Feeds a ViewPager with one image page per ImagesListByTagBean, loading each image URL with Glide
 * into a centre-cropped ImageView. Pages are built in instantiateItem and added to the container,
 * then removed in destroyItem. The page view itself serves as the key object, which
 * isViewFromObject matches by identity.
 */
package com.cyverel.mixboom.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.bean.pbl.ImagesListByTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: UltraPagerAdapter
 * @PackageName: com.cyverel.mixboom.ui.adapter
 */

public class UltraPagerAdapter extends PagerAdapter {
    private List<ImagesListByTagBean> mImagesList = new ArrayList<>();
    private boolean isMultiScr;

    public UltraPagerAdapter(boolean isMultiScr) {
        this.isMultiScr = isMultiScr;
    }

    /**
     * Replaces every page. The list must be non-null, since addAll throws on null; an empty list
     * leaves a pager with no pages.
     */
    public void notifyDataSetChanged(List<ImagesListByTagBean> imagesListByTagBeans) {
        mImagesList.clear();
        mImagesList.addAll(imagesListByTagBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mImagesList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, so the page is attached to the container explicitly a few
        // lines below.
        LinearLayout view = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_starstore_viewpager,null);
        Glide.with(container.getContext()).load(mImagesList.get(position).getImage_url()).centerCrop().into((ImageView) view.findViewById(R.id.image));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
