/*
 * Turns a list of strings into the rows of a drop-down list, one TextView per row. setCheckItem
 * records a single checked position and asks the list to redraw, and getView then paints that row
 * in the accent colour and every other row in the plain text colour.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyverel.mixboom.R;

import java.util.List;

/**
 * Choices of a drop-down menu, one text per row. The checked row is drawn in the accent colour.
 */
public class GirdDropDownAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;
    private int mCheckItemPosition = 0;

    public GirdDropDownAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    /**
     * There is no range check, so a position outside the list (for example -1) leaves every row in
     * the plain colour.
     */
    public void setCheckItem(int position) {
        mCheckItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gird_drop_down, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.text);
        text.setText(mList.get(position));
        // The colour is set on every call because a recycled row may still carry the accent colour
        // from another position.
        text.setTextColor(mContext.getResources().getColor(position == mCheckItemPosition ? R.color.lobby_accent : R.color.lobby_text));
        return convertView;
    }
}
