/*
 * Connects a ManualUnlockActivity instance to the views of its layout. The constructor finds each
 * required view by id inside the source view and stores it in the activity field. Only the
 * flashlight icon also gets a debouncing click listener, which forwards to the activity's onClick.
 * unbind nulls those fields, detaches that one listener and clears the target, so a second call
 * fails.
 */
package com.norrolio.l4_clean.ui.unlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

public class ManualUnlockActivity_ViewBinding<T extends ManualUnlockActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View ivManualUnlockFlashlightView;

  @UiThread
  public ManualUnlockActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A layout without this id makes ButterKnife fail at bind time with an error quoting this
    // description.
    view = Utils.findRequiredView(source, R.id.iv_manual_unlock_flashlight, "field 'ivManualUnlockFlashlight' and method 'onClick'");
    target.ivManualUnlockFlashlight = Utils.castView(view, R.id.iv_manual_unlock_flashlight, "field 'ivManualUnlockFlashlight'", ImageView.class);
    ivManualUnlockFlashlightView = view;
    // Rapid repeat taps are debounced, so a double tap is less likely to open and then close the
    // torch in one go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ten digit boxes and the edit text are only looked up and assigned here; the activity
    // attaches its text watcher itself.
    target.tvManualUnlock1 = Utils.findRequiredViewAsType(source, R.id.tv_manual_unlock_1, "field 'tvManualUnlock1'", TextView.class);
    target.tvManualUnlock2 = Utils.findRequiredViewAsType(source, R.id.tv_manual_unlock_2, "field 'tvManualUnlock2'", TextView.class);
    target.tvManualUnlock3 = Utils.findRequiredViewAsType(source, R.id.tv_manual_unlock_3, "field 'tvManualUnlock3'", TextView.class);
    target.tvManualUnlock4 = Utils.findRequiredViewAsType(source, R.id.tv_manual_unlock_4, "field 'tvManualUnlock4'", TextView.class);
    target.tvManualUnlock5 = Utils.findRequiredViewAsType(source, R.id.tv_manual_unlock_5, "field 'tvManualUnlock5'", TextView.class);
    target.tvManualUnlock6 = Utils.findRequiredViewAsType(source, R.id.tv_manual_unlock_6, "field 'tvManualUnlock6'", TextView.class);
    target.tvManualUnlock7 = Utils.findRequiredViewAsType(source, R.id.tv_manual_unlock_7, "field 'tvManualUnlock7'", TextView.class);
    target.tvManualUnlock8 = Utils.findRequiredViewAsType(source, R.id.tv_manual_unlock_8, "field 'tvManualUnlock8'", TextView.class);
    target.tvManualUnlock9 = Utils.findRequiredViewAsType(source, R.id.tv_manual_unlock_9, "field 'tvManualUnlock9'", TextView.class);
    target.tvManualUnlock10 = Utils.findRequiredViewAsType(source, R.id.tv_manual_unlock_10, "field 'tvManualUnlock10'", TextView.class);
    target.etManualUnlock = Utils.findRequiredViewAsType(source, R.id.et_manual_unlock, "field 'etManualUnlock'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivManualUnlockFlashlight = null;
    target.tvManualUnlock1 = null;
    target.tvManualUnlock2 = null;
    target.tvManualUnlock3 = null;
    target.tvManualUnlock4 = null;
    target.tvManualUnlock5 = null;
    target.tvManualUnlock6 = null;
    target.tvManualUnlock7 = null;
    target.tvManualUnlock8 = null;
    target.tvManualUnlock9 = null;
    target.tvManualUnlock10 = null;
    target.etManualUnlock = null;

    // Detaching the listener drops the anonymous class that captures the activity, so the view no
    // longer reaches the activity through it.
    ivManualUnlockFlashlightView.setOnClickListener(null);
    ivManualUnlockFlashlightView = null;

    this.target = null;
  }
}
