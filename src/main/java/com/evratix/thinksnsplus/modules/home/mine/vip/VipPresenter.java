/*
 * Alipay pays inside the Rx chain, while WeChat pays through an EventBus round trip: the order id
 * waits in mWechatOrderId, the presenter registers for the result event, and onWechatPayResult
 * unregisters and verifies. Both routes end in payResultSubscriber, and a granted card or an
 * upgrade leads to onVipChanged. Every subscription goes through addSubscribe.
 */
package com.evratix.thinksnsplus.modules.home.mine.vip;

import com.alipay.sdk.app.PayTask;
import com.evratix.thinksnsplus.R;
import com.evratix.common.mvp.IBaseView;
import com.evratix.thinksnsplus.base.*;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.beans.vip.VipConfigBean;
import com.evratix.thinksnsplus.data.beans.vip.VipOrderBean;
import com.evratix.thinksnsplus.data.source.repository.VipRepository;
import com.evratix.thinksnsplus.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.Map;

import javax.inject.Inject;

import androidx.fragment.app.Fragment;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The VIP config, and buying a card: the server makes the order, the pay SDK pays it, and a paid
 * order goes back to the server, which grants the card.
 */
public class VipPresenter<V extends IBaseView & VipContract.ConfigView> extends AppBasePresenter<V> implements VipContract.Presenter {
    private static final String PAY_TYPE_ALIPAY = "alipay";
    private static final String PAY_TYPE_WECHAT = "wechat";
    /**
     * Appended to the WeChat prepay id to make the proof sent for verification; for prepay id p
     * the server gets "p&trade_status=TRADE_SUCCESS".
     */
    private static final String TRADE_SUCCESS = "&trade_status=TRADE_SUCCESS";
    /**
     * Set when a WeChat order is created and read when its result arrives; only one WeChat payment
     * is tracked, so a second order overwrites the first id.
     */
    private long mWechatOrderId;

    @Inject
    public VipPresenter(V rootView) {
        super(rootView);
    }

    /**
     * Looked up from the app component on every call instead of being injected.
     */
    private VipRepository vipRepository() {
        return AppApplication.getAppComponent().vipRepository();
    }

    @Override
    public void getVipConfig() {
        addSubscribe(AppApplication.getAppComponent().systemRepository().getVipConfig()
                .subscribe(new BaseSubscribeForV2<VipConfigBean>() {
                    @Override
                    protected void onSuccess(VipConfigBean data) {
                        mRootView.getVipConfigSuccess(data);
                    }
                }));
    }

    @Override
    public void goPayWithAlipay(String level, String duration) {
        addSubscribe(vipRepository().createVipOrder(level, duration, PAY_TYPE_ALIPAY)
                .flatMap(order -> {
                    // payV2 blocks until the user finishes in the pay screen, so it runs inside
                    // the chain, before the switch to the main thread; the cast needs the view to
                    // be a Fragment.
                    Map<String, String> result = new PayTask(((Fragment) mRootView).getActivity()).payV2(order.getPay_info(), true);
                    // Any status but paid, cancelled included, emits null, which
                    // payResultSubscriber shows as not completed.
                    if (!PayTask.STATUS_PAID.equals(result.get("resultStatus"))) {
                        return Observable.just((JsonObject) null);
                    }
                    // The SDK's result string goes to the server together with the order id.
                    return vipRepository().verifyVipOrder(order.getId(), result.get("result"));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payResultSubscriber()));
    }

    @Override
    public void goPayWithWechat(String level, String duration) {
        addSubscribe(vipRepository().createVipOrder(level, duration, PAY_TYPE_WECHAT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribeForV2<VipOrderBean>() {
                    @Override
                    protected void onSuccess(VipOrderBean order) {
                        mWechatOrderId = order.getId();
                        // Registered before the request is sent so the result posted under
                        // EVENT_WX_PAY_RESULT reaches onWechatPayResult.
                        EventBus.getDefault().register(VipPresenter.this);
                        PayReq req = new PayReq();
                        req.appId = mContext.getString(R.string.wechat_app_id);
                        req.prepayId = order.getPay_info();
                        WXAPIFactory.createWXAPI(mContext, req.appId).sendReq(req);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        mRootView.showSnackErrorMessage(message);
                    }
                }));
    }

    @Subscriber(tag = WXPayEntryActivity.EVENT_WX_PAY_RESULT)
    public void onWechatPayResult(BaseResp resp) {
        // Unregistering first means one result is handled per order; onDestroy unregisters too
        // when no result came.
        EventBus.getDefault().unregister(this);
        // Only ERR_OK is verified, and then the response must be a PayResp; cancel and error codes
        // emit null and show as not completed.
        Observable<JsonObject> verify = resp.errCode == BaseResp.ERR_OK
                ? vipRepository().verifyVipOrder(mWechatOrderId, ((PayResp) resp).prepayId + TRADE_SUCCESS)
                : Observable.just(null);
        addSubscribe(verify.observeOn(AndroidSchedulers.mainThread()).subscribe(payResultSubscriber()));
    }

    /**
     * A fresh subscriber per payment: null data means not paid, a non-null server reply means the
     * card was granted; failures show the server message and exceptions go to handleRequestError.
     */
    private BaseSubscribeForV2<JsonObject> payResultSubscriber() {
        return new BaseSubscribeForV2<JsonObject>() {
            @Override
            protected void onSuccess(JsonObject data) {
                if (data == null) {
                    mRootView.showSnackErrorMessage(mContext.getString(R.string.pay_not_complete));
                } else {
                    mRootView.showSnackSuccessMessage(mContext.getString(R.string.vip_pay_success));
                    onVipChanged();
                }
            }

            @Override
            protected void onFailure(String message, int code) {
                mRootView.showSnackErrorMessage(message);
            }

            @Override
            protected void onException(Throwable throwable) {
                handleRequestError(throwable);
            }
        };
    }

    @Override
    public void upgradeVip() {
        addSubscribe(vipRepository().upgradeVip()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribeForV2<JsonObject>() {
                    @Override
                    protected void onSuccess(JsonObject data) {
                        // The server's reply must carry a "message" string, shown as is.
                        mRootView.showSnackSuccessMessage(data.get("message").getAsString());
                        onVipChanged();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        mRootView.showSnackErrorMessage(message);
                    }
                }));
    }

    /**
     * Fetches the signed-in user again after a payment or upgrade; it is protected, so a subclass
     * can act on the change.
     */
    protected void onVipChanged() {
        addSubscribe(AppApplication.getAppComponent().userInfoRepository().getCurrentLoginUserInfo()
                .subscribe(new BaseSubscribeForV2<UserInfoBean>() {
                    @Override
                    protected void onSuccess(UserInfoBean data) {
                    }
                }));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
