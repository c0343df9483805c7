/*
 * Shows the user's saved addresses in two fixed slots and opens the search screen to set either
 * one. On creation it binds the views, registers on the app-wide event bus and requests the
 * address list from the server. The list fills slot one and, when it holds two entries, slot two,
 * keeping each entry's id in a field. Tapping a slot passes that id, if there is one, to the
 * search screen. A user-info change event posted on the bus runs the request again, and the bus
 * registration made in onCreate is undone in onDestroy.
 */
package com.norrolio.l4_clean.ui.user.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.EventModel;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.UsuallyAddress;
import com.norrolio.l4_clean.ui.search.SearchActivity;
import com.norrolio.l4_clean.util.Constants;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class UsuallyAddressActivity extends ToolBarActivity {

    @BindView(R.id.iv_usually_address_star1)
    ImageView ivUsuallyAddressStar1;
    @BindView(R.id.rl_usually_address1)
    RelativeLayout rlUsuallyAddress1;
    @BindView(R.id.iv_usually_address_star2)
    ImageView ivUsuallyAddressStar2;
    @BindView(R.id.rl_usually_address2)
    RelativeLayout rlUsuallyAddress2;
    @BindView(R.id.tv_usually_address_title1)
    TextView tvUsuallyAddressTitle1;
    @BindView(R.id.tv_usually_address_content1)
    TextView tvUsuallyAddressContent1;
    @BindView(R.id.tv_usually_address_title2)
    TextView tvUsuallyAddressTitle2;
    @BindView(R.id.tv_usually_address_content2)
    TextView tvUsuallyAddressContent2;

    /**
     * Server id of the entry shown in slot one. It stays null until a list with at least one entry
     * arrives, and onClick passes it on under the key id1.
     */
    private String mId1;
    private String mId2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usually_address);

        ButterKnife.bind(this);
        // onEvent below is only called while this screen is registered, so this must stay paired
        // with the unregister call in onDestroy.
        Arad.bus.register(this);

        httpGetList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Arad.bus.unregister(this);

    }

    private void httpGetList() {
        // Passes null as the request argument. The result goes through RxHelper.handleResult
        // before onNext or onError sees it, and a failure is shown as a long toast with the
        // error's message.
        APIFactory.getApiInstance().usuallyAddress(null)
                .compose(RxHelper.<List<UsuallyAddress>>handleResult())
                .subscribe(new Subscriber<List<UsuallyAddress>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MessageUtils.showLongToast(UsuallyAddressActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(List<UsuallyAddress> usuallyAddresses) {
                        // Only lists of size 1 or 2 fill slots. With 0 entries, or more than 2,
                        // the views and both ids keep their earlier values.
                        if (usuallyAddresses.size() != 0) {
                            if (usuallyAddresses.size() == 1) {
                                ivUsuallyAddressStar1.setImageResource(R.drawable.icon_star);
                                tvUsuallyAddressTitle1.setText(usuallyAddresses.get(0).getAddress());
                                tvUsuallyAddressContent1.setText(usuallyAddresses.get(0).getAddress_ext());
                                mId1 = usuallyAddresses.get(0).getId();
                            }
                            if (usuallyAddresses.size() == 2) {
                                ivUsuallyAddressStar1.setImageResource(R.drawable.icon_star);
                                tvUsuallyAddressTitle1.setText(usuallyAddresses.get(0).getAddress());
                                tvUsuallyAddressContent1.setText(usuallyAddresses.get(0).getAddress_ext());
                                mId1 = usuallyAddresses.get(0).getId();
                                ivUsuallyAddressStar2.setImageResource(R.drawable.icon_star);
                                tvUsuallyAddressTitle2.setText(usuallyAddresses.get(1).getAddress());
                                tvUsuallyAddressContent2.setText(usuallyAddresses.get(1).getAddress_ext());
                                mId2 = usuallyAddresses.get(1).getId();
                            }
                        }
                    }
                });
    }

    /**
     * The bundle always carries key USUALLY_ADDRESS. A slot's id is added only after that slot was
     * filled, under id1 for the first slot or id2 for the second.
     */
    @OnClick({R.id.rl_usually_address1, R.id.rl_usually_address2})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_usually_address1:
                if (!TextUtils.isEmpty(mId1)) {
                    bundle.putString("id1", mId1);
                }
                bundle.putInt("key", Constants.USUALLY_ADDRESS);
                startActivity(SearchActivity.class, bundle);
                break;
            case R.id.rl_usually_address2:
                if (!TextUtils.isEmpty(mId2)) {
                    bundle.putString("id2", mId2);
                }
                bundle.putInt("key", Constants.USUALLY_ADDRESS);
                startActivity(SearchActivity.class, bundle);
                break;
        }
    }

    /**
     * Runs on the main thread whenever a ChangeUserInfoEvent is posted while this screen is
     * registered, and reloads both slots.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.ChangeUserInfoEvent event) {
        httpGetList();
    }

    @Override
    public String setupToolBarTitle() {
        return "常用地址";
    }

    /**
     * Gives the toolbar's left button a back icon, makes a tap act as the back key, and returns
     * true.
     */
    @Override
    public boolean setupToolBarLeftButton(View leftButton) {
        ((ImageView) leftButton).setImageResource(R.drawable.icon_back);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        return true;
    }
}
