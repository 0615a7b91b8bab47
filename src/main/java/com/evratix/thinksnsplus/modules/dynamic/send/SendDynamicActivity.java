/*
 * Lets the user write text for a dynamic, shows the photos handed in through the starting Intent,
 * and sends both through the dynamic repository when the right title is tapped.
 * startToSendDynamicActivity stores a SendDynamicDataBean under SEND_DYNAMIC_DATA. The fragment
 * reads it back in initView, copies its photo URLs into mPhotos, and uses it again for the belong
 * value and the source id when sending. On success the returned DynamicDetailBean goes to the
 * default EventBus and the activity finishes. On failure the server's message is shown and the
 * screen stays open, so the user can try again.
 */
package com.evratix.thinksnsplus.modules.dynamic.send;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.beans.SendDynamicDataBean;
import com.evratix.thinksnsplus.utils.ImageUtils;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a dynamic (an answer to a question, a post about goods) and sends it with the photos it
 * was handed; the sent dynamic is posted on the event bus under EVENT_SEND_DYNAMIC_SUCCESS.
 */
public class SendDynamicActivity extends TSActivity<Object, SendDynamicActivity.SendDynamicFragment> {
    /**
     * Tag of the EventBus post made after a successful send; a subscriber must use this exact
     * string to receive the DynamicDetailBean.
     */
    public static final String EVENT_SEND_DYNAMIC_SUCCESS = "event_send_dynamic_success";
    public static final String SEND_DYNAMIC_DATA = "send_dynamic_data";

    /**
     * initView reads this extra back with getSerializableExtra and a cast, so the bean travels as
     * a Serializable and must arrive under SEND_DYNAMIC_DATA.
     */
    public static void startToSendDynamicActivity(Context context, SendDynamicDataBean data) {
        context.startActivity(new Intent(context, SendDynamicActivity.class).putExtra(SEND_DYNAMIC_DATA, data));
    }

    @Override
    protected SendDynamicFragment getFragment() {
        return new SendDynamicFragment();
    }

    @Override
    protected void componentInject() {
    }

    public static class SendDynamicFragment extends TSFragment<Object> {
        /**
         * Image URLs of the photos handed in, which are sent as they are; the list is final and
         * reused, so initView empties it before filling it.
         */
        private final List<String> mPhotos = new ArrayList<>();
        private SendDynamicDataBean mData;

        @Override
        protected int getBodyLayoutId() {
            return R.layout.fragment_send_dynamic;
        }

        @Override
        protected String setCenterTitle() {
            return getString(R.string.send_dynamic);
        }

        @Override
        protected String setRightTitle() {
            return getString(R.string.publish);
        }

        @Override
        protected void initView(View rootView) {
            mData = (SendDynamicDataBean) mActivity.getIntent().getSerializableExtra(SEND_DYNAMIC_DATA);
            // Cleared first so that running initView again on the same fragment does not add the
            // photos twice.
            mPhotos.clear();
            List<ImageBean> photos = mData.getDynamicPrePhotos();
            // The null check sits in the loop condition, so a bean without photos leaves mPhotos
            // empty instead of failing.
            for (int i = 0; photos != null && i < photos.size(); i++) {
                mPhotos.add(photos.get(i).getImgUrl());
            }
            ImageUtils.showImages(rootView.findViewById(R.id.ll_dynamic_photos), mPhotos);
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void setRightClick() {
            String content = ((EditText) mRootView.findViewById(R.id.et_dynamic_content)).getText().toString().trim();
            // The text is trimmed first, so text of only whitespace with no photos counts as
            // empty; either some text or at least one photo is enough to send.
            if (content.isEmpty() && mPhotos.isEmpty()) {
                showSnackWarningMessage(getString(R.string.dynamic_content_empty));
                return;
            }
            // bindToLifecycle ends the subscription with the fragment's lifecycle, so the
            // callbacks below do not reach a screen that is gone.
            AppApplication.getAppComponent().dynamicRepository().sendDynamic(content, mData.getDynamicBelong(), mData.getSourceId(), mPhotos)
                    .compose(bindToLifecycle())
                    .subscribe(new BaseSubscribeForV2<DynamicDetailBean>() {
                        @Override
                        protected void onSuccess(DynamicDetailBean dynamic) {
                            EventBus.getDefault().post(dynamic, EVENT_SEND_DYNAMIC_SUCCESS);
                            mActivity.finish();
                        }

                        @Override
                        protected void onFailure(String message, int code) {
                            showSnackErrorMessage(message);
                        }
                    });
        }
    }
}
