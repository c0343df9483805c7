/*
 * Binds HelpOtherWebActivity's wvHelp WebView by id when constructed and clears it in unbind; the
 * lookup throws on a missing id or wrong class.
 */
package com.norrolio.l4_clean.ui.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

public class HelpOtherWebActivity_ViewBinding<T extends HelpOtherWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HelpOtherWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.wvHelp = Utils.findRequiredViewAsType(source, R.id.wv_help, "field 'wvHelp'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is the bound flag; once it is cleared, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvHelp = null;

    this.target = null;
  }
}
