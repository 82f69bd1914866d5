/*
 * Builds the home lobby's recommended-game list for a RecyclerView by flattening up to five
 * sections (jackpot, scratch, doll machine, popcorn, push coin) into one list of title rows, each
 * followed by that section's item rows. notifyDataSetChanged(CompRecommBean, ActorInfoBean) first
 * runs itemCount(), which keeps only sections with a non-empty title and list, counts their rows
 * and gives each kept section a distinct sort position. It then runs dealData(), which reads those
 * positions to rebuild topBeans in ascending sort order. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all use the itemType stamped on each entry: 0 for titles and 1 to 5 for section
 * items. Clicks go to one OnItemClickListener, and the clicked view carries the row's bean and the
 * actor info as tags.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.bean.coin.PushCoinBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ActorInfoBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.CompRecommBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.DollMachineBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.JackpotBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.ScratchBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.TopBean;
import com.cyverel.mixboom.sdk.base.bean.livlobby.TopTitle;
import com.cyverel.mixboom.sdk.base.bean.popcorn.PopCornBean;
import com.cyverel.mixboom.ui.adapter.viewholder.HVRvHolder;
import com.cyverel.mixboom.utils.LogUtil;
import com.cyverel.mixboom.utils.TouchAlphaUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HVCompRecommRvAdapter extends RecyclerView.Adapter {
    private final static String TAG = HVCompRecommRvAdapter.class.getSimpleName();
    /**
     * Used to inflate every row layout, to own the Glide image requests and to resolve string
     * resources.
     */
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Kept from the last notifyDataSetChanged call, because itemCount() reads this field rather
     * than taking a parameter.
     */
    private CompRecommBean mCompRecommBean;
    /**
     * May be null; binding then sets no R.id.actor tag on icons and price fields.
     */
    private ActorInfoBean mActorInfoBean;
    /**
     * Row count that getItemCount() reports. It is cached from itemCount() rather than read from
     * topBeans, so it changes only when notifyDataSetChanged(CompRecommBean, ActorInfoBean) runs.
     */
    private int mCount = 0;
    /**
     * Maps a section's sort position to its kind (0, 1, 2, 3 or 11). It is cleared and refilled on
     * every dealData().
     */
    private HashMap<Integer, Integer> kindBySortPos = new HashMap<>();
    /**
     * Flattened rows in display order: a TopTitle, then that section's items, for each section in
     * turn. getItemViewType, itemTypePos and onBindViewHolder index into it by adapter position.
     */
    private ArrayList<TopBean> topBeans = new ArrayList<>();
    /**
     * The sort position of each section, or -1 when that section did not pass the checks in the
     * last itemCount(). They are reset to -1 at the start of each itemCount().
     */
    private int jackPotPos = -1;
    private int scratchPos = -1;
    private int dollmachinePos = -1;
    private int popCornPos = -1;
    private int pushCoinPos = -1;

    /**
     * Both the itemType of title rows and their view type; section items use 1 to 5, so the two
     * never clash.
     */
    private static final int MSG_TITLE = 0;

    public HVCompRecommRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * The order matters. itemCount() fills the five position fields that dealData() reads. mCount
     * must also be set before the base notifyDataSetChanged() makes RecyclerView ask
     * getItemCount(). The log line calls toString() on compRecommBean, so the bean must be
     * non-null; a null bean throws before anything is stored.
     */
    public void notifyDataSetChanged(CompRecommBean compRecommBean, ActorInfoBean actorInfoBean) {
        LogUtil.i(TAG, "notifyDataSetChanged: compRecommBean.toString() = " + compRecommBean.toString());
        mCompRecommBean = compRecommBean;
        mActorInfoBean = actorInfoBean;
        mCount = itemCount();
        dealData(compRecommBean);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds topBeans from the positions left by the last itemCount(), so calling it on its own
     * before itemCount() would use stale or all -1 positions.
     */
    private void dealData(CompRecommBean compRecommBean) {
        //清空数据
        topBeans.clear();
        kindBySortPos.clear();

        // The highest sort position in use bounds the loop below. If every section was skipped,
        // the value stays -1 and the loop only visits -1, which has no entry.
        int valueJp = Math.max(jackPotPos, scratchPos);
        int valueJS = Math.max(valueJp, dollmachinePos);
        int valueJSD = Math.max(valueJS, popCornPos);
        int valueJSDP = Math.max(valueJSD, pushCoinPos);

        int maxSortPos = valueJSDP;

        // sort position -> section kind
        kindBySortPos.put(jackPotPos, 0);
        kindBySortPos.put(scratchPos, 1);
        kindBySortPos.put(dollmachinePos, 2);
        kindBySortPos.put(popCornPos, 3);
        kindBySortPos.put(pushCoinPos, 11);
        // -1 marks a section that was not counted in itemCount().
        kindBySortPos.remove(-1);

        // Walking positions upward puts the sections in sort order and skips gaps. Example:
        // jackpot 0, scratch skipped, doll machine 3 and popcorn 1 yield jackpot, popcorn, then
        // doll machine.
        for (int i=-1; i<=maxSortPos; i++) {
            if (kindBySortPos.get(i) == null) {
                continue;
            }

            // A new TopTitle is made for each position because the object itself is stored in
            // topBeans.
            TopTitle title = new TopTitle();
            switch (kindBySortPos.get(i)) {
                case 0://JP
                    CompRecommBean.TopJackpotBean topJackpotBean = compRecommBean.getTop_jackpot();
                    // itemCount() only gives a position to a section whose bean and list are
                    // non-null, so for a mapped kind this check passes and the list loop has data.
                    if (topJackpotBean != null) {
                        title.setItemType(MSG_TITLE);
                        title.setTopTitle(topJackpotBean.getTitle());
                        // The negative title type tells the title row's click handler which
                        // section's "more" callback to fire (-1 through -5).
                        title.setTopTitleType(-1);
                        topBeans.add(title);
                        // pos is the index of the first item row, just after the title. It is
                        // stored on each item and read back by itemTypePos(). Example: jackpot (2
                        // items) then scratch (3 items) gives [title, jp, jp, title, s, s, s], so
                        // jackpot items get 1 and scratch items get 4.
                        int pos = topBeans.size();
                        List<JackpotBean> jackpotBeanList = topJackpotBean.getList();
                        for (JackpotBean bean : jackpotBeanList) {
                            // Item type 1 selects the image-only jackpot layout in
                            // onCreateViewHolder.
                            bean.setItemType(1);
                            bean.setItemTypePos(pos);
                            topBeans.add(bean);
                        }
                    }
                    break;
                case 1://刮刮乐
                    CompRecommBean.TopScratchBean topScratchBean = compRecommBean.getTop_scratch();
                    if (topScratchBean != null) {
                        title.setItemType(MSG_TITLE);
                        title.setTopTitle(topScratchBean.getTitle());
                        // Same pattern as the jackpot case, with title type -2 and item type 2.
                        title.setTopTitleType(-2);
                        topBeans.add(title);
                        int pos = topBeans.size();
                        List<ScratchBean> scratchBeanList = topScratchBean.getList();
                        for (ScratchBean bean : scratchBeanList) {
                            bean.setItemType(2);
                            bean.setItemTypePos(pos);
                            topBeans.add(bean);
                        }
                    }
                    break;
                case 2://娃娃机
                    CompRecommBean.TopDollmachineBean topDollmachineBean = compRecommBean.getTop_dollmachine();
                    if (topDollmachineBean != null) {
                        title.setItemType(MSG_TITLE);
                        title.setTopTitle(topDollmachineBean.getTitle());
                        // Title type -3 and item type 3; doll machine rows share the default
                        // machine layout with scratch rows.
                        title.setTopTitleType(-3);
                        topBeans.add(title);
                        int pos = topBeans.size();
                        List<DollMachineBean> dollMachineBeanList = topDollmachineBean.getList();
                        for (DollMachineBean bean : dollMachineBeanList) {
                            bean.setItemType(3);
                            bean.setItemTypePos(pos);
                            topBeans.add(bean);
                        }
                    }
                    break;
                case 3://游戏机
                    CompRecommBean.TopPopCornBean topPopCornBean = compRecommBean.getTop_popcorn();
                    if (topPopCornBean != null) {
                        title.setItemType(MSG_TITLE);
                        title.setTopTitle(topPopCornBean.getTitle());
                        // Title type -4 and item type 4, which selects the popcorn layout.
                        title.setTopTitleType(-4);
                        topBeans.add(title);
                        int pos = topBeans.size();
                        List<PopCornBean> popCornBeanList = topPopCornBean.getList();
                        for (PopCornBean bean : popCornBeanList) {
                            bean.setItemType(4);
                            bean.setItemTypePos(pos);
                            topBeans.add(bean);
                        }
                    }
                    break;
                case 11://推币机
                    CompRecommBean.TopPushCoinBean topPushCoinBean = compRecommBean.getTop_coinpusher();
                    if (topPushCoinBean != null) {
                        title.setItemType(MSG_TITLE);
                        title.setTopTitle(topPushCoinBean.getTitle());
                        // Kind 11 maps to title type -5 and item type 5, the push coin layout.
                        title.setTopTitleType(-5);
                        topBeans.add(title);
                        int pos = topBeans.size();
                        List<PushCoinBean> pushCoinBeanList = topPushCoinBean.getList();
                        for (PushCoinBean bean : pushCoinBeanList) {
                            bean.setItemType(5);
                            bean.setItemTypePos(pos);
                            topBeans.add(bean);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The type comes from getItemViewType. Types 2 and 3 fall to the default machine layout, and
     * so does -1, which is returned for positions past the end of topBeans.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder viewHolder;
        switch (type) {
            case 1://jackPot
                viewHolder = new HVRvHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_rv_img, viewGroup, false), HVRvHolder.TYPE_IMAGE);
                break;
            case 4://popcorn
                viewHolder = new HVRvHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_rv2, viewGroup, false), HVRvHolder.TYPE_POPCORN);
                break;
            case 5://pushcoin
                viewHolder = new HVRvHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_rv3, viewGroup, false), HVRvHolder.TYPE_PUSHCOIN);
                break;
            case MSG_TITLE://title
                viewHolder = new HVRvHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_rv_title, viewGroup, false), HVRvHolder.TYPE_TITLE);
                break;
            default://scratch, dollmachine
                viewHolder = new HVRvHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_rv, viewGroup, false), HVRvHolder.TYPE_MACHINE);
                break;
        }
        return viewHolder;
    }

    /**
     * Each case checks the bounds and the entry's class before casting, so a row whose type and
     * bean disagree is left unbound instead of throwing ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }
        HVRvHolder holder = (HVRvHolder)viewHolder;
        int type = getItemViewType(position);
        switch (type) {
            case 1://jackPot
                // The jackpot row only shows a cover image. The jackpot id and title travel as
                // view tags, so the click callback can read them from the view.
                if (topBeans.size() > position && topBeans.get(position) instanceof JackpotBean) {
                    Glide.with(mContext).load(((JackpotBean)topBeans.get(position)).getCover_image()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.mIcon);
                    if (mActorInfoBean != null) {
                        holder.mIcon.setTag(R.id.actor, mActorInfoBean);
                    }
                    holder.mIcon.setTag(R.id.jackpot_id, ((JackpotBean)topBeans.get(position)).getJackpot_id());
                    holder.mIcon.setTag(R.id.jackpot_name, ((JackpotBean)topBeans.get(position)).getTitle());
                    holder.mIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This handler, like the other icon and detail handlers, calls
                            // mOnItemClickListener without a null check, so setOnItemClickListener
                            // must be called before rows can be clicked.
                            mOnItemClickListener.onItemClickTopJackPot(v);
                        }
                    });
                }
                break;
            case 2://scratch
                if (topBeans.size() > position && topBeans.get(position) instanceof ScratchBean) {
                    // The reported position is the adapter position minus one, floored at 0, not
                    // the index within the section. Example: in [title, s, s, s] the third scratch
                    // row at position 3 reports 2, and rows at 0 and 1 both report 0.
                    int finalPosition = position - 1;
                    if (finalPosition <= 0) finalPosition = 0;
                    TouchAlphaUtil.setTouchAlpha(holder.mIcon);
                    Glide.with(mContext).load(((ScratchBean)topBeans.get(position)).getRoom_image()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.mIcon);
                    holder.mTvName.setText(((ScratchBean)topBeans.get(position)).getTitle());
                    holder.mTvEachMbNum.setText(String.valueOf(((ScratchBean)topBeans.get(position)).getPlay_price()));
                    holder.mTvEachMb.setText(mContext.getString(R.string.each_mb_num_cha));
                    holder.mTvDeviceNum.setText(((ScratchBean)topBeans.get(position)).getDevice_id() + mContext.getString(R.string.devices));
                    if (mActorInfoBean != null) {
                        holder.mIcon.setTag(R.id.actor, mActorInfoBean);
                    }
                    holder.mIcon.setTag(R.id.data, ((ScratchBean)topBeans.get(position)));
                    // Copied to a final local so the anonymous listeners can capture it.
                    final int clickPosition = finalPosition;
                    holder.mIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickListener.onItemClickTopScratch(v, clickPosition);
                        }
                    });
                    // Unlike the icon, the details button gets the actor tag even when it is null,
                    // which clears any actor left by an earlier binding.
                    holder.mTvGoodsDetails.setTag(R.id.actor, mActorInfoBean);
                    holder.mTvGoodsDetails.setTag(R.id.data, ((ScratchBean)topBeans.get(position)));
                    holder.mTvGoodsDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickListener.onItemDetailClickTopScratch(v, clickPosition);
                        }
                    });
                    // More than 99 new entries shows "99+" and 1 to 99 shows the count. Otherwise
                    // a badge still showing from a recycled holder is hidden.
                    if (((ScratchBean)topBeans.get(position)).getNew_spec() > 0) {
                        if (((ScratchBean)topBeans.get(position)).getNew_spec() > 99) {
                            holder.mTvRedDot.showTextBadge("99+");
                        } else {
                            holder.mTvRedDot.showTextBadge(String.valueOf(((ScratchBean)topBeans.get(position)).getNew_spec()));
                        }
                    } else if (holder.mTvRedDot.isShowBadge()) {
                        holder.mTvRedDot.hiddenBadge();
                    }
                }
                break;
            case 3://dollmachine
                if (topBeans.size() > position && topBeans.get(position) instanceof DollMachineBean) {
                    int finalPosition = position - 1;
                    if (finalPosition <= 0) finalPosition = 0;
                    TouchAlphaUtil.setTouchAlpha(holder.mIcon);
                    Glide.with(mContext).load(((DollMachineBean)topBeans.get(position)).getProduct_image()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.mIcon);
                    holder.mTvName.setText(((DollMachineBean)topBeans.get(position)).getProduct_name());
                    holder.mTvEachMbNum.setText(String.valueOf(((DollMachineBean)topBeans.get(position)).getPlay_price()));
                    // Unlike the scratch case, the per-play label text is not set here, so it
                    // keeps whatever the layout or an earlier binding of this holder put there.
                    holder.mTvDeviceNum.setText(((DollMachineBean)topBeans.get(position)).getDevice_id() + mContext.getString(R.string.devices));
                    if (mActorInfoBean != null) {
                        holder.mIcon.setTag(R.id.actor, mActorInfoBean);
                    }
                    holder.mIcon.setTag(R.id.data, ((DollMachineBean)topBeans.get(position)));
                    final int clickPosition = finalPosition;
                    holder.mIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickListener.onItemClickTopDollmachine(v, clickPosition);
                        }
                    });
                    holder.mTvGoodsDetails.setTag(R.id.actor, mActorInfoBean);
                    holder.mTvGoodsDetails.setTag(R.id.data, ((DollMachineBean)topBeans.get(position)));
                    holder.mTvGoodsDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickListener.onItemDetailClickTopDollmachine(v, clickPosition);
                        }
                    });
                    // The maintenance overlay is hidden only when is_work is exactly 1. It is set
                    // in both branches because holders are reused across rows.
                    if (((DollMachineBean)topBeans.get(position)).getIs_work() == 1) {
                        holder.mMaintain.setVisibility(View.GONE);
                    } else {
                        holder.mMaintain.setVisibility(View.VISIBLE);
                    }
                    if (((DollMachineBean)topBeans.get(position)).getNew_spec() > 0) {
                        if (((DollMachineBean)topBeans.get(position)).getNew_spec() > 99) {
                            holder.mTvRedDot.showTextBadge("99+");
                        } else {
                            holder.mTvRedDot.showTextBadge(String.valueOf(((DollMachineBean)topBeans.get(position)).getNew_spec()));
                        }
                    } else if (holder.mTvRedDot.isShowBadge()) {
                        holder.mTvRedDot.hiddenBadge();
                    }
                }
                break;
            case 4://popcorn
                if (topBeans.size() > position && topBeans.get(position) instanceof PopCornBean) {
                    int finalPosition = position - 1;
                    if (finalPosition <= 0) finalPosition = 0;
                    TouchAlphaUtil.setTouchAlpha(holder.mIcon);
                    Glide.with(mContext).load(((PopCornBean)topBeans.get(position)).getCover_image()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.mIcon);
                    holder.mTvName.setText(((PopCornBean)topBeans.get(position)).getPopcorn_title());
                    holder.mTvDeviceNum.setText(((PopCornBean)topBeans.get(position)).getPopcorn_id() + mContext.getString(R.string.devices));
                    // For popcorn rows the price field shows a start-play label and is itself
                    // clickable, firing the same callback and position as the icon.
                    holder.mTvEachMbNum.setText(mContext.getString(R.string.start_play));
                    if (mActorInfoBean != null) {
                        holder.mIcon.setTag(R.id.actor, mActorInfoBean);
                    }
                    holder.mIcon.setTag(R.id.data, ((PopCornBean)topBeans.get(position)));
                    final int clickPosition = finalPosition;
                    holder.mIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickListener.onItemClickTopPopCorn(v, clickPosition);
                        }
                    });
                    if (mActorInfoBean != null) {
                        holder.mTvEachMbNum.setTag(R.id.actor, mActorInfoBean);
                    }
                    holder.mTvEachMbNum.setTag(R.id.data, ((PopCornBean)topBeans.get(position)));
                    // This handler checks for a listener before calling it, unlike the icon
                    // handler above.
                    holder.mTvEachMbNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClickTopPopCorn(v, clickPosition);
                            }
                        }
                    });
                    holder.mTvGoodsDetails.setTag(R.id.actor, mActorInfoBean);
                    holder.mTvGoodsDetails.setTag(R.id.data, ((PopCornBean)topBeans.get(position)));
                    holder.mTvGoodsDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickListener.onItemDetailClickTopPopCorn(v, clickPosition);
                        }
                    });
                    if (((PopCornBean)topBeans.get(position)).getNew_spec() > 0) {
                        if (((PopCornBean)topBeans.get(position)).getNew_spec() > 99) {
                            holder.mTvRedDot.showTextBadge("99+");
                        } else {
                            holder.mTvRedDot.showTextBadge(String.valueOf(((PopCornBean)topBeans.get(position)).getNew_spec()));
                        }
                    } else if (holder.mTvRedDot.isShowBadge()) {
                        holder.mTvRedDot.hiddenBadge();
                    }
                }
                break;
            case 5://pushcoin
                if (topBeans.size() > position && topBeans.get(position) instanceof PushCoinBean) {
                    int finalPosition = position - 1;
                    if (finalPosition <= 0) finalPosition = 0;
                    TouchAlphaUtil.setTouchAlpha(holder.mIcon);
                    Glide.with(mContext).load(((PushCoinBean)topBeans.get(position)).getCover_image()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.mIcon);
                    // Push coin rows fill the same fields from room title, device id and play
                    // price, and have no details button handler.
                    holder.mTvName.setText(((PushCoinBean)topBeans.get(position)).getRoom_title());
                    holder.mTvDeviceNum.setText(((PushCoinBean)topBeans.get(position)).getDevice_id() + mContext.getString(R.string.devices));
                    holder.mTvEachMbNum.setText(((PushCoinBean)topBeans.get(position)).getPlay_price());
                    if (mActorInfoBean != null) {
                        holder.mIcon.setTag(R.id.actor, mActorInfoBean);
                    }
                    holder.mIcon.setTag(R.id.data, ((PushCoinBean)topBeans.get(position)));
                    final int clickPosition = finalPosition;
                    holder.mIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickListener.onItemClickTopPushCoin(v, clickPosition);
                        }
                    });
                    if (mActorInfoBean != null) {
                        holder.mTvEachMbNum.setTag(R.id.actor, mActorInfoBean);
                    }
                    holder.mTvEachMbNum.setTag(R.id.data, ((PushCoinBean)topBeans.get(position)));
                    holder.mTvEachMbNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClickTopPushCoin(v, clickPosition);
                            }
                        }
                    });
                    // Push coin compares is_work as the string "1". Any other value shows the
                    // maintenance overlay.
                    if (((PushCoinBean)topBeans.get(position)).getIs_work().equals("1")) {
                        holder.mMaintain.setVisibility(View.GONE);
                    } else {
                        holder.mMaintain.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case MSG_TITLE://title
                // Title row; a null or empty title shows as blank text.
                if (topBeans.size() > position && topBeans.get(position) instanceof TopTitle) {
                    holder.mTvName.setText(TextUtils.isEmpty(((TopTitle)topBeans.get(position)).getTopTitle()) ? "" : ((TopTitle)topBeans.get(position)).getTopTitle());
                    holder.mTvGoodsDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The entry is looked up when the click happens, using the bound
                            // position. After a later dealData() it dispatches on whatever entry
                            // sits there then. Types -1 to -5 map to the five "more" callbacks;
                            // any other value does nothing.
                            switch (((TopTitle)topBeans.get(position)).getTopTitleType()) {
                                case -1:
                                    mOnItemClickListener.onItemTopJackPotMore(v);
                                    break;
                                case -2:
                                    mOnItemClickListener.onItemTopScratchMore(v);
                                    break;
                                case -3:
                                    mOnItemClickListener.onItemTopDollmachineMore(v);
                                    break;
                                case -4:
                                    mOnItemClickListener.onItemTopPopCornMore(v);
                                    break;
                                case -5:
                                    mOnItemClickListener.onItemTopPushCoinMore(v);
                                    break;
                                default:break;
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns -1 for positions past topBeans. The default layout and the no-op default bind case
     * handle that.
     */
    @Override
    public int getItemViewType(int position) {
        if (topBeans.size() > position) {
            return topBeans.get(position).getItemType();
        }
        return -1;
    }

    /**
     * For an item row, returns the index of the first item in its section as set by dealData(), or
     * -1 past the end. Position minus this value gives the row's index in its section: position 5
     * with value 4 is the second scratch item.
     */
    public int itemTypePos(int position) {
        if (topBeans.size() > position) {
            return topBeans.get(position).getItemTypePos();
        }
        return -1;
    }

    /**
     * A section counts only if its bean is non-null, its title is non-empty and its list is
     * non-null and non-empty. It adds one title row plus one row per list entry; jackpot with 3
     * items and doll machine with 2 gives 1+3+1+2 = 7. Resetting to -1 first stops a section that
     * has since dropped out from keeping its old position.
     */
    private int itemCount() {
        int count = 0;
        jackPotPos = scratchPos = dollmachinePos = popCornPos = pushCoinPos = -1;
        //JP
        if (mCompRecommBean != null && mCompRecommBean.getTop_jackpot() != null && !TextUtils.isEmpty(mCompRecommBean.getTop_jackpot().getTitle()) && mCompRecommBean.getTop_jackpot().getList() != null && mCompRecommBean.getTop_jackpot().getList().size() > 0) {
            jackPotPos = mCompRecommBean.getTop_jackpot().getSort();
            LogUtil.i(TAG, "itemCount: jackPotPos = " + jackPotPos);
            //title
            count++;
            count = count + mCompRecommBean.getTop_jackpot().getList().size();
        }
        //刮刮乐
        if (mCompRecommBean != null && mCompRecommBean.getTop_scratch() != null && !TextUtils.isEmpty(mCompRecommBean.getTop_scratch().getTitle()) && mCompRecommBean.getTop_scratch().getList() != null && mCompRecommBean.getTop_scratch().getList().size() > 0) {
            scratchPos = mCompRecommBean.getTop_scratch().getSort();
            LogUtil.i(TAG, "itemCount: scratchPos = " + scratchPos);
            // Only jackpot comes before scratch, so a single bump clears the clash: jackpot 4 and
            // scratch 4 make scratch 5.
            if (jackPotPos == scratchPos) {
                scratchPos += 1;
            }
            //title
            count++;
            count = count + mCompRecommBean.getTop_scratch().getList().size();
        }
        //娃娃机
        if (mCompRecommBean != null && mCompRecommBean.getTop_dollmachine() != null && !TextUtils.isEmpty(mCompRecommBean.getTop_dollmachine().getTitle()) && mCompRecommBean.getTop_dollmachine().getList() != null && mCompRecommBean.getTop_dollmachine().getList().size() > 0) {
            dollmachinePos = mCompRecommBean.getTop_dollmachine().getSort();
            LogUtil.i(TAG, "itemCount: dollmachinePos = " + dollmachinePos);
            // The bump repeats until no earlier section shares the position. For example, jackpot
            // 2, scratch 2 and doll machine 2 give scratch 3 and doll machine 4.
            while (jackPotPos == dollmachinePos || scratchPos == dollmachinePos) {
                dollmachinePos += 1;
            }
            //title
            count++;
            count = count + mCompRecommBean.getTop_dollmachine().getList().size();
        }
        //游戏机
        if (mCompRecommBean != null && mCompRecommBean.getTop_popcorn() != null && !TextUtils.isEmpty(mCompRecommBean.getTop_popcorn().getTitle()) && mCompRecommBean.getTop_popcorn().getList() != null && mCompRecommBean.getTop_popcorn().getList().size() > 0) {
            popCornPos = mCompRecommBean.getTop_popcorn().getSort();
            LogUtil.i(TAG, "itemCount: popCornPos = " + popCornPos);
            // Example: jackpot 1, scratch 2, doll machine 3 and popcorn 1 walk popcorn through 2
            // and 3 to 4.
            while (jackPotPos == popCornPos || scratchPos == popCornPos || dollmachinePos == popCornPos) {
                popCornPos += 1;
            }
            //title
            count++;
            count = count + mCompRecommBean.getTop_popcorn().getList().size();
        }
        //推币机
        if (mCompRecommBean != null && mCompRecommBean.getTop_coinpusher() != null && !TextUtils.isEmpty(mCompRecommBean.getTop_coinpusher().getTitle()) && mCompRecommBean.getTop_coinpusher().getList() != null && mCompRecommBean.getTop_coinpusher().getList().size() > 0) {
            pushCoinPos = mCompRecommBean.getTop_coinpusher().getSort();
            LogUtil.i(TAG, "itemCount: pushCoinPos = " + pushCoinPos);
            // Compared against all four earlier sections, so push coin lands on the first position
            // at or above its sort that no earlier counted section holds.
            while (jackPotPos == pushCoinPos || scratchPos == pushCoinPos || dollmachinePos == pushCoinPos || popCornPos == pushCoinPos) {
                pushCoinPos += 1;
            }
            //title
            count++;
            count = count + mCompRecommBean.getTop_coinpusher().getList().size();
        }
        return count;
    }

    /**
     * Returns the cached mCount, which is 0 until the first notifyDataSetChanged(CompRecommBean,
     * ActorInfoBean). It is not recomputed from topBeans.
     */
    @Override
    public int getItemCount() {
        LogUtil.i(TAG, "getItemCount: mCount = " + mCount);
        return mCount;
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Item callbacks receive the clicked view, tagged with its bean under R.id.data (and the actor
     * under R.id.actor when set), plus the adapter position minus one. The jackpot callback gets
     * no position; its id and name are on the view as tags. The "more" callbacks fire from title
     * rows.
     */
    public interface OnItemClickListener {
        //JP
        void onItemClickTopJackPot(View v);
        //Scratch
        void onItemClickTopScratch(View v, int pos);
        void onItemDetailClickTopScratch(View v, int pos);
        //DollMachine
        void onItemClickTopDollmachine(View v, int pos);
        void onItemDetailClickTopDollmachine(View v, int pos);
        //PushCoin
        void onItemClickTopPushCoin(View v, int pos);
        //PopCorn
        void onItemClickTopPopCorn(View v, int pos);
        void onItemDetailClickTopPopCorn(View v, int pos);
        void onItemLongClick(View v, int pos);
        //JP More
        void onItemTopJackPotMore(View v);
        //TopScratch More
        void onItemTopScratchMore(View v);
        //TopDollmachine More
        void onItemTopDollmachineMore(View v);
        //TopPushCoin More
        void onItemTopPushCoinMore(View v);
        //TopPopCorn More
        void onItemTopPopCornMore(View v);
    }
}
