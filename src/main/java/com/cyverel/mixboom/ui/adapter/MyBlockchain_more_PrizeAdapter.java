/*
 * Lists the user's daily element gains in a RecyclerView and supports paging.
 * notifyDataSetChanged(Response) replaces the rows on a first load or refresh.
 * notifyItemRangeInserted(Response) appends a later page and announces only the new range. Each
 * bound row shows a fixed title, its date and the gain with a plus sign. Taps go with the row's
 * position to the single listener, which can read the date from the row's R.id.data tag.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.element.MyElementLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's element log, one row per day. A tapped row carries its date under R.id.data.
 */
public class MyBlockchain_more_PrizeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Rows in display order; replaced or extended in place.
     */
    private List<MyElementLog> mElementLogs = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public MyBlockchain_more_PrizeAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the rows; a response without data keeps them.
     */
    public void notifyDataSetChanged(Response<ArrayList<MyElementLog>> response) {
        if (response != null && response.getData() != null) {
            mElementLogs.clear();
            mElementLogs.addAll(response.getData());
            notifyDataSetChanged();
        }
    }

    /**
     * Appends the next page after the rows already shown.
     */
    public void notifyItemRangeInserted(Response<ArrayList<MyElementLog>> response) {
        // An empty page changes nothing, so no zero-length insert is announced.
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            // The old size is the first new position, e.g. 20 rows plus a page of 10 inserts
            // positions 20 to 29.
            int size = mElementLogs.size();
            mElementLogs.addAll(response.getData());
            // Resolves to RecyclerView.Adapter's notifyItemRangeInserted(int, int), not to this
            // method, because the arguments are ints.
            notifyItemRangeInserted(size, response.getData().size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RvHolder(LayoutInflater.from(mContext).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RvHolder rvHolder = (RvHolder) holder;
        MyElementLog log = mElementLogs.get(position);
        // Every row has the same title string resource.
        rvHolder.mTvTitle.setText(R.string.lobby_element_gained);
        rvHolder.mTvTime.setText(log.getDate());
        // e.g. an element of 3.5 shows as +3.5.
        rvHolder.mTvNum.setText("+" + log.getElement());
        rvHolder.itemView.setTag(R.id.data, log.getDate());
        // The listener captures the bind position. Pages are only appended after existing rows,
        // and a replace rebinds everything, so a bound row's position stays valid.
        rvHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mElementLogs.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holds the three text views of item_record, looked up once per created row.
     */
    public class RvHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle;
        private TextView mTvTime;
        private TextView mTvNum;

        public RvHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_record_title);
            mTvTime = itemView.findViewById(R.id.tv_record_time);
            mTvNum = itemView.findViewById(R.id.tv_record_num);
        }
    }
}
