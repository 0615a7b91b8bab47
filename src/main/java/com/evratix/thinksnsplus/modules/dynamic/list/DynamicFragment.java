/*
 * Builds a RemoteListPresenter whose loader asks DynamicRepository for one page of dynamics,
 * mapping the fragment's arguments to the request's type, source and sort. A CommonAdapter draws
 * the rows. Adopting, deleting and the EventBus handler for sent dynamics all edit mListDatas and
 * redraw through refreshData. Protected hooks with empty or fixed defaults let a subclass change
 * the from-type, adoptability, refresh and scroll behavior, and react before an item is removed.
 */
package com.evratix.thinksnsplus.modules.dynamic.list;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.base.TSListFragment;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.RemoteListPresenter;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.modules.dynamic.send.SendDynamicActivity;
import com.evratix.thinksnsplus.modules.shortvideo.list.comment.CommentFragment;
import com.evratix.thinksnsplus.utils.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.simple.eventbus.Subscriber;

import java.util.List;

/**
 * Dynamics of a type ("dynamic_type") and source ("bundle_application_source_id"): the signed-in
 * user's answers ("qa_list_mine"), a question's answers (default, "qa_detail_new" or
 * "qa_detial_hot" order) or the posts about goods. Each shows its comment count, which opens the
 * comment panel; the asker can adopt an answer where isAdoptable says so, and the author can
 * delete a dynamic. A dynamic sent for this source comes in at the top through showNewDynamic.
 */
public class DynamicFragment extends TSListFragment<RemoteListPresenter<DynamicDetailBean>, DynamicDetailBean> {
    public static final String BUNDLE_DYNAMIC_TYPE = "dynamic_type";
    public static final String BUNDLE_SOURCE_ID = "bundle_application_source_id";
    protected String dynamicType;
    /**
     * Cast from the long argument; 0 or less means no source.
     */
    protected int sourceId;
    private OnCommentClickListener mOnCommentClickListener;

    public void setOnCommentClickListener(OnCommentClickListener listener) {
        mOnCommentClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dynamicType = getArguments().getString(BUNDLE_DYNAMIC_TYPE);
        sourceId = (int) getArguments().getLong(BUNDLE_SOURCE_ID);
        // "qa_list_mine" maps to "qa_mine". Otherwise getFromType decides: its default
        // "from_goods" gives "goods", so "question" is reached only when an override returns
        // another value.
        String type = "qa_list_mine".equals(dynamicType) ? "qa_mine" : getFromType().equals("from_goods") ? "goods" : "question";
        // "qa_detail_new" gives "new", "qa_detial_hot" gives "hot", and anything else gives
        // "default".
        String sort = "qa_detail_new".equals(dynamicType) ? "new" : "qa_detial_hot".equals(dynamicType) ? "hot" : "default";
        // maxId comes from RemoteListPresenter and is passed on as after. A sourceId of 12 sends
        // source 12, while 0 or less sends null, so the server gets no source filter.
        mPresenter = new RemoteListPresenter<>(this, maxId -> AppApplication.getAppComponent().dynamicRepository()
                .getDynamics(type, sourceId > 0 ? (long) sourceId : null, sort, maxId));
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    protected String getFromType() {
        return "from_goods";
    }

    protected boolean isNormalSort() {
        return true;
    }

    protected boolean isAdoptable(DynamicDetailBean dynamicBean) {
        return false;
    }

    protected void onDataRefreshed() {
    }

    @Override
    public void onNetResponseSuccess(List<DynamicDetailBean> data, boolean isLoadMore) {
        super.onNetResponseSuccess(data, isLoadMore);
        // Only a full refresh (isLoadMore false) runs onDataRefreshed, after the base class has
        // taken the data.
        if (!isLoadMore) {
            onDataRefreshed();
        }
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return new CommonAdapter<DynamicDetailBean>(getContext(), R.layout.item_dynamic, mListDatas) {
            @Override
            protected void convert(ViewHolder holder, DynamicDetailBean dynamic, int position) {
                holder.setText(R.id.tv_item_title, dynamic.getFeed_content());
                ImageUtils.showImages(holder.getView(R.id.ll_dynamic_images), dynamic.getImages());
                // An adopted answer shows the adopted label before its time, separated by two
                // spaces.
                holder.setText(R.id.tv_item_desc, (dynamic.getAdoption() ? getString(R.string.adopted) + "  " : "") + dynamic.getCreated_at());
                holder.setText(R.id.tv_comment_count, getString(R.string.comment_count_format, dynamic.getFeed_comment_count()));
                holder.setOnClickListener(R.id.tv_comment_count, v -> {
                    if (mOnCommentClickListener != null) {
                        // The count argument is not used: the callback only redraws the wrapped
                        // adapter, so the rows reread their beans.
                        mOnCommentClickListener.showCommentView(dynamic, position, count -> mHeaderAndFooterWrapper.notifyDataSetChanged());
                    }
                });
                holder.setVisible(R.id.tv_adopt, isAdoptable(dynamic) ? View.VISIBLE : View.GONE);
                holder.setOnClickListener(R.id.tv_adopt, v -> adopt(dynamic));
                // The delete button shows only on rows whose author id equals the signed-in user's
                // id.
                holder.setVisible(R.id.tv_delete, dynamic.getUser_id() == AppApplication.getMyUserId() ? View.VISIBLE : View.GONE);
                // The index is looked up at click time, so it matches the row's current place even
                // after earlier rows were removed.
                holder.setOnClickListener(R.id.tv_delete, v -> delete(mListDatas.indexOf(dynamic)));
            }
        };
    }

    private void adopt(DynamicDetailBean answer) {
        AppApplication.getAppComponent().dynamicRepository().adoptAnswer(answer.getId())
                .compose(bindToLifecycle())
                .subscribe(ok -> {
                    answer.setAdoption(true);
                    for (DynamicDetailBean dynamic : mListDatas) {
                        // Every loaded dynamic whose question has the adopted answer's question id
                        // is marked adopted too, so sibling answers to that question reflect the
                        // adoption.
                        if (dynamic.getQaBean() != null && dynamic.getQaBean().getId() == answer.getQaBean().getId()) {
                            dynamic.getQaBean().setAdoption(true);
                        }
                    }
                    refreshData();
                }, this::onResponseError);
    }

    private void delete(int position) {
        AppApplication.getAppComponent().dynamicRepository().deleteDynamic(mListDatas.get(position).getId())
                .compose(bindToLifecycle())
                .subscribe(ok -> {
                    // The hook receives the item and its index before removal, while mListDatas
                    // still holds the item.
                    onSourceItemBound(mListDatas.get(position), position);
                    mListDatas.remove(position);
                    refreshData();
                }, this::onResponseError);
    }

    private void onResponseError(Throwable throwable) {
        onResponseError(throwable, false);
    }

    protected void onSourceItemBound(DynamicDetailBean dynamicBean, int position) {
    }

    protected void showNewDynamic(int position, boolean isForward) {
        mRvList.scrollToPosition(position);
    }

    @Subscriber(tag = SendDynamicActivity.EVENT_SEND_DYNAMIC_SUCCESS)
    public void onDynamicSent(DynamicDetailBean dynamic) {
        boolean mine = "qa_list_mine".equals(dynamicType) && dynamic.getQaBean() != null;
        boolean ofThisQuestion = sourceId > 0 && dynamic.getQaBean() != null && dynamic.getQaBean().getId() == sourceId;
        boolean ofThisGoods = "goods_comment".equals(dynamicType) && dynamic.getQaBean() == null && dynamic.getSource_id() == sourceId;
        // With sourceId 5, a sent answer to question 5 is inserted at index 0 and scrolled to.
        // Under "qa_list_mine", any answer is inserted but not scrolled to. A goods post needs
        // "goods_comment", no question and a matching source id. Without a view, nothing is added.
        if (getView() != null && (mine || ofThisQuestion || ofThisGoods)) {
            mListDatas.add(0, dynamic);
            refreshData();
            if (!mine) {
                showNewDynamic(0, false);
            }
        }
    }

    public interface OnCommentClickListener {
        void showCommentView(DynamicDetailBean dynamicDetailBean, int position, CommentFragment.OnCommentCountUpdateListener onCommentCountUpdateListener);
    }
}
