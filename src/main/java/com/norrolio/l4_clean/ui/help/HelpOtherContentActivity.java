/*
 * Lists the entries of one help category and opens a chosen entry's content in
 * HelpOtherWebActivity. The caller passes the category id and title as extras; the id drives the
 * otherQuestionContent request and the title becomes the toolbar title. The adapter shares the
 * mDatas list, so a response replaces that list's contents in place and notifies the adapter
 * rather than handing it a new list.
 */
package com.norrolio.l4_clean.ui.help;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.adapter.OtherQuestionContentAdapter;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.OtherQuestionContent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class HelpOtherContentActivity extends ToolBarActivity {

    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;
    /**
     * Backing list shared with the adapter. It must be changed in place and followed by
     * notifyDataSetChanged for the rows to update.
     */
    private List<OtherQuestionContent> mDatas = new ArrayList<>();
    private OtherQuestionContentAdapter mAdapter;
    private String mId;
    private String mTitle;
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_recycler_view);
        ButterKnife.bind(this);

        mAdapter = new OtherQuestionContentAdapter(this, mDatas);
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commonRecyclerView.setAdapter(mAdapter);
        mAdapter.setClickListener(listener);

        // Both extras come from the bundle HelpOthersActivity builds when a category is tapped.
        mId = getIntent().getExtras().getString("id");
        mTitle = getIntent().getExtras().getString("title");
        httpGetQuestion(mId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscription != null) mSubscription.unsubscribe();
    }

    private OtherQuestionContentAdapter.OnItemClickListener listener = new OtherQuestionContentAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            // Entries with null or empty content are not opened. Otherwise the content and title
            // go to HelpOtherWebActivity under the keys it reads.
            if (!TextUtils.isEmpty(mDatas.get(position).getContent())) {
                Bundle bundle = new Bundle();
                bundle.putString("content", mDatas.get(position).getContent());
                bundle.putString("title", mDatas.get(position).getTitle());
                startActivity(HelpOtherWebActivity.class, bundle);
            }
        }
    };

    private void httpGetQuestion(String id) {
        showProgress();
        mSubscription = APIFactory.getApiInstance()
                .otherQuestionContent(id)
                .compose(RxHelper.<List<OtherQuestionContent>>handleResult())
                .subscribe(new Subscriber<List<OtherQuestionContent>>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        MessageUtils.showLongToast(HelpOtherContentActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(List<OtherQuestionContent> otherQuestionContents) {
                        // Clearing first makes a repeated response replace the shown rows instead
                        // of appending to them.
                        mDatas.clear();
                        mDatas.addAll(otherQuestionContents);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public String setupToolBarTitle() {
        // Returns the category title read from the intent in onCreate.
        return mTitle;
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
