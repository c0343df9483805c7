/*
 * Shows the user's messages in a list, with a no-data view until a non-empty result arrives.
 * initData shows the placeholder and hides the list, wires the adapter to the shared mDatas list
 * and the item listener, then starts the single request. onNext swaps the two views and refills
 * mDatas in place. Errors appear as a long toast with the exception message, and this screen shows
 * no progress indicator.
 */
package com.norrolio.l4_clean.ui.user.info;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.adapter.UserMessageAdapter;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.UserMessage;
import com.norrolio.l4_clean.model.bean.UserMessageList;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class UserMessageActivity extends ToolBarActivity {
    @BindView(R.id.rl_user_message_no_data)
    RelativeLayout rlUserMessageNoData;
    @BindView(R.id.rv_user_message)
    RecyclerView rvUserMessage;
    /**
     * Shared by reference with the adapter, so it is refilled in place for the adapter to see the
     * change.
     */
    private List<UserMessage> mDatas=new ArrayList<>();
    private UserMessageAdapter mAdapter;
    /**
     * Item clicks are routed here, but the body is empty, so tapping a message has no effect.
     */
    private UserMessageAdapter.OnItemClickListener listener=new UserMessageAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_message);
        ButterKnife.bind(this);
        disableSlideBack();
        initData();
    }

    private void initData(){
        // This is the starting state, so a null, empty or failed response leaves the placeholder
        // showing.
        rlUserMessageNoData.setVisibility(View.VISIBLE);
        rvUserMessage.setVisibility(View.GONE);
        mAdapter=new UserMessageAdapter(this,mDatas);
        rvUserMessage.setLayoutManager(new LinearLayoutManager(this));
        rvUserMessage.setAdapter(mAdapter);
        mAdapter.setClickListener(listener);
        httpGetList();
    }

    //获取消息
    private void httpGetList(){
        // Called once, from onCreate via initData; nothing in this class reloads the list later.
        APIFactory.getApiInstance().userMessage(null,"5")
                .compose(RxHelper.<UserMessageList>handleResult())
                .subscribe(new Subscriber<UserMessageList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MessageUtils.showLongToast(UserMessageActivity.this,e.getMessage());
                    }

                    @Override
                    public void onNext(UserMessageList userMessageList) {
                        // Needs a non-null result with at least one entry; otherwise the screen
                        // stays as initData set it and the old list contents are kept.
                        if (userMessageList!=null &&userMessageList.getDataList().size()!=0){
                            rlUserMessageNoData.setVisibility(View.GONE);
                            rvUserMessage.setVisibility(View.VISIBLE);
                            mDatas.clear();
                            mDatas.addAll(userMessageList.getDataList());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public String setupToolBarTitle() {
        return "我的消息";
    }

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
