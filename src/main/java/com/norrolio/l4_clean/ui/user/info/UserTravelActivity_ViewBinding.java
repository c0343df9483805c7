/*
 * Binds UserTravelActivity's no-data panel, trip list and pull-to-refresh frame from a root view,
 * and clears them again through ButterKnife's Unbinder contract. The constructor must run before
 * the activity touches those fields, and unbind may run only once.
 */
package com.norrolio.l4_clean.ui.user.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UserTravelActivity_ViewBinding<T extends UserTravelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserTravelActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type, so a layout mismatch shows up here.
    target.rlUserTravelNoData = Utils.findRequiredViewAsType(source, R.id.rl_user_travel_no_data, "field 'rlUserTravelNoData'", RelativeLayout.class);
    target.rvUserTravel = Utils.findRequiredViewAsType(source, R.id.rv_user_travel, "field 'rvUserTravel'", RecyclerView.class);
    target.travelPtr = Utils.findRequiredViewAsType(source, R.id.travel_ptr, "field 'travelPtr'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlUserTravelNoData = null;
    target.rvUserTravel = null;
    target.travelPtr = null;

    this.target = null;
  }
}
