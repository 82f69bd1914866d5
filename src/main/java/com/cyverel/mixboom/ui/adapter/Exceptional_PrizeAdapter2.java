/*
 * Feeds a ListView with orders, one row per OrderBean2, each holding a list of OrderBeanInfo
 * items. A row takes its order number from the order and its image, short name and time from the
 * first item, while the count label shows how many items the order has. When an order has more
 * than one item, a "more" view opens a dialog that lists every item through
 * Exceptionalinfo_PrizeAdapter. Tapping the row passes the order's share source and the Handler
 * given to the constructor to ImageUtils.setImageBitmap. Rows are replaced, cleared and refilled,
 * or appended through the notifyDataSetChanged overloads, refresh and loadmore.
 */
package com.cyverel.mixboom.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.OrderBean2;
import com.cyverel.mixboom.sdk.base.bean.ucenter.OrderBeanInfo;
import com.cyverel.mixboom.utils.DateUtil;
import com.cyverel.mixboom.utils.DialogUtils;
import com.cyverel.mixboom.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class Exceptional_PrizeAdapter2 extends BaseAdapter {

    private static final String TAG = "StarPrizeAdapter";

    public ArrayList<OrderBean2> mOrderBeans = new ArrayList<>();
    private Context mContext;
    /**
     * Passed on to ImageUtils.setImageBitmap whenever a row is tapped.
     */
    Handler mHandler;
    private LayoutInflater mLayoutInflater;
    /**
     * The current "more" dialog; showMoreDialog dismisses a showing one before building the next.
     */
    private Dialog moreDialog;

    public Exceptional_PrizeAdapter2(Context context,Handler handler) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mHandler = handler;
    }

    /**
     * A null response or null data is ignored; otherwise the held list becomes whatever getData
     * returns.
     */
    public void notifyDataSetChanged(Response<ArrayList<OrderBean2>> response) {
        if(response != null && response.getData()!= null){
            mOrderBeans = response.getData();
            notifyDataSetChanged();
        }
    }

    /**
     * orderBeans must be non-null, since its size is logged before the list is touched.
     */
    public void notifyDataSetChanged(ArrayList<OrderBean2> orderBeans) {
        Log.i(TAG, "notifyDataSetChanged: cashLogLists.size() = " + orderBeans.size());
        mOrderBeans.clear();
        mOrderBeans.addAll(orderBeans);
        notifyDataSetChanged();
    }

    public void refresh(ArrayList<OrderBean2> orderBeans) {
        mOrderBeans.clear();
        mOrderBeans.addAll(orderBeans);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page, so 10 orders plus 10 more give getCount 20.
     */
    public void loadmore(ArrayList<OrderBean2> orderBeans) {
        mOrderBeans.addAll(orderBeans);
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return mOrderBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mOrderBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_my_prize_exchange2, null);

            holder.rootView = (LinearLayout) convertView.findViewById(R.id.root_layout);
            holder.mMyPrizeExchangeCount = (TextView) convertView.findViewById(R.id.my_prize_exchange_count);
            holder.mMyPrizeExchangeId = (TextView) convertView.findViewById(R.id.my_prize_exchange_id);
            holder.mMyPrizeExchangeImg = (ImageView) convertView.findViewById(R.id.my_prize_exchange_img);
            holder.mMoreTv = (TextView)convertView.findViewById(R.id.more_tv);
            holder.mMyPrizeExchangeTime = (TextView) convertView.findViewById(R.id.my_prize_exchange_time);
            holder.mMyPrizeExchangeTitle = (TextView) convertView.findViewById(R.id.my_prize_exchange_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // If the order is null or has no items, none of the row's views are filled for this bind.
        final OrderBean2 orderBean2 = mOrderBeans.get(position);
        if(orderBean2!= null){
            final List<OrderBeanInfo> infos = orderBean2.getOrder_list();
            if(null!= infos && infos.size()>0)
            {
                OrderBeanInfo info = infos.get(0);

                holder.mMyPrizeExchangeId.setText(String.valueOf(orderBean2.getOrder_no()));

                // The listener is set on every bind so a recycled row opens the dialog for its
                // current order; an order with 3 items shows the "more" view and "×3".
                if(infos.size() > 1)
                {
                    holder.mMoreTv.setVisibility(View.VISIBLE);
                    holder.mMoreTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMoreDialog(infos);
                        }
                    });

                }
                else
                {
                    holder.mMoreTv.setVisibility(View.GONE);
                }

                Glide.with(mContext).load(info.getProduct_image()).into(holder.mMyPrizeExchangeImg);
                // A quantity of 0 is written back as 1 on the first item, though the count label
                // below uses the number of items, not the quantity.
                if(info.getNum() == 0)
                {
                    info.setNum(1);
                }
                holder.mMyPrizeExchangeTitle.setText(info.getShort_name());

                holder.mMyPrizeExchangeTime.setText(DateUtil.getDateEndSecond(String.valueOf(info.getAdd_time())));
                holder.mMyPrizeExchangeCount.setText("×" + String.valueOf(infos.size()));

            }
        }


        //点击查看晒单
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            // orderBean2 is captured for this bind, and a recycled row gets a new listener each
            // time, so a tap always uses the order now shown.
            @Override
            public void onClick(View v) {
                ImageUtils.setImageBitmap(orderBean2.getShare_src(),mHandler);
            }
        });

        return convertView;
    }

    private void showMoreDialog(List<OrderBeanInfo> infos) {
        // Dismissing and dropping a showing dialog first keeps at most one "more" dialog open from
        // this adapter.
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
            moreDialog = null;
        }

        moreDialog = new Dialog(mContext, DialogUtils.getStyle());

        moreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        moreDialog.setContentView(R.layout.dialog_my_prize_more);

        ListView listView = (ListView) moreDialog.findViewById(R.id.lv_pri_more);
        // The item list is handed to the dialog's adapter by reference, so the dialog shows the
        // same OrderBeanInfo objects as the row.
        listView.setAdapter(new Exceptionalinfo_PrizeAdapter(mContext,infos));

        Window dialogWindow = moreDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        //获取屏幕，符合窗体大小
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_FULLSCREEN hides the status bar while the dialog window is on top, and the
        // keep-screen-on flag added above keeps the display lit while it is shown.
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // displayWidth holds the display width, and displayHeight, the display height, is not used below.
        int displayWidth = wm.getDefaultDisplay().getWidth();//这种方法已过时,但是还能用
        int displayHeight = wm.getDefaultDisplay().getHeight();

        int customHeight = displayWidth;//设置高度
        // Both dialog sizes are based on displayWidth. A 1080 px wide display gives a height of 1080 and a
        // width of 972.
        int customWidth = (int) (displayWidth * 0.9);//设置宽度
        lp.height = customHeight;
        lp.width = customWidth;
        dialogWindow.setAttributes(lp);//设置给窗口
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//最后一步：设置背景黑暗度
        // The dialog was just built and is not showing yet, so this check passes and show() runs.
        if (moreDialog != null && !moreDialog.isShowing()) {
            moreDialog.show();
        }
    }

    public boolean dataExist() {
        return mOrderBeans != null && mOrderBeans.size() != 0;
    }

    static class ViewHolder {
        LinearLayout rootView;
        TextView mMyPrizeExchangeCount;
        TextView mMyPrizeExchangeId;
        ImageView mMyPrizeExchangeImg;
        TextView mMoreTv;
        TextView mMyPrizeExchangeTime;
        TextView mMyPrizeExchangeTitle;
    }
}
