/*
 * Finds each of the seven rows in IDS and sends their debounced clicks to the target's onClick.
 * The views are kept in views so unbind can remove their listeners. No view is stored on the
 * activity.
 */
package com.norrolio.l4_clean.ui.user.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

/**
 * Routes taps on the seven guide rows to UserGuideActivity.onClick.
 */
public class UserGuideActivity_ViewBinding<T extends UserGuideActivity> implements Unbinder {
  protected T target;

  /**
   * The size must equal IDS.length; a longer IDS would overrun this array in the constructor.
   */
  private View[] views = new View[7];

  private static final int[] IDS = {R.id.rl_user_guide_lock, R.id.rl_user_guide_tools,
      R.id.rl_user_guide_jbwt, R.id.rl_user_guide_yjsm, R.id.rl_user_guide_czsm,
      R.id.rl_user_guide_all, R.id.rl_user_guide_zbdc};

  @UiThread
  public UserGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    for (int i = 0; i < IDS.length; i++) {
      views[i] = Utils.findRequiredView(source, IDS[i], "method 'onClick'");
      views[i].setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the listeners are removed, so a second unbind throws at the
    // check above.
    target = null;

    for (int i = 0; i < views.length; i++) {
      views[i].setOnClickListener(null);
      views[i] = null;
    }
  }
}
