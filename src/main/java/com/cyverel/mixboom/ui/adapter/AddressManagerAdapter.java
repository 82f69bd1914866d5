/*
 * Backs a ListView of addresses, each showing consignee, phone, region and a default badge, all
 * held in mAddressBeans. Callers can replace, refill or append to that list, and each update
 * method ends with notifyDataSetChanged so the list redraws. getView recycles rows through
 * ListViewHolder. It also gives each row's edit icon a handler that opens AddressEditActivity with
 * that row's AddressBean.
 */
package com.cyverel.mixboom.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyverel.mixboom.R;
import com.cyverel.mixboom.sdk.base.Response;
import com.cyverel.mixboom.sdk.base.bean.ucenter.AddressBean;
import com.cyverel.mixboom.ui.activity.AddressEditActivity;

import java.util.ArrayList;

public class AddressManagerAdapter extends BaseAdapter {

    private static final String TAG = "AddressManagerAdapter";
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Public and mutable, so other code can change it directly; such changes appear only after
     * notifyDataSetChanged.
     */
    public ArrayList<AddressBean> mAddressBeans = new ArrayList<AddressBean>();
    public AddressManagerAdapter(Context context) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }
    /**
     * Stores the list returned by getData itself as the adapter's data; a null response or null
     * data leaves the current list in place and skips the redraw.
     */
    public void notifyDataSetChanged(Response<ArrayList<AddressBean>> response) {
        if(response != null&&response.getData()!=null){
            this.mAddressBeans = response.getData();
            notifyDataSetChanged();
        }
    }

    /**
     * Calls size() on the argument first, so the list must be non-null. It clears the current
     * entries and copies the new ones into the existing list.
     */
    public void notifyDataSetChanged(ArrayList<AddressBean> addressLists) {
        Log.i(TAG, "notifyDataSetChanged: cashLogLists.size() = "+addressLists.size());
        this.mAddressBeans.clear();
        this.mAddressBeans.addAll(addressLists);
        this.notifyDataSetChanged();
    }

    public void refresh(ArrayList<AddressBean> addressLists) {
        this.mAddressBeans.clear();
        this.mAddressBeans.addAll(addressLists);
        this.notifyDataSetChanged();
    }

    /**
     * Appends one page without clearing, so passing the same page twice shows duplicate rows.
     */
    public void loadmore(ArrayList<AddressBean> addressLists) {
        this.mAddressBeans.addAll(addressLists);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAddressBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mAddressBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay tied to an address when rows are removed or
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        final ListViewHolder holder;
        // A row is inflated only when no recycled view is given; a recycled row reuses the holder
        // kept in its tag. Every field below must therefore be set on each call, or values from
        // the previous address would show.
        if (convertView == null) {
            holder = new ListViewHolder();
            v = mLayoutInflater.inflate(R.layout.item_address, null);
            holder.tv_consignee_name = (TextView) v.findViewById(R.id.tv_consignee_name);
            holder.tv_consignee_phone = (TextView) v.findViewById(R.id.tv_myprize_phone);
            holder.tv_consignee_address = (TextView) v.findViewById(R.id.tv_myprize_address);
            holder.tv_consignee_default = (TextView) v.findViewById(R.id.tv_consignee_default);
            holder.btn_consignee_edit = (ImageView) v.findViewById(R.id.btn_myprize_edit);
            v.setTag(holder);
        } else {
            holder = (ListViewHolder) v.getTag();
        }

        final AddressBean addressBean = mAddressBeans.get(position);

        holder.tv_consignee_name.setText(mAddressBeans.get(position).getAccepter());
        holder.tv_consignee_phone.setText(mAddressBeans.get(position).getMobile());
        // The full address is province, city, area and street joined with no separators.
        holder.tv_consignee_address.setText(mAddressBeans.get(position).getProvince()+
                mAddressBeans.get(position).getCity()+mAddressBeans.get(position).getArea()+
                mAddressBeans.get(position).getAddress());

        // The default badge shows only when is_default is exactly 1. Any other value hides it, and
        // the else branch resets a recycled row that had it shown.
        if(mAddressBeans.get(position).getIs_default() == 1){
            holder.tv_consignee_default.setVisibility(View.VISIBLE);
        }else {
            holder.tv_consignee_default.setVisibility(View.GONE);
        }



        // A new listener is set on each bind so the recycled button opens the address shown now;
        // the bean and Motive 0 are passed as extras.
        holder.btn_consignee_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddressEditActivity.class);
                intent.putExtra("Motive", 0);
                intent.putExtra("AddressInfo", addressBean);
                context.startActivity(intent);
            }
        });

        return v;
    }

    public class ListViewHolder {
        private TextView tv_consignee_name;
        private TextView tv_consignee_phone;
        private TextView tv_consignee_address;
        private TextView tv_consignee_default;
        private ImageView btn_consignee_edit;
    }
}
