/*
 * Connects a HelpViewPagerDialog to its inflated layout. The constructor finds the pager, the page
 * indicator and the image view by id, stores them in the dialog's fields and sends image clicks to
 * the dialog's onClick. unbind clears all of these and can run only once.
 */
package com.norrolio.l4_clean.support.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;
import com.viewpagerindicator.CirclePageIndicator;

public class HelpViewPagerDialog_ViewBinding<T extends HelpViewPagerDialog> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can still remove the click listener after the dialog's field is nulled.
   */
  private View ivDialogHelpViewPageView;

  @UiThread
  public HelpViewPagerDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vpHelp = Utils.findRequiredViewAsType(source, R.id.vp_help, "field 'vpHelp'", ViewPager.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicator, "field 'pageIndicator'", CirclePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog_help_view_page, "field 'ivDialogHelpViewPage' and method 'onClick'");
    target.ivDialogHelpViewPage = Utils.castView(view, R.id.iv_dialog_help_view_page, "field 'ivDialogHelpViewPage'", ImageView.class);
    ivDialogHelpViewPageView = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it, so
    // a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpHelp = null;
    target.pageIndicator = null;
    target.ivDialogHelpViewPage = null;

    ivDialogHelpViewPageView.setOnClickListener(null);
    ivDialogHelpViewPageView = null;

    this.target = null;
  }
}
