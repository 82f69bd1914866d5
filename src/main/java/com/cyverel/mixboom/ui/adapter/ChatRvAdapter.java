/*
 * Shows a chat message list in a RecyclerView, turning each ChatData into one styled line in an
 * item_room_chat row. Callers can replace all messages, append a batch or append one, and each
 * path calls notifyDataSetChanged for a full redraw. onBindViewHolder picks colours by message
 * type and talking type, then builds the line with SpanUtils by chaining styles onto each appended
 * part.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.bean.other.ChatData;
import com.cyverel.mixboom.utils.SpanUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatRvAdapter extends RecyclerView.Adapter {

    private final static String TAG = "ChatRvAdapter";
    private Context mContext;
    private List<ChatData> mChatDatas = new ArrayList<>();

    public ChatRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces all messages; the two overloads below append instead, keeping earlier history.
     */
    public void notifyDataSetChangedForClear(List<ChatData> datas){
        mChatDatas.clear();
        mChatDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged(List<ChatData> datas){
        mChatDatas.addAll(datas);
        notifyDataSetChanged();
    }
    public void notifyDataSetChanged(ChatData data){
        mChatDatas.add(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RvHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (null != viewHolder) {
            RvHolder holder = (RvHolder) viewHolder;
            // Positions past the end are skipped, which leaves whatever text the recycled row
            // already held.
            if (mChatDatas.size() > position) {
                SpanUtils styledText = new SpanUtils();
                // getType() must be non-null here. actor_say and actor_boardcast messages show
                // nickname, separator and content in one colour: mb_c78aff when talking_type is 1,
                // and mb_ff8ac7 otherwise.
                if (mChatDatas.get(position).getType().equals("actor_say")
                        || mChatDatas.get(position).getType().equals("actor_boardcast")) {
                    if (mChatDatas.get(position).getTalking_type() == 1) {
                        styledText.append(mChatDatas.get(position).getNickname()).
                                setForegroundColor(mContext.getResources().getColor(R.color.mb_c78aff));

                        styledText.append(": ").
                                setForegroundColor(mContext.getResources().getColor(R.color.mb_c78aff));
                        styledText.append(mChatDatas.get(position).getContent()).
                                setForegroundColor(mContext.getResources().getColor(R.color.mb_c78aff));
                    } else {
                        styledText.append(mChatDatas.get(position).getNickname()).
                                setForegroundColor(mContext.getResources().getColor(R.color.mb_ff8ac7));

                        styledText.append(": ").
                                setForegroundColor(mContext.getResources().getColor(R.color.mb_ff8ac7));
                        styledText.append(mChatDatas.get(position).getContent()).
                                setForegroundColor(mContext.getResources().getColor(R.color.mb_ff8ac7));
                    }

                }else {
                    // Other message types put the numeric user id right after the nickname, in
                    // size x18 and its own colour, with the content in mb_ffffff. For example,
                    // nickname A, id 42 and content "hi" read as "A42: hi".
                    styledText.append(mChatDatas.get(position).getNickname()).
                            setForegroundColor(mContext.getResources().getColor(R.color.mb_ffda59));

                    styledText.append(String.valueOf(mChatDatas.get(position).getUser_id())).
                            setFontSize(mContext.getResources().getDimensionPixelSize(R.dimen.x18)).
                            setForegroundColor(mContext.getResources().getColor(R.color.mb_ffac83));

                    styledText.append(": ").
                            setForegroundColor(mContext.getResources().getColor(R.color.mb_ffda59));
                    styledText.append(mChatDatas.get(position).getContent()).
                            setForegroundColor(mContext.getResources().getColor(R.color.mb_ffffff));
                }

                holder.mTvContent.setText(styledText.create());
            }
        }
    }

    @Override
    public int getItemCount() {
        return mChatDatas.size();
    }

    /**
     * Holds the one text view that each row fills with its styled line.
     */
    public class RvHolder extends RecyclerView.ViewHolder {

        private TextView mTvContent;

        public RvHolder(View view) {
            super(view);
            this.mTvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
