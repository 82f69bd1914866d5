/*
 * Lists the user's prize fragments with three actions per row: compose, exchange for coins and
 * summon with stars. refresh and notifyDataSetChanged(list) replace the rows and loadmore appends
 * to mFragmentsBeans. getView binds the image, a title built from the device id and the two button
 * labels, then attaches fresh click listeners on every bind. Compose starts
 * MyPrizeSpecificationSelectionActivity itself, while the star and coin buttons hand the bean to
 * the two abstract methods a subclass implements.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.bean.ucenter.FragmentsBean;
import com.cyverel.mixboom.ui.activity.MyPrizeSpecificationSelectionActivity;

import java.util.ArrayList;

/**
 * List adapter for the user's prize fragments. The compose button opens spec selection for the
 * machine's prize (Type 2); subclasses decide what the star and coin buttons do.
 */
public abstract class FragmentsCompaseAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Rows shown. The click listeners read from this list, so it must still hold the row's
     * position when a button is tapped.
     */
    private ArrayList<FragmentsBean> mFragmentsBeans = new ArrayList<>();

    public FragmentsCompaseAdapter(Context context) {
        super();
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void notifyDataSetChanged(ArrayList<FragmentsBean> fragmentsBeans) {
        mFragmentsBeans.clear();
        mFragmentsBeans.addAll(fragmentsBeans);
        notifyDataSetChanged();
    }

    public void refresh(ArrayList<FragmentsBean> fragmentsBeans) {
        mFragmentsBeans.clear();
        mFragmentsBeans.addAll(fragmentsBeans);
        notifyDataSetChanged();
    }

    /**
     * Appends the next page after the rows already shown.
     */
    public void loadmore(ArrayList<FragmentsBean> fragmentsBeans) {
        mFragmentsBeans.addAll(fragmentsBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFragmentsBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mFragmentsBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its five child views are kept in a ViewHolder tag; a recycled
        // row reuses them.
        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.item_fragments_compose, null);
            holder.mImg = (ImageView) view.findViewById(R.id.fragments_img);
            holder.mTitle = (TextView) view.findViewById(R.id.fragments_title);
            holder.mBtnCompose = (TextView) view.findViewById(R.id.my_fragments_compose);
            holder.mBtnCoin = (TextView) view.findViewById(R.id.my_fragments_coin);
            holder.mBtnStar = (TextView) view.findViewById(R.id.my_fragments_star);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        FragmentsBean bean = mFragmentsBeans.get(position);
        Glide.with(mContext).load(bean.getProduct_image()).into(holder.mImg);
        // The title is the device id followed by a fixed suffix; the coin and star labels put the
        // bean's coin_num and star_num between fixed words.
        holder.mTitle.setText(bean.getDevice_id() + "号机碎片");
        holder.mBtnCoin.setText("兑换" + bean.getCoin_num() + "米豆");
        holder.mBtnStar.setText("召唤" + bean.getStar_num() + "星尘");
        // The listeners look the bean up at click time through the row's position.
        holder.mBtnCompose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries Type 2 and the bean under the FragmentsBean key, so the bean
                // must be of a type that putExtra accepts as an extra.
                Intent intent = new Intent(mContext, MyPrizeSpecificationSelectionActivity.class);
                intent.putExtra("Type", 2);
                intent.putExtra("FragmentsBean", mFragmentsBeans.get(position));
                mContext.startActivity(intent);
            }
        });
        holder.mBtnStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called on each star click, with the bean at this row.
                setOnStarClickListener(mFragmentsBeans.get(position));
            }
        });
        holder.mBtnCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coin button goes to setOnMixClickListener with the same bean lookup.
                setOnMixClickListener(mFragmentsBeans.get(position));
            }
        });
        return view;
    }

    /**
     * Called by a row's star button with that row's bean; the subclass decides what follows.
     */
    public abstract void setOnStarClickListener(FragmentsBean fragmentsBean);

    public abstract void setOnMixClickListener(FragmentsBean fragmentsBean);

    static class ViewHolder {
        ImageView mImg;
        TextView mTitle;
        TextView mBtnCompose;
        TextView mBtnCoin;
        TextView mBtnStar;
    }
}
