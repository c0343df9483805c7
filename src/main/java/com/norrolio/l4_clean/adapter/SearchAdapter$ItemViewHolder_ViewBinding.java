/*
 * Binds SearchAdapter's item holder: the constructor finds the title and content TextViews and the
 * clickable RelativeLayout by id, and unbind nulls the three fields and the target.
 */
package com.norrolio.l4_clean.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

public class SearchAdapter$ItemViewHolder_ViewBinding<T extends SearchAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // field name goes into that message.
    target.tvSearchItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_item_title, "field 'tvSearchItemTitle'", TextView.class);
    target.tvSearchItemContent = Utils.findRequiredViewAsType(source, R.id.tv_search_item_content, "field 'tvSearchItemContent'", TextView.class);
    target.rlSearchItem = Utils.findRequiredViewAsType(source, R.id.rl_search_item, "field 'rlSearchItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSearchItemTitle = null;
    target.tvSearchItemContent = null;
    target.rlSearchItem = null;

    this.target = null;
  }
}
