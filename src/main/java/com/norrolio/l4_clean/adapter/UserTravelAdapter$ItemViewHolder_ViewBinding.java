/*
 * Connects a trip row holder's time, bike, start and end TextViews and its LinearLayout container
 * to the views with matching ids, and clears all five on unbind. The adapter adds its click
 * listener to the container after this constructor has run, so the container must exist in the row
 * layout or construction fails. findRequiredViewAsType also fails if a view has a different type,
 * and the quoted field name is reported. unbind may be called only once.
 */
package com.norrolio.l4_clean.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

public class UserTravelAdapter$ItemViewHolder_ViewBinding<T extends UserTravelAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserTravelAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvUserTravelItemTime = Utils.findRequiredViewAsType(source, R.id.tv_user_travel_item_time, "field 'tvUserTravelItemTime'", TextView.class);
    target.tvUserTravelItemBike = Utils.findRequiredViewAsType(source, R.id.tv_user_travel_item_bike, "field 'tvUserTravelItemBike'", TextView.class);
    target.tvUserTravelItemStart = Utils.findRequiredViewAsType(source, R.id.tv_user_travel_item_start, "field 'tvUserTravelItemStart'", TextView.class);
    target.tvUserTravelItemEnd = Utils.findRequiredViewAsType(source, R.id.tv_user_travel_item_end, "field 'tvUserTravelItemEnd'", TextView.class);
    // The container is bound because the holder makes it the row's tap target right after binding.
    target.llUserTravelItem = Utils.findRequiredViewAsType(source, R.id.ll_user_travel_item, "field 'llUserTravelItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // An already-null target means the bindings were cleared before, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserTravelItemTime = null;
    target.tvUserTravelItemBike = null;
    target.tvUserTravelItemStart = null;
    target.tvUserTravelItemEnd = null;
    target.llUserTravelItem = null;

    // Releasing the holder here also makes the guard above trip on any repeated unbind.
    this.target = null;
  }
}
