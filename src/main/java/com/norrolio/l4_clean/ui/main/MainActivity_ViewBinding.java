/*
 * Connects a MainActivity to its views: it fills twenty-seven view fields by id and gives fifteen
 * views a debounced listener each, all forwarding to target.onClick, which receives the tapped
 * view to tell them apart. The one-argument constructor searches the activity window's decor view,
 * so it needs setContentView to have run. unbind nulls every field, detaches the listeners held in
 * clickViews and clears target; it may be called once.
 */
package com.norrolio.l4_clean.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

/**
 * ButterKnife's binding of MainActivity's @BindView fields and its @OnClick method, in the form its
 * annotation processor writes.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable views on their own because five of them (the three iv_main_toolbar ids,
   * iv_main_info_cancle and tv_main_reserve_cancle) have no field, and unbind must still reach all
   * of them after the fields are nulled.
   */
  private View[] clickViews;

  @UiThread
  public MainActivity_ViewBinding(T target) {
    // Uses the decor view as root, so every id below is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;
    // Each lookup throws if the id is absent or the view is not of the given class, so a layout
    // change fails at bind time instead of at first use.
    target.btnHelp = Utils.findRequiredViewAsType(source, R.id.btn_help, "field 'btnHelp'", ImageView.class);
    target.rlMainTip = Utils.findRequiredViewAsType(source, R.id.rl_main_opertip, "field 'rlMainTip'", RelativeLayout.class);
    // The field named tvMainHelp holds a RelativeLayout; the cast here checks that type.
    target.tvMainHelp = Utils.findRequiredViewAsType(source, R.id.rl_main_help, "field 'tvMainHelp'", RelativeLayout.class);
    target.btnLocation = Utils.findRequiredViewAsType(source, R.id.btn_location, "field 'btnLocation'", ImageView.class);
    target.btnScan = Utils.findRequiredViewAsType(source, R.id.rl_main_scan, "field 'btnScan'", RelativeLayout.class);
    target.btnMainBikeReserve = Utils.findRequiredViewAsType(source, R.id.btn_main_bike_reserve, "field 'btnMainBikeReserve'", Button.class);
    target.llMainUse = Utils.findRequiredViewAsType(source, R.id.ll_main_use, "field 'llMainUse'", LinearLayout.class);
    target.btnMainMuaStopCyc = Utils.findRequiredViewAsType(source, R.id.btn_mua_stop_cyc, "field 'btnMainMuaStopCyc'", Button.class);
    target.btnContinueToUse = Utils.findRequiredViewAsType(source, R.id.btn_continue_to_use, "field 'btnContinueToUse'", Button.class);
    target.btnLocationUse = Utils.findRequiredViewAsType(source, R.id.btn_location_use, "field 'btnLocationUse'", ImageView.class);
    target.btnHelpUse = Utils.findRequiredViewAsType(source, R.id.btn_help_use, "field 'btnHelpUse'", ImageView.class);
    target.mLlBicycleInfo = Utils.findRequiredViewAsType(source, R.id.ll_bicycle_info, "field 'mLlBicycleInfo'", LinearLayout.class);
    target.txtBicycleAddress = Utils.findRequiredViewAsType(source, R.id.txt_bicycle_address, "field 'txtBicycleAddress'", TextView.class);
    target.llMainReserve = Utils.findRequiredViewAsType(source, R.id.ll_main_reserve, "field 'llMainReserve'", LinearLayout.class);
    target.tvMainBikeMoney = Utils.findRequiredViewAsType(source, R.id.tv_main_bike_money, "field 'tvMainBikeMoney'", TextView.class);
    target.tvMainBikeTime = Utils.findRequiredViewAsType(source, R.id.tv_main_bike_time, "field 'tvMainBikeTime'", TextView.class);
    target.tvMainBikeDistance = Utils.findRequiredViewAsType(source, R.id.tv_main_bike_distance, "field 'tvMainBikeDistance'", TextView.class);
    target.tvMainTip = Utils.findRequiredViewAsType(source, R.id.textView_tip, "field 'tvMainTip'", TextView.class);
    target.tvMainReserveTime = Utils.findRequiredViewAsType(source, R.id.tv_main_reserve_time, "field 'tvMainReserveTime'", TextView.class);
    target.tvMainReservePoi = Utils.findRequiredViewAsType(source, R.id.tv_main_reserve_poi, "field 'tvMainReservePoi'", TextView.class);
    target.tvMainReserveImei = Utils.findRequiredViewAsType(source, R.id.tv_main_reserve_imei, "field 'tvMainReserveImei'", TextView.class);
    target.tvMainUseMoney = Utils.findRequiredViewAsType(source, R.id.tv_main_use_money, "field 'tvMainUseMoney'", TextView.class);
    target.tvMainUseFire = Utils.findRequiredViewAsType(source, R.id.tv_main_use_fire, "field 'tvMainUseFire'", TextView.class);
    target.tvMainUseTime = Utils.findRequiredViewAsType(source, R.id.tv_main_use_time, "field 'tvMainUseTime'", TextView.class);
    target.tvMainUseDistance = Utils.findRequiredViewAsType(source, R.id.tv_main_use_distance, "field 'tvMainUseDistance'", TextView.class);
    target.tvMainUseImei = Utils.findRequiredViewAsType(source, R.id.tv_main_use_imei, "field 'tvMainUseImei'", TextView.class);
    target.tvMainUse1 = Utils.findRequiredViewAsType(source, R.id.tv_main_use_1, "field 'tvMainUse1'", TextView.class);
    // Some ids here also back fields above (btn_help, rl_main_scan, btn_location and others), and
    // those views get both the field and a listener; the order only fixes each view's index in
    // clickViews and has no effect on dispatch.
    int[] ids = {R.id.btn_help, R.id.iv_main_toolbar_left, R.id.iv_main_toolbar_message,
        R.id.iv_main_toolbar_right, R.id.rl_main_help, R.id.rl_main_opertip,
        R.id.iv_main_info_cancle, R.id.btn_main_bike_reserve, R.id.tv_main_reserve_cancle,
        R.id.btn_mua_stop_cyc, R.id.btn_continue_to_use, R.id.rl_main_scan, R.id.btn_location,
        R.id.btn_location_use, R.id.btn_help_use};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Looked up again instead of taken from the fields, because five ids have no field.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // Each view gets its own listener, all forwarding to the same onClick; the debouncing
      // wrapper drops a click that arrives before the previous debounced click is handled.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is the bound flag: once cleared, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnHelp = null;
    target.rlMainTip = null;
    target.tvMainHelp = null;
    target.btnLocation = null;
    target.btnScan = null;
    target.btnMainBikeReserve = null;
    target.llMainUse = null;
    target.btnMainMuaStopCyc = null;
    target.btnContinueToUse = null;
    target.btnLocationUse = null;
    target.btnHelpUse = null;
    target.mLlBicycleInfo = null;
    target.txtBicycleAddress = null;
    target.llMainReserve = null;
    target.tvMainBikeMoney = null;
    target.tvMainBikeTime = null;
    target.tvMainBikeDistance = null;
    target.tvMainTip = null;
    target.tvMainReserveTime = null;
    target.tvMainReservePoi = null;
    target.tvMainReserveImei = null;
    target.tvMainUseMoney = null;
    target.tvMainUseFire = null;
    target.tvMainUseTime = null;
    target.tvMainUseDistance = null;
    target.tvMainUseImei = null;
    target.tvMainUse1 = null;

    // Detaching the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    this.target = null;
  }
}
