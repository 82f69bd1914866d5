/*
 * Connects MyPrizeSureActivity's view fields to the views in its layout by resource id, and sends
 * clicks on the back button, both address rows and the confirm button to its onViewClicked. The
 * constructor does all lookups and listener setup at once; unbind reverses it by clearing the
 * activity's fields and the listeners. A required view missing from the layout makes ButterKnife's
 * lookup throw, naming the field in the message. Clicks go through DebouncingOnClickListener,
 * which ignores a second click that arrives in quick succession. The clickable views are kept in
 * fields so that unbind can still reach them after the activity's own fields are cleared.
 */
package com.cyverel.mixboom.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyverel.mixboom.R;

public class MyPrizeSureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyPrizeSureActivity target;
  /**
   * These four views hold click listeners; the rest are only assigned to fields and need no
   * cleanup beyond that.
   */
  private View titleBackView;
  private View addressItemView;
  private View addressNewView;
  private View sureBtnNextView;

  public MyPrizeSureActivity_ViewBinding(MyPrizeSureActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyPrizeSureActivity_ViewBinding(final MyPrizeSureActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message when the id is not found.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = Utils.castView(view, R.id.title_back, "field 'mTitleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views take no clicks, so each is fetched and type-checked in a single call.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mMyPrizeImg = Utils.findRequiredViewAsType(source, R.id.my_prize_img, "field 'mMyPrizeImg'", ImageView.class);
    target.mMyPrizeProductName = Utils.findRequiredViewAsType(source, R.id.my_prize_product_name, "field 'mMyPrizeProductName'", TextView.class);
    target.mMyPrizeSpcName = Utils.findRequiredViewAsType(source, R.id.my_prize_spc_name, "field 'mMyPrizeSpcName'", TextView.class);
    target.mTvConsigneePhone = Utils.findRequiredViewAsType(source, R.id.tv_myprize_phone, "field 'mTvConsigneePhone'", TextView.class);
    target.mTvConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.tv_myprize_address, "field 'mTvConsigneeAddress'", TextView.class);
    target.mBtnConsigneeEdit = Utils.findRequiredViewAsType(source, R.id.btn_myprize_edit, "field 'mBtnConsigneeEdit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.address_item, "field 'mAddressItem' and method 'onViewClicked'");
    target.mAddressItem = Utils.castView(view, R.id.address_item, "field 'mAddressItem'", RelativeLayout.class);
    addressItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_new, "field 'mAddressNew' and method 'onViewClicked'");
    target.mAddressNew = Utils.castView(view, R.id.address_new, "field 'mAddressNew'", LinearLayout.class);
    addressNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn_next, "field 'mSureBtnNext' and method 'onViewClicked'");
    target.mSureBtnNext = Utils.castView(view, R.id.sure_btn_next, "field 'mSureBtnNext'", Button.class);
    sureBtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mItem_recever_default = Utils.findRequiredViewAsType(source, R.id.item_recever_default, "field 'mItem_recever_default'", TextView.class);
    target.mItem_recever_name = Utils.findRequiredViewAsType(source, R.id.item_recever_name, "field 'mItem_recever_name'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPrizeSureActivity target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBack = null;
    target.mTitleTv = null;
    target.mMyPrizeImg = null;
    target.mMyPrizeProductName = null;
    target.mMyPrizeSpcName = null;
    target.mTvConsigneePhone = null;
    target.mTvConsigneeAddress = null;
    target.mBtnConsigneeEdit = null;
    target.mAddressItem = null;
    target.mAddressNew = null;
    target.mSureBtnNext = null;
    target.mItem_recever_default = null;
    target.mItem_recever_name = null;

    // Listeners are removed so the views no longer point back at the activity through
    // onViewClicked.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    addressItemView.setOnClickListener(null);
    addressItemView = null;
    addressNewView.setOnClickListener(null);
    addressNewView = null;
    sureBtnNextView.setOnClickListener(null);
    sureBtnNextView = null;
  }
}
