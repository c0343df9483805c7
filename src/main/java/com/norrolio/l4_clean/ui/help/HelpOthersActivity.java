/*
 * Entry screen of the help section. It fetches the question categories with otherQuestionList,
 * shows them in a RecyclerView, and opens HelpOtherContentActivity for the category the user taps.
 * The adapter and this activity share mDatas, so each response clears and refills that list in
 * place and then notifies the adapter. The tapped category's id and class name are handed on as
 * the "id" and "title" extras that HelpOtherContentActivity reads.
 */
package com.norrolio.l4_clean.ui.help;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.adapter.OtherQuestionAdapter;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.OtherQuestion;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class HelpOthersActivity extends ToolBarActivity {

    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;
    /**
     * Shared with the adapter, so it is only mutated in place and never reassigned.
     */
    private List<OtherQuestion> mDatas = new ArrayList<>();
    private OtherQuestionAdapter mAdapter;
    /**
     * Hold the last tapped category. They are written in the click listener and read right after
     * to build the bundle.
     */
    private String mId;
    private String mTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_recycler_view);
        ButterKnife.bind(this);
        disableSlideBack();

        mAdapter = new OtherQuestionAdapter(this, mDatas);
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commonRecyclerView.setAdapter(mAdapter);
        mAdapter.setClickListener(listener);

        httpGetQuestion();
    }

    private OtherQuestionAdapter.OnItemClickListener listener = new OtherQuestionAdapter.OnItemClickListener() {
        @Override
        public void onClick(View v, int position) {
            // The position comes from the adapter and indexes mDatas, the list it displays. The
            // two stay in step as long as every change to the list is followed by
            // notifyDataSetChanged.
            mId = mDatas.get(position).getId();
            mTitle = mDatas.get(position).getClass_name();

            Bundle bundle = new Bundle();
            bundle.putString("id", mId);
            bundle.putString("title", mTitle);
            startActivity(HelpOtherContentActivity.class, bundle);
        }
    };

    private void httpGetQuestion() {
        showProgress();
        APIFactory.getApiInstance()
                .otherQuestionList()
                .compose(RxHelper.<List<OtherQuestion>>handleResult())
                .subscribe(new Subscriber<List<OtherQuestion>>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        MessageUtils.showShortToast(HelpOthersActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(List<OtherQuestion> otherQuestions) {
                        // Clearing before adding makes a repeated request replace the rows rather
                        // than duplicate them.
                        mDatas.clear();
                        mDatas.addAll(otherQuestions);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public String setupToolBarTitle() {
        return "客服帮助";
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
