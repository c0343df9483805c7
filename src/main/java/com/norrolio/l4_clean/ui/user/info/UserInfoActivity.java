/*
 * Shows the signed-in user's profile from the User held by AppHolder. Lets the user change the
 * avatar and open the nickname and real-name screens. initData fills every field from that User;
 * it runs in onCreate and again whenever a ChangeUserInfoEvent reaches this activity through
 * Arad.bus, which is registered in onCreate and unregistered in onDestroy. An avatar change goes:
 * head tap, clickHead opens the picker, the callback from initGallery previews the file and calls
 * httpPostHead, and the returned avatar is written into the shared User before the event is
 * posted. That event refreshes this screen and any other subscriber.
 */
package com.norrolio.l4_clean.ui.user.info;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.glide.transformations.CropCircleTransformation;
import com.norrolio.arad.support.log.KLog;
import com.norrolio.arad.utils.ImageUtil;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.EventModel;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.User;
import com.norrolio.l4_clean.ui.register.Register2Activity;
import com.norrolio.l4_clean.ui.register.Register3Activity;
import com.norrolio.l4_clean.util.AppHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.loader.GlideImageLoader;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class UserInfoActivity extends ToolBarActivity {
    @BindView(R.id.iv_user_info_head)
    ImageView ivUserInfoHead;
    @BindView(R.id.tv_user_info_nick_name)
    TextView tvUserInfoNickName;
    @BindView(R.id.tv_user_info_name)
    TextView tvUserInfoName;
    @BindView(R.id.tv_user_info_real_name)
    TextView tvUserInfoRealName;
    @BindView(R.id.tv_user_info_tel)
    TextView tvUserInfoTel;
    @BindView(R.id.rl_user_info_nick_name)
    RelativeLayout rlUserInfoNickName;
    @BindView(R.id.rl_user_info_name)
    RelativeLayout rlUserInfoName;
    @BindView(R.id.rl_user_info_real_name)
    RelativeLayout rlUserInfoRealName;
    @BindView(R.id.rl_user_info_tel)
    RelativeLayout rlUserInfoTel;

    /**
     * Rebuilt on every head tap. It needs iHandlerCallBack, which initGallery sets in onCreate
     * before any click can happen.
     */
    private GalleryConfig galleryConfig;
    private IHandlerCallBack iHandlerCallBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        Arad.bus.register(this);
        initData(AppHolder.getInstance().user);
        initGallery();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Arad.bus.unregister(this);
    }

    private void initData(User user) {
        // Both the memory cache and the disk cache are skipped, so a changed avatar is fetched
        // again rather than served from an earlier load.
        Glide.with(this).load(user.getAvatar())
                .placeholder(R.drawable.icon_mine)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .bitmapTransform(new CropCircleTransformation(this))
                .into(ivUserInfoHead);
        if (!TextUtils.isEmpty(user.getUnickname())) {
            tvUserInfoNickName.setText(user.getUnickname());
        } else {
            // Needs a mobile string of at least 11 characters; it keeps the first three and the
            // last four. Example: "12345678901" becomes "123****8901".
            tvUserInfoNickName.setText(user.getMobile().substring(0, 3) + "****" + user.getMobile().substring(7, 11));
        }
        // The real name is shown only when register_step is 3 and truename is non-empty; in every
        // other case the masked mobile is shown.
        if (TextUtils.isEmpty(user.getTruename()) || user.getRegister_step() != 3) {
            tvUserInfoName.setText(user.getMobile().substring(0, 3) + "****" + user.getMobile().substring(7, 11));
        } else {
            tvUserInfoName.setText(user.getTruename());
        }
        if (TextUtils.isEmpty(user.getTruename()) || user.getRegister_step() != 3) {
            tvUserInfoRealName.setText("未认证");
            tvUserInfoRealName.setTextColor(ContextCompat.getColor(this, R.color.orange));
            // The row is clickable only while unverified. onClick then sends step 1 to
            // Register2Activity and step 2 to Register3Activity; other steps go nowhere.
            rlUserInfoRealName.setEnabled(true);
        } else {
            tvUserInfoRealName.setText("已认证");
            tvUserInfoRealName.setTextColor(ContextCompat.getColor(this, R.color.gray_text));
            rlUserInfoRealName.setEnabled(false);
        }
        tvUserInfoTel.setText(user.getMobile());
    }

    private void initGallery() {
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                Log.i("initGallery", "onStart: 开启");
            }

            @Override
            public void onSuccess(List<String> photoList) {
                Log.i("initGallery", "onSuccess: 返回数据");
                // Only the first returned path is used; an empty list or an empty path does
                // nothing.
                if (photoList.size() > 0) {
                    String path = photoList.get(0);
                    if (!TextUtils.isEmpty(path)) {
                        Log.i("IMAGE_SELECTER_PATH >>>>> ", path);
                        // Previews the picked file right away, before the upload finishes; if the
                        // upload fails, the stored avatar is shown again.
                        Glide.with(UserInfoActivity.this).load(path)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .bitmapTransform(new CropCircleTransformation(UserInfoActivity.this))
                                .into(ivUserInfoHead);
                        httpPostHead(path);
                    }
                }
            }

            @Override
            public void onCancel() {
                Log.i("initGallery", "onCancel: 取消");
            }

            @Override
            public void onFinish() {
                Log.i("initGallery", "onFinish: 结束");
            }

            @Override
            public void onError() {
                Log.i("initGallery", "onError: 出错");
            }
        };

    }

    private void clickHead() {
        // Built with the callback from initGallery, so picker results arrive in its onSuccess;
        // camera capture and cropping are turned on.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())
                .iHandlerCallBack(iHandlerCallBack)
                .provider("com.tuoyan.bicycle.fileProvider")
                .crop(true, 1, 1, 500, 500)
                .isShowCamera(true)
                .filePath("/Gallery/Pictures")
                .build();
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
    }

    private void httpPostHead(String path) {
        showProgress();

        // Compresses the file into the string sent as the upload body; this runs on the calling
        // thread before the request starts.
        String img64 = ImageUtil.compressImage(path);

        APIFactory.getApiInstance().userHead(img64)
                .compose(RxHelper.<Map<String, String>>handleResult())
                .subscribe(new Subscriber<Map<String, String>>() {
                    @Override
                    public void onCompleted() {
                        KLog.d("头像上传成功");
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        MessageUtils.showShortToast(UserInfoActivity.this, e.getMessage());
                        initData(AppHolder.getInstance().user);
                    }

                    @Override
                    public void onNext(Map<String, String> map) {
                        // Only a response that contains "avatar" updates the shared User and posts
                        // the event; without it nothing is saved, though the local preview
                        // remains.
                        String avatar = map.get("avatar");
                        if (avatar != null) {
                            AppHolder.getInstance().user.setAvatar(avatar);
                            // This activity's onEvent receives the post and re-runs initData,
                            // which reloads the avatar from the new value.
                            Arad.bus.post(new EventModel.ChangeUserInfoEvent());
                        }
                    }
                });
    }

    @OnClick({R.id.iv_user_info_head, R.id.rl_user_info_nick_name, R.id.rl_user_info_name,
            R.id.rl_user_info_real_name, R.id.rl_user_info_tel})
    public void onClick(View view) {
        // The name and telephone rows are bound to this method but have no case, so clicking them
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_user_info_head:
                clickHead();
                break;
            case R.id.rl_user_info_nick_name:
                Bundle bundle = new Bundle();
                // Passes the displayed text, which is the masked mobile when no nickname is set.
                bundle.putString("nickname", tvUserInfoNickName.getText().toString());
                startActivity(ChangeNickNameActivity.class, bundle);
                break;
            case R.id.rl_user_info_real_name:
                if (AppHolder.getInstance().user.getRegister_step() == 1) {
                    startActivity(Register2Activity.class);
                } else if (AppHolder.getInstance().user.getRegister_step() == 2) {
                    startActivity(Register3Activity.class);
                }
                break;
        }
    }

    /**
     * MAIN delivery runs this on the main thread, so the view updates in initData are allowed from
     * whichever thread posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.ChangeUserInfoEvent event) {
        initData(AppHolder.getInstance().user);
    }

    @Override
    public String setupToolBarTitle() {
        return "个人信息";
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
