package com.norrolio.arad.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.arad.utils.AndroidUtil;
import com.norrolio.l4_clean.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A screen whose layout sits under a toolbar: the title comes from setupToolBarTitle (none hides
 * the toolbar), the side buttons show when setupToolBarLeftButton / setupToolBarRightButton return
 * true. A swipe from the left edge goes back unless disableSlideBack was called.
 * <p>
 * With type arguments, the presenter P and the model M are made from them and joined to this
 * screen, which must then implement the presenter's view.
 */
public class ToolBarActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {

    public P mPresenter;
    public M mModel;

    private TextView mTitleView;
    private ProgressDialog mProgress;
    private boolean mSlideBack = true;
    private float mDownX = -1;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            try {
                mPresenter = ((Class<P>) args[0]).newInstance();
                mModel = ((Class<M>) args[1]).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            mPresenter.mContext = this;
            mPresenter.setVM((BaseView) this, mModel);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgress();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.arad_toolbar_activity);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.arad_content));
        mTitleView = (TextView) findViewById(R.id.arad_toolbar_title);
    }

    /**
     * The toolbar is filled after onCreate, so a title the screen reads there (from its intent)
     * is already known.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mTitleView == null) {
            return;
        }
        String title = setupToolBarTitle();
        if (title == null) {
            findViewById(R.id.toolbar).setVisibility(View.GONE);
        }
        mTitleView.setText(title);
        View left = findViewById(R.id.arad_toolbar_left);
        left.setVisibility(setupToolBarLeftButton(left) ? View.VISIBLE : View.GONE);
        View right = findViewById(R.id.arad_toolbar_right);
        right.setVisibility(setupToolBarRightButton(right) ? View.VISIBLE : View.GONE);
    }

    /**
     * The toolbar's title; null shows no toolbar.
     */
    public String setupToolBarTitle() {
        return null;
    }

    /**
     * Sets up the left button (an ImageView); returns whether to show it.
     */
    public boolean setupToolBarLeftButton(View leftButton) {
        return false;
    }

    /**
     * Sets up the right button (an ImageView); returns whether to show it.
     */
    public boolean setupToolBarRightButton(View rightButton) {
        return false;
    }

    public TextView getmTitle() {
        return mTitleView;
    }

    public View getmLeftButton() {
        return findViewById(R.id.arad_toolbar_left);
    }

    public void showProgress() {
        if (mProgress == null) {
            mProgress = new ProgressDialog(this);
            mProgress.setMessage("加载中...");
            mProgress.setCanceledOnTouchOutside(false);
        }
        if (!mProgress.isShowing()) {
            mProgress.show();
        }
    }

    public void hideProgress() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(this, cls).putExtras(bundle), requestCode);
    }

    public void disableSlideBack() {
        mSlideBack = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSlideBack) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX() < AndroidUtil.dp2px(this, 20) ? ev.getX() : -1;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mDownX >= 0
                    && ev.getX() - mDownX > getWindow().getDecorView().getWidth() / 3) {
                mDownX = -1;
                onBackPressed();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
