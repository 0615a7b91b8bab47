/*
 * Base fragment for every screen. onCreate reads the shared settings and, if asked, registers with
 * the event bus and creates a permission helper. onCreateView stacks an optional status-bar
 * spacer, the optional toolbar and the subclass body vertically. onViewCreated calls initView and
 * then initData, which may wait until the page becomes visible. A BehaviorSubject records
 * lifecycle events so that bindToLifecycle can end subscriptions at the matching event, and
 * onDestroy releases the presenter and the event bus.
 */
package com.evratix.baseproject.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evratix.baseproject.widget.popwindow.ActionPopupWindow;
import com.evratix.common.mvp.IBasePresenter;
import com.evratix.common.mvp.IBaseView;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.UIUtils;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppConfigDataHandler;
import com.google.android.material.snackbar.Snackbar;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;
import com.trycatch.mysnackbar.Prompt;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * A screen: the toolbar (left, centre and right texts and images), the status bar space, the body
 * from getBodyLayoutId bound by ButterKnife, then initView and initData once the view exists;
 * snack messages, popups, the event bus and the lifecycle binding of requests.
 */
public abstract class TSFragment<P> extends Fragment implements IBaseView<P> {
    /**
     * Set in onAttach and null before that, so the toolbar and colour helpers cannot run earlier.
     */
    protected Activity mActivity;
    protected View mRootView;
    /**
     * Set through setPresenter; onDestroy calls its onDestroy only if it implements
     * IBasePresenter.
     */
    protected P mPresenter;
    /**
     * Read once in onCreate rather than on each use.
     */
    protected SystemConfigBean mSystemConfigBean;
    /**
     * Created only when usePermisson returns true; null otherwise.
     */
    protected RxPermissions mRxPermissions;
    protected TextView mToolbarLeft;
    protected TextView mToolbarCenter;
    protected TextView mToolbarRight;
    protected TextView mToolbarRightLeft;
    protected View mToolbar;
    protected View mStatusPlaceholderView;
    /**
     * Created on the first showLoadingView and reused afterwards.
     */
    protected View mCenterLoadingView;
    private Unbinder mUnbinder;
    /**
     * Set whenever initData runs; setUserVisibleHint checks it so a visible page does not load
     * twice.
     */
    private boolean mDataLoaded;
    /**
     * A BehaviorSubject replays the latest event to new subscribers, so bindToLifecycle knows the
     * current stage even when it is bound late.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleSubject.onNext(FragmentEvent.CREATE);
        mSystemConfigBean = AppConfigDataHandler.getInstance().getSystemConfigBean();
        if (usePermisson()) {
            mRxPermissions = new RxPermissions(mActivity);
        }
        if (useEventBus()) {
            // Registered here and unregistered in onDestroy under the same useEventBus check, so
            // an override must return the same value for the whole life of the fragment.
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is built in code so the optional parts can be left out. The order in the
        // LinearLayout is status spacer, then toolbar, then body.
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (setUseStatusView()) {
            mStatusPlaceholderView = new View(getContext());
            // The spacer uses the toolbar's colour so the two read as one bar; its height is the
            // device's status bar height.
            mStatusPlaceholderView.setBackgroundColor(ContextCompat.getColor(mActivity, setToolBarBackgroud()));
            root.addView(mStatusPlaceholderView, LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.getStatuBarHeight(getContext()));
        }
        if (showToolbar()) {
            mToolbar = inflater.inflate(R.layout.toolbar_custom, root, false);
            root.addView(mToolbar);
            initDefaultToolBar(mToolbar);
        }
        View body = inflater.inflate(getBodyLayoutId(), root, false);
        // A height of 0 with weight 1 makes the body fill whatever height the spacer and toolbar
        // leave.
        root.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        mRootView = root;
        // Binding the whole root lets ButterKnife fields point at toolbar views as well as body
        // views.
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initView(view);
        // Without lazy loading, data loads at once. With lazy loading it loads here only if the
        // page is already visible; otherwise setUserVisibleHint starts it later.
        if (!isLayzLoad() || getUserVisibleHint()) {
            mDataLoaded = true;
            initData();
        }
        // Runs after initData has started, so it sees the views and any loading already under way.
        onLayoutReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The getView() check keeps initData from running before initView. A hint that arrives
        // before the view exists is handled by onViewCreated instead.
        if (isVisibleToUser && isLayzLoad() && !mDataLoaded && getView() != null) {
            mDataLoaded = true;
            initData();
        }
    }

    private void initDefaultToolBar(View toolbar) {
        toolbar.setBackgroundColor(ContextCompat.getColor(mActivity, setToolBarBackgroud()));
        mToolbarLeft = toolbar.findViewById(R.id.tv_toolbar_left);
        mToolbarCenter = toolbar.findViewById(R.id.tv_toolbar_center);
        mToolbarRight = toolbar.findViewById(R.id.tv_toolbar_right);
        mToolbarRightLeft = toolbar.findViewById(R.id.tv_toolbar_right_left);
        // White text when enableDarkTitle is true and the content colour otherwise, matching the
        // dark or white background chosen by setToolBarBackgroud.
        int titleColor = ContextCompat.getColor(mActivity, enableDarkTitle() ? R.color.white : R.color.important_for_content);
        mToolbarCenter.setTextColor(titleColor);
        mToolbarLeft.setTextColor(titleColor);
        mToolbarRight.setTextColor(titleColor);
        mToolbarCenter.setText(setCenterTitle());
        mToolbarLeft.setText(setLeftTitle());
        mToolbarRight.setText(setRightTitle());
        // Zero means no image. The default left image is the back arrow, so a subclass hides it by
        // returning 0 from setLeftImg.
        if (setLeftImg() != 0) {
            setToolBarLeftImage(setLeftImg());
        }
        if (setRightImg() != 0) {
            setToolBarRightImage(setRightImg());
        }
        // The default left click goes back through the activity, and TSActivity first offers that
        // back press to this fragment's onBackPressed.
        mToolbarLeft.setOnClickListener(v -> setLeftClick());
        mToolbarRight.setOnClickListener(v -> setRightClick());
        mToolbarRightLeft.setOnClickListener(v -> setRightLeftClick());
    }

    protected abstract int getBodyLayoutId();

    protected abstract void initView(View rootView);

    protected abstract void initData();

    protected void onLayoutReady() {
    }

    protected boolean isLayzLoad() {
        return false;
    }

    protected boolean showToolbar() {
        return true;
    }

    protected boolean setUseStatusView() {
        return false;
    }

    protected boolean setUseSatusbar() {
        return false;
    }

    protected boolean setStatusbarGrey() {
        return true;
    }

    protected boolean enableDarkTitle() {
        return false;
    }

    protected boolean setUseCenterLoading() {
        return false;
    }

    protected boolean setUseRewardSuccessView() {
        return false;
    }

    protected boolean useEventBus() {
        return false;
    }

    protected boolean usePermisson() {
        return false;
    }

    protected int setToolBarBackgroud() {
        return enableDarkTitle() ? R.color.black_deep : R.color.white;
    }

    protected String setCenterTitle() {
        return "";
    }

    protected String setLeftTitle() {
        return "";
    }

    protected String setRightTitle() {
        return "";
    }

    protected int setLeftImg() {
        return R.mipmap.topbar_back;
    }

    protected int setRightImg() {
        return 0;
    }

    protected void setLeftClick() {
        mActivity.onBackPressed();
    }

    protected void setRightClick() {
    }

    protected void setRightLeftClick() {
    }

    /**
     * Return true to consume the back press; TSActivity then skips its own back handling.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Valid only when showToolbar returned true; otherwise mToolbarCenter is null. The same holds
     * for the other toolbar setters.
     */
    protected void setCenterText(String text) {
        mToolbarCenter.setText(text);
    }

    protected void setLeftTextColor(int colorRes) {
        mToolbarLeft.setTextColor(getColor(colorRes));
    }

    protected int getColor(int resId) {
        return ContextCompat.getColor(mActivity, resId);
    }

    protected void setToolBarLeftImage(int resImg) {
        mToolbarLeft.setCompoundDrawables(UIUtils.getCompoundDrawables(getContext(), resImg), null, null, null);
    }

    protected void setToolBarLeftImage(int resImg, int color) {
        mToolbarLeft.setCompoundDrawables(UIUtils.getCompoundDrawables(getContext(), resImg, color), null, null, null);
    }

    protected void setToolBarRightImage(int resImg) {
        mToolbarRight.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(getContext(), resImg), null);
    }

    protected void setToolBarRightImage(int resImg, int color) {
        mToolbarRight.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(getContext(), resImg, color), null);
    }

    protected void setToolBarRightLeftImage(int resImg, int color) {
        Drawable drawable = UIUtils.getCompoundDrawables(getContext(), resImg, color);
        mToolbarRightLeft.setCompoundDrawables(null, null, drawable, null);
        mToolbarRightLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when no toolbar was built.
     */
    protected void setToolbarPaddingTopStatusBar() {
        if (mToolbar != null) {
            mToolbar.setPadding(0, DeviceUtils.getStatuBarHeight(getContext()), 0, 0);
        }
    }

    public void showLeftTopLoading() {
    }

    public void hideLeftTopLoading() {
    }

    /**
     * The view is inserted at index 0 of the vertical root, so it sits above the spacer and the
     * toolbar. Later calls only make it visible again.
     */
    protected void showLoadingView() {
        if (mCenterLoadingView == null) {
            mCenterLoadingView = LayoutInflater.from(getContext()).inflate(R.layout.view_center_loading, (ViewGroup) mRootView, false);
            ((ViewGroup) mRootView).addView(mCenterLoadingView, 0);
        }
        mCenterLoadingView.setVisibility(View.VISIBLE);
    }

    protected void closeLoadingView() {
        if (mCenterLoadingView != null) {
            mCenterLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showSnackSuccessMessage(String message) {
        showSnack(Prompt.SUCCESS, message);
    }

    @Override
    public void showSnackErrorMessage(String message) {
        showSnack(Prompt.ERROR, message);
    }

    @Override
    public void showSnackWarningMessage(String message) {
        showSnack(Prompt.WARNING, message);
    }

    private void showSnack(Prompt prompt, String message) {
        // Returns before onCreateView has built the root. A null message is shown as empty text.
        if (mRootView == null) {
            return;
        }
        Snackbar.make(mRootView, message == null ? "" : message, Snackbar.LENGTH_SHORT)
                .addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        // Only a timeout dismissal calls the hook; swipes, action clicks and a
                        // replacing snack do not.
                        if (event == DISMISS_EVENT_TIMEOUT) {
                            snackViewDismissWhenTimeOut(prompt, message);
                        }
                    }
                })
                .show();
    }

    /**
     * A subclass may override either form. By default the two-argument form forwards to the
     * one-argument form, which does nothing.
     */
    protected void snackViewDismissWhenTimeOut(Prompt prompt, String message) {
        snackViewDismissWhenTimeOut(prompt);
    }

    protected void snackViewDismissWhenTimeOut(Prompt prompt) {
    }

    protected void showDeleteTipPopupWindow(String tipStr, ActionPopupWindow.ActionPopupWindowItem1ClickListener listener, boolean isOutsideTouch) {
        // The one-element array lets the click listeners, which are built before the popup exists,
        // refer to it.
        ActionPopupWindow[] popup = new ActionPopupWindow[1];
        popup[0] = ActionPopupWindow.builder().desStr(tipStr).item1Str(getString(R.string.delete)).bottomStr(getString(R.string.cancel))
                .isOutsideTouch(isOutsideTouch).isFocus(true).with(mActivity)
                .item1ClickListener(() -> {
                    // The popup is hidden before the listener runs, so the listener is free to
                    // open another popup or leave the screen.
                    popup[0].hide();
                    listener.onItemClicked();
                })
                .bottomClickListener(() -> popup[0].hide())
                .build();
        popup[0].show();
    }

    protected void showAuditTipPopupWindow(String tipStr) {
        ActionPopupWindow[] popup = new ActionPopupWindow[1];
        popup[0] = ActionPopupWindow.builder().desStr(tipStr).bottomStr(getString(R.string.get_it))
                .isOutsideTouch(true).isFocus(true).with(mActivity)
                .bottomClickListener(() -> popup[0].hide())
                .build();
        popup[0].show();
    }

    public void dismissPop(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Completes the stream at the event that matches the stage in which it was bound. This
     * fragment emits only CREATE, CREATE_VIEW, DESTROY_VIEW and DESTROY, so a stream bound once
     * the view exists ends at DESTROY_VIEW.
     */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(mLifecycleSubject);
    }

    @Override
    public void onDestroyView() {
        mLifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // Null if onCreateView never ran. Unbinding clears the ButterKnife-bound view fields.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mLifecycleSubject.onNext(FragmentEvent.DESTROY);
        // Presenter cleanup runs before the event bus is unregistered and before the framework's
        // own onDestroy.
        if (mPresenter instanceof IBasePresenter) {
            ((IBasePresenter) mPresenter).onDestroy();
        }
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
