/*
 * Connects a SearchActivity instance to the views of its layout and routes their clicks back to
 * it. The constructor looks up each required view by id inside the given source view, casts it and
 * stores it in the matching activity field. For the search bar, both usual-address rows and the
 * history clear button, it also keeps the view here and attaches a debouncing listener that
 * forwards to the activity's single onClick handler. unbind reverses all of this and clears the
 * target, so it can succeed only once per binding.
 */
package com.norrolio.l4_clean.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.arad.widget.LinearLayoutForListView;
import com.norrolio.l4_clean.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is non-null from construction until unbind, and null
   * afterwards marks the binding as already cleared.
   */
  protected T target;

  /**
   * This field and the three like it hold the clickable views only so that unbind can detach their
   * listeners; the activity's own fields are nulled separately.
   */
  private View tvSearchBarView;

  private View rlUsuallyAddress1View;

  private View rlUsuallyAddress2View;

  private View tvSearchHistoryClearView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, ButterKnife raises an error quoting this description, so a
    // missing view shows up at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_search_bar, "field 'tvSearchBar' and method 'onClick'");
    target.tvSearchBar = Utils.castView(view, R.id.tv_search_bar, "field 'tvSearchBar'", TextView.class);
    tvSearchBarView = view;
    // All four listeners call the same target.onClick, so the activity has to tell the clicks
    // apart by the view it is handed, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in one step and are not kept in this class.
    target.etSearchBar = Utils.findRequiredViewAsType(source, R.id.et_search_bar, "field 'etSearchBar'", EditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.searchHead = Utils.findRequiredViewAsType(source, R.id.search_head, "field 'searchHead'", LinearLayout.class);
    target.tvSearchMyPosition = Utils.findRequiredViewAsType(source, R.id.tv_search_my_position, "field 'tvSearchMyPosition'", TextView.class);
    target.ivUsuallyAddressStar1 = Utils.findRequiredViewAsType(source, R.id.iv_usually_address_star1, "field 'ivUsuallyAddressStar1'", ImageView.class);
    target.tvUsuallyAddressTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_usually_address_title1, "field 'tvUsuallyAddressTitle1'", TextView.class);
    target.tvUsuallyAddressContent1 = Utils.findRequiredViewAsType(source, R.id.tv_usually_address_content1, "field 'tvUsuallyAddressContent1'", TextView.class);
    target.ivUsuallyAddressStar2 = Utils.findRequiredViewAsType(source, R.id.iv_usually_address_star2, "field 'ivUsuallyAddressStar2'", ImageView.class);
    target.tvUsuallyAddressTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_usually_address_title2, "field 'tvUsuallyAddressTitle2'", TextView.class);
    target.tvUsuallyAddressContent2 = Utils.findRequiredViewAsType(source, R.id.tv_usually_address_content2, "field 'tvUsuallyAddressContent2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_usually_address1, "field 'rlUsuallyAddress1' and method 'onClick'");
    target.rlUsuallyAddress1 = Utils.castView(view, R.id.rl_usually_address1, "field 'rlUsuallyAddress1'", RelativeLayout.class);
    rlUsuallyAddress1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_usually_address2, "field 'rlUsuallyAddress2' and method 'onClick'");
    target.rlUsuallyAddress2 = Utils.castView(view, R.id.rl_usually_address2, "field 'rlUsuallyAddress2'", RelativeLayout.class);
    rlUsuallyAddress2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayoutForListView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_history_clear, "field 'tvSearchHistoryClear' and method 'onClick'");
    target.tvSearchHistoryClear = Utils.castView(view, R.id.tv_search_history_clear, "field 'tvSearchHistoryClear'", TextView.class);
    tvSearchHistoryClearView = view;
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
    T target = this.target;
    // After one successful unbind the target is null, so a second call ends here with an exception
    // instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSearchBar = null;
    target.etSearchBar = null;
    target.rvSearch = null;
    target.searchHead = null;
    target.tvSearchMyPosition = null;
    target.ivUsuallyAddressStar1 = null;
    target.tvUsuallyAddressTitle1 = null;
    target.tvUsuallyAddressContent1 = null;
    target.ivUsuallyAddressStar2 = null;
    target.tvUsuallyAddressTitle2 = null;
    target.tvUsuallyAddressContent2 = null;
    target.rlUsuallyAddress1 = null;
    target.rlUsuallyAddress2 = null;
    target.llSearchHistory = null;
    target.tvSearchHistoryClear = null;

    // Detaching the listeners drops the anonymous classes that capture the target, so the views no
    // longer reach the activity through them.
    tvSearchBarView.setOnClickListener(null);
    tvSearchBarView = null;
    rlUsuallyAddress1View.setOnClickListener(null);
    rlUsuallyAddress1View = null;
    rlUsuallyAddress2View.setOnClickListener(null);
    rlUsuallyAddress2View = null;
    tvSearchHistoryClearView.setOnClickListener(null);
    tvSearchHistoryClearView = null;

    // Cleared last, after every use of the target above, so the null check at the top of unbind
    // detects any repeat call.
    this.target = null;
  }
}
