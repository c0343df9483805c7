/*
 * Empty concrete presenter; all paging logic is inherited from LoadMorePresenterImpl.
 */
package com.norrolio.l4_clean.mvp.presenter;

import com.norrolio.l4_clean.mvp.contract.MoneyDetailsContract;

public class MoneyDetailsPresentImpl extends MoneyDetailsContract.Presenter {

}
