/*
 * Shows popcorn records in a RecyclerView, one row per PopcornRecordBean. Callers either replace
 * all rows with notifyDataSetChanged(ArrayList) or append a page with
 * notifyItemRangeInserted(List). Both copy the beans into the adapter's own list, so later changes
 * to the caller's list do not reach the adapter. Each bound row shows a period line plus up to two
 * colored summary lines: one for a stake on the 酸 side (single) and one for the 甜 side (doubleX).
 * Each line is hidden when its stake is zero or less.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.bean.popcorn.PopcornRecordBean;
import com.cyverel.mixboom.utils.SpanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: PopcornRecordAdapter
 * @PackageName: com.cyverel.mixboom.ui.adapter
 * @Description: 爆米花记录适配器类
 */

public class PopcornRecordAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Owned by the adapter and never reassigned, only cleared and refilled, so getItemCount can
     * read it without a null check.
     */
    private ArrayList<PopcornRecordBean> mPopcornRecordBeans = new ArrayList<>();
    private static final String TAG = "PopcornRecordAdapter";

    public PopcornRecordAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null list is ignored and the old rows stay, while an empty list clears every row.
     */
    public void notifyDataSetChanged(ArrayList<PopcornRecordBean> data) {
        if (data != null) {
            mPopcornRecordBeans.clear();
            mPopcornRecordBeans.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the current rows, using the old size as startPos. With 20 rows and 5 new ones,
     * the insert is reported at positions 20 to 24. Null or empty input does nothing, so the
     * last-item log below always reads a non-empty list.
     */
    public void notifyItemRangeInserted(List<PopcornRecordBean> data) {
        if (data != null && data.size() > 0) {
            int startPos = mPopcornRecordBeans.size();
            mPopcornRecordBeans.addAll(data);
            Log.i(TAG, "notifyItemRangeChanged: " + mPopcornRecordBeans.get(mPopcornRecordBeans.size() - 1).toString());
            notifyItemRangeInserted(startPos, data.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        return new RvHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popcornrecord, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            RvHolder rvHolder = (RvHolder) holder;
            // Positions beyond the list are left unbound rather than throwing.
            if (mPopcornRecordBeans != null && mPopcornRecordBeans.size() > position) {
                PopcornRecordBean bean = mPopcornRecordBeans.get(position);
                // The R.string.popcorn_periods format is filled with the popcorn id first and the
                // period second.
                rvHolder.mTvPeriods.setText(String.format(mContext.getString(R.string.popcorn_periods),
                        bean.getPopcorn_id(), bean.getPeriods()));

                // A single stake is a pick of 酸. Result 1 means 酸 won, so the line reports
                // win_coins after 获得; any other result reports lose_coins after 损失. For example,
                // single 50, result 2 and lose_coins 30 show 投入50 and then 损失30米豆.
                if (bean.getSingle() > 0) {
                    SpanUtils spanUtilsS = new SpanUtils();
                    spanUtilsS.append("选择");
                    spanUtilsS.append("酸").setForegroundColor(mContext.getResources().getColor(R.color.mb_f04637));
                    spanUtilsS.append(", 结果");
                    // Any result other than 1, including 0, is shown as 甜.
                    spanUtilsS.append(bean.getResult() == 1 ? "酸" : "甜").setForegroundColor(mContext.getResources().getColor(R.color.mb_f04637));
                    spanUtilsS.append(", 投入");
                    spanUtilsS.append(String.valueOf(bean.getSingle())).setForegroundColor(mContext.getResources().getColor(R.color.mb_f04637));
                    if (bean.getResult() == 1) {
                        spanUtilsS.append("米豆, 获得");
                    } else {
                        spanUtilsS.append("米豆, 损失");
                    }
                    spanUtilsS.append(String.valueOf(bean.getResult() == 1 ? bean.getWin_coins() : bean.getLose_coins()))
                            .setForegroundColor(mContext.getResources().getColor(R.color.mb_f04637));
                    spanUtilsS.append("米豆");
                    rvHolder.mTvRemarksS.setText(spanUtilsS.create());
                    rvHolder.mTvRemarksS.setVisibility(View.VISIBLE);
                } else {
                    // Hiding is needed here because a recycled holder may still show this line
                    // from an earlier row.
                    rvHolder.mTvRemarksS.setVisibility(View.GONE);
                }

                // Mirrors the block above for the 甜 side. Here result 2 is the winning case and
                // reports win_coins; result 1 or any other value reports lose_coins.
                if (bean.getDoubleX() > 0) {
                    SpanUtils spanUtilsD = new SpanUtils();
                    spanUtilsD.append("选择");
                    spanUtilsD.append("甜").setForegroundColor(mContext.getResources().getColor(R.color.mb_f04637));
                    spanUtilsD.append(", 结果");
                    spanUtilsD.append(bean.getResult() == 1 ? "酸" : "甜").setForegroundColor(mContext.getResources().getColor(R.color.mb_f04637));
                    spanUtilsD.append(", 投入");
                    spanUtilsD.append(String.valueOf(bean.getDoubleX())).setForegroundColor(mContext.getResources().getColor(R.color.mb_f04637));
                    if (bean.getResult() == 2) {
                        spanUtilsD.append("米豆, 获得");
                    } else {
                        spanUtilsD.append("米豆, 损失");
                    }
                    spanUtilsD.append(String.valueOf(bean.getResult() == 2 ? bean.getWin_coins() : bean.getLose_coins()))
                            .setForegroundColor(mContext.getResources().getColor(R.color.mb_f04637));
                    spanUtilsD.append("米豆");
                    rvHolder.mTvRemarksD.setText(spanUtilsD.create());
                    rvHolder.mTvRemarksD.setVisibility(View.VISIBLE);
                } else {
                    // As above, a recycled holder must not keep the 甜 line of an earlier row.
                    rvHolder.mTvRemarksD.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mPopcornRecordBeans.size();
    }

    /**
     * Caches the three text views once per inflated row, so binding skips repeated findViewById
     * calls.
     */
    public class RvHolder extends RecyclerView.ViewHolder {
        private TextView mTvPeriods;
        private TextView mTvRemarksS;
        private TextView mTvRemarksD;

        public RvHolder(View itemView) {
            super(itemView);

            mTvPeriods = itemView.findViewById(R.id.tv_periods);
            mTvRemarksS = itemView.findViewById(R.id.tv_remarks_s);
            mTvRemarksD = itemView.findViewById(R.id.tv_remarks_d);
        }
    }
}
