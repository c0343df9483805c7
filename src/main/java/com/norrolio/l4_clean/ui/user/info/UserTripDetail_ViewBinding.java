/*
 * Binds UserTripDetail's four stat text views and its MapView from the root view, and clears those
 * fields again in unbind under ButterKnife's Unbinder contract. No click handlers are attached.
 * The activity's MapView lifecycle calls expect this constructor to have set mapContainer first.
 */
package com.norrolio.l4_clean.ui.user.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.norrolio.l4_clean.R;

public class UserTripDetail_ViewBinding<T extends UserTripDetail> implements Unbinder {
  protected T target;

  @UiThread
  public UserTripDetail_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is absent or the view has a
    // different class.
    target.tvCyclingDetailsDistance = Utils.findRequiredViewAsType(source, R.id.tv_cycling_details_distance, "field 'tvCyclingDetailsDistance'", TextView.class);
    target.tvCyclingDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_cycling_details_time, "field 'tvCyclingDetailsTime'", TextView.class);
    target.tvCyclingDetailsG = Utils.findRequiredViewAsType(source, R.id.tv_cycling_details_g, "field 'tvCyclingDetailsG'", TextView.class);
    target.tvCyclingDetailsKCal = Utils.findRequiredViewAsType(source, R.id.tv_cycling_details_kCal, "field 'tvCyclingDetailsKCal'", TextView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCyclingDetailsDistance = null;
    target.tvCyclingDetailsTime = null;
    target.tvCyclingDetailsG = null;
    target.tvCyclingDetailsKCal = null;
    target.mapContainer = null;

    this.target = null;
  }
}
