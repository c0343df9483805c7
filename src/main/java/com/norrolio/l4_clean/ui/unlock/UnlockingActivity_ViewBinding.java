/*
 * Connects UnlockingActivity's annotated view fields to the views in its layout and routes taps on
 * the success button to the activity's onClick. The constructor looks up each required view and
 * casts it to the field's type. unbind undoes this: it nulls every field, detaches the click
 * listener, and drops the target, so a second unbind throws.
 */
package com.norrolio.l4_clean.ui.unlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

public class UnlockingActivity_ViewBinding<T extends UnlockingActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the success button so unbind can remove the click listener it installed.
   */
  private View view2131689803;

  @UiThread
  public UnlockingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.proUnlockingHor = Utils.findRequiredViewAsType(source, R.id.pro_unlocking_hor, "field 'proUnlockingHor'", ProgressBar.class);
    target.proUnlockingImg = Utils.findRequiredViewAsType(source, R.id.pro_unlocking_img, "field 'proUnlockingImg'", ProgressBar.class);
    target.ivUnlocking = Utils.findRequiredViewAsType(source, R.id.iv_unlocking, "field 'ivUnlocking'", ImageView.class);
    target.tvUnlocking = Utils.findRequiredViewAsType(source, R.id.tv_unlocking, "field 'tvUnlocking'", TextView.class);
    target.rlUnlocking = Utils.findRequiredViewAsType(source, R.id.rl_unlocking, "field 'rlUnlocking'", RelativeLayout.class);
    target.rlUnlocksuc = Utils.findRequiredViewAsType(source, R.id.rl_unlocksuc, "field 'rlUnlocksuc'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_unlocksuc, "field 'btnUnlocksuc' and method 'onClick'");
    target.btnUnlocksuc = Utils.castView(view, R.id.btn_unlocksuc, "field 'btnUnlocksuc'", Button.class);
    view2131689803 = view;
    // ButterKnife's debouncing listener drops a rapid repeat tap, so one quick double tap cannot
    // post Unlock twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBikeElec = Utils.findRequiredViewAsType(source, R.id.tv_bike_elec, "field 'tvBikeElec'", TextView.class);
    target.tvBikeMile = Utils.findRequiredViewAsType(source, R.id.tv_bike_mile, "field 'tvBikeMile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here stops the fields and listener from
    // being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.proUnlockingHor = null;
    target.proUnlockingImg = null;
    target.ivUnlocking = null;
    target.tvUnlocking = null;
    target.rlUnlocking = null;
    target.rlUnlocksuc = null;
    target.btnUnlocksuc = null;
    target.tvBikeElec = null;
    target.tvBikeMile = null;

    // The listener is removed from the stored button as well, because it keeps a reference back to
    // the activity.
    view2131689803.setOnClickListener(null);
    view2131689803 = null;

    this.target = null;
  }
}
