/*
 * Supplies pages of MoneyDetails items from the API's moneyDetail endpoint, composed with
 * RxHelper.handleResult.
 */
package com.norrolio.l4_clean.mvp.model;

import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.PageModel;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.MoneyDetails;
import com.norrolio.l4_clean.mvp.contract.MoneyDetailsContract;

import java.util.Map;

import rx.Observable;

public class MoneyDetailsModelImpl implements MoneyDetailsContract.Model {


    @Override
    public Observable<PageModel<MoneyDetails>> loadData(Map<String, Object> params, int pageIndex) {
        // The params map is ignored. The page index is sent as String.valueOf(pageIndex), so 1
        // becomes "1", and the page size is fixed at "20".
        return APIFactory.getApiInstance().moneyDetail(String.valueOf(pageIndex),"20")
                .compose(RxHelper.<PageModel<MoneyDetails>>handleResult());
    }
}
