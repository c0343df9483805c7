/*
 * Stores the flashlight ImageView of a ScanUnlockActivity in its field. Clicks on the toolbar back
 * and help buttons, the manual-entry row and the flashlight row are debounced and sent to the
 * activity's onClick, which must tell them apart by view id.
 */
package com.norrolio.l4_clean.ui.unlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

public class ScanUnlockActivity_ViewBinding<T extends ScanUnlockActivity> implements Unbinder {
  protected T target;

  private View[] clickViews;

  @UiThread
  public ScanUnlockActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivScanUnlockFlashlight = Utils.findRequiredViewAsType(source, R.id.iv_scan_unlock_flashlight, "field 'ivScanUnlockFlashlight'", ImageView.class);
    // The order of the ids only fixes each view's slot in clickViews. All four views get the same
    // listener body.
    int[] ids = {R.id.diy_toolbar_iv_back, R.id.diy_toolbar_iv_help, R.id.ll_scan_unlock_manual, R.id.ll_scan_unlock_flashlight};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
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
    // This reads the field directly. After the first unbind it is null, so a repeat call throws
    // before it touches the released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivScanUnlockFlashlight = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    this.target = null;
  }
}
