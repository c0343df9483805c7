/*
 * Supplies pages of CreditFu items by calling the API's userCreditFu endpoint through APIFactory
 * and passing the result through RxHelper.handleResult.
 */
package com.norrolio.l4_clean.mvp.model;

import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.PageModel;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.CreditFu;
import com.norrolio.l4_clean.mvp.contract.CreditFuContract;

import java.util.Map;

import rx.Observable;

public class CreditFuModelImpl implements CreditFuContract.Model {


    @Override
    public Observable<PageModel<CreditFu>> loadData(Map<String, Object> params, int pageIndex) {
        // The params map is not used. pageIndex becomes text by concatenation, so 3 gives "3", and
        // the page size is fixed at "20".
        return APIFactory.getApiInstance().userCreditFu(pageIndex+"","20")
                .compose(RxHelper.<PageModel<CreditFu>>handleResult());
    }

}
