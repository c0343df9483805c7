/*
 * Wires a CyclingResultActivity to its inflated layout. The constructor looks up six views by id,
 * stores them in the activity's fields, and gives three LinearLayouts a debouncing click listener
 * that forwards to the activity's single onClick. Each clickable view is also kept in a private
 * field so unbind can later detach its listener. Construction runs on the UI thread once the
 * layout exists, and unbind works once; a second call throws.
 */
package com.norrolio.l4_clean.ui.cycling;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

public class CyclingResultActivity_ViewBinding<T extends CyclingResultActivity> implements Unbinder {
  /**
   * Held only until unbind. Null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * This field and the next two keep the clickable layouts, so unbind can remove their listeners
   * without looking them up again.
   */
  private View view2131689628;

  private View view2131689632;

  private View view2131689633;

  @UiThread
  public CyclingResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCyclingResultMoney = Utils.findRequiredViewAsType(source, R.id.tv_cycling_result_money, "field 'tvCyclingResultMoney'", TextView.class);
    // findRequiredView throws when the id is absent, naming the field and method in its message.
    // castView then checks that the view is a LinearLayout before assigning it.
    view = Utils.findRequiredView(source, R.id.ll_cycling_result_money, "field 'llCyclingResultMoney' and method 'onClick'");
    target.llCyclingResultMoney = Utils.castView(view, R.id.ll_cycling_result_money, "field 'llCyclingResultMoney'", LinearLayout.class);
    view2131689628 = view;
    // All three listeners call the same onClick, so the activity tells the rows apart by the
    // clicked view's id. The debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCyclingResultTime = Utils.findRequiredViewAsType(source, R.id.tv_cycling_result_time, "field 'tvCyclingResultTime'", TextView.class);
    target.tvCyclingResultOver = Utils.findRequiredViewAsType(source, R.id.tv_cycling_result_over, "field 'tvCyclingResultOver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cycling_result_details, "field 'llCyclingResultDetails' and method 'onClick'");
    target.llCyclingResultDetails = Utils.castView(view, R.id.ll_cycling_result_details, "field 'llCyclingResultDetails'", LinearLayout.class);
    view2131689632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cycling_result_share, "field 'llCyclingResultShare' and method 'onClick'");
    target.llCyclingResultShare = Utils.castView(view, R.id.ll_cycling_result_share, "field 'llCyclingResultShare'", LinearLayout.class);
    view2131689633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied before this.target is nulled, so the activity's fields can still be
    // cleared below.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCyclingResultMoney = null;
    target.llCyclingResultMoney = null;
    target.tvCyclingResultTime = null;
    target.tvCyclingResultOver = null;
    target.llCyclingResultDetails = null;
    target.llCyclingResultShare = null;

    // Listeners are removed after the fields are cleared. Each listener holds target, so detaching
    // them stops the views from keeping the activity reachable.
    view2131689628.setOnClickListener(null);
    view2131689628 = null;
    view2131689632.setOnClickListener(null);
    view2131689632 = null;
    view2131689633.setOnClickListener(null);
    view2131689633 = null;
  }
}
