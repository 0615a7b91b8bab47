/*
 * Builds the screen for publishing a new question or editing an existing one: a title field, a
 * rich-text body written in a separate editor activity, and an optional reward picked from preset
 * amounts or typed in. A QABean passed in the arguments switches the screen to edit mode, since
 * isEdit only checks that qaBean is non-null, and its fields are prefilled. The body comes back
 * through onActivityResult and is kept in the shared request. On submit, goBackWithResult fills
 * title and offer and hands the request to the presenter. The success callbacks store the returned
 * bean and show a snackbar, and that snackbar's timeout is what navigates away.
 */
package com.evratix.thinksnsplus.modules.qa.create

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import com.trycatch.mysnackbar.Prompt
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.utils.DeviceUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.qa.QABean
import com.evratix.thinksnsplus.data.beans.qa.QACreatReqeustBean
import com.evratix.thinksnsplus.modules.editor.TSEditorActivity
import com.evratix.thinksnsplus.modules.editor.TSEditorFragemnt
import com.evratix.thinksnsplus.modules.editor.TSRichTextEditor
import com.evratix.thinksnsplus.modules.qa.detail.QADetailActivity
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import kotlinx.android.synthetic.main.fragment_create_qa.*
import java.util.concurrent.TimeUnit

/**
 *
 * Describe 新增问题
 */
class CreateQAFragment :TSEditorFragemnt() , CreateQAContract.View, TSRichTextEditor.AfterInitialLoadListener {
    override fun initEditorListener() {
        // 什么都不做
    }
    private var costs = ArrayList<Number>();
    private lateinit var mCostAdapter: CommonAdapter<Number>
    private var popWindow: ActionPopupWindow? = null
    /**
     * Non-null means edit mode. It is set from the arguments in onCreate and replaced by the
     * presenter's success callbacks, so after a successful publish isEdit also returns true.
     */
    private var qaBean:QABean? = null
    /**
     * One request object is reused for every submit. Its content comes from the existing question
     * or from the editor result, and title and offer are added in goBackWithResult.
     */
    private var request: QACreatReqeustBean = QACreatReqeustBean()

    private var rewardOpen = false
    /**
     * The current amount, set either by a preset chip or by the input box. It is kept while the
     * reward section is closed and is only zeroed in the request.
     */
    private var offer = 0

    /**
     * 为按钮设置金额 100 500 1000
     */
    private fun initRewardCostList(){
        rv_reward_cost.layoutManager = GridLayoutManager(context, 3)
        costs.add(100)
        costs.add(500)
        costs.add(1000)
        mCostAdapter =
                object : CommonAdapter<Number>(context, R.layout.item_create_qa_cost, costs) {
                    override fun convert(holder: ViewHolder, data: Number, position: Int){
                        holder.setText(R.id.tv_name,data.toString())
                        // A preset is themed only when it equals offer and the input box is empty.
                        // With offer 500 from a chip, the 500 chip is themed; typing "500" gives
                        // the same offer but leaves every chip grey.
                        if (data == offer){
                            if (!et_input.text.isNullOrEmpty()){
                                holder.getTextView(R.id.tv_name).setBackgroundResource(R.drawable.shape_dynamic_topday_bg_radus_grey)
                                holder.getTextView(R.id.tv_name).setTextColor(ContextCompat.getColor(context, R.color.important_for_content))
                            }else{
                                holder.getTextView(R.id.tv_name).setBackgroundResource(R.drawable.shape_dynamic_topday_bg_radus_theme)
                                holder.getTextView(R.id.tv_name).setTextColor(ContextCompat.getColor(context, R.color.themeColor))
                            }
                        }else{
                            holder.getTextView(R.id.tv_name).setBackgroundResource(R.drawable.shape_dynamic_topday_bg_radus_grey)
                            holder.getTextView(R.id.tv_name).setTextColor(ContextCompat.getColor(context, R.color.important_for_content))
                        }
                        // offer must be set before the input is cleared. Clearing fires the text
                        // watcher with empty text, which keeps offer, refreshes the list and so
                        // highlights this chip.
                        RxView.clicks(holder.getView<TextView>(R.id.tv_name))
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe {
                                    DeviceUtils.hideSoftKeyboard(context, view?.findViewById<View>(R.id.et_qa_title))
                                    offer = data.toInt()
                                    et_input.setText("")
                                }

                    }
                }
        rv_reward_cost.adapter = mCostAdapter
    }

    private fun showCancelPopup() {
        DeviceUtils.hideSoftKeyboard(mActivity,mRootView.findFocus())
        // The popup is built once and then reused, so the strings chosen by isEdit are fixed when
        // it is first built.
        if (popWindow != null) {
            popWindow!!.show()
            return
        }
        popWindow = ActionPopupWindow.builder()
                .desStr(getString(if (!isEdit()) R.string.create_qa_cancle_tip else R.string.edit_qa_cancle_tip))
                .item2Str(getString(if (!isEdit()) R.string.create_kownledge_cancle else R.string.edit_kownledge_cancle))
                .item3Str(getString(R.string.create_circle_go_on))
                .item2ClickListener { popWindow?.dismiss(); mActivity.finish() }
                .item3ClickListener { popWindow?.dismiss() }
                .isOutsideTouch(true)
                .isFocus(true)
                .with(activity)
                .bottomClickListener { popWindow!!.hide() }
                .build()
        popWindow!!.show()
    }
    /**
     * The left toolbar shows a themed text label, since setLeftImg returns 0.
     */
    private fun initToolbarLeft() {
        setLeftTextColor(R.color.themeColor)
        mToolbarLeft.text = getString(R.string.cancel)
    }

    /**
     * Both the switch icon and the amount container follow rewardOpen.
     */
    private fun updateRewardVisibility(){
        cb_reward.setRightImage(if (rewardOpen) R.mipmap.btn_open else R.mipmap.btn_close)
        ll_reward_container.visibility = if (rewardOpen) View.VISIBLE else View.GONE
    }

    override fun getBodyLayoutId(): Int = R.layout.fragment_create_qa

    override fun setLeftImg(): Int = 0

    override fun setUseSatusbar(): Boolean = false

    override fun setRightTitle(): String = getString(R.string.publish)

    override fun setLeftTitle(): String = getString(R.string.cancel)

    override fun setCenterTitle(): String {
        return getString(if (isEdit()) R.string.edit_qa else R.string.pub_qa)
    }


    override fun setLeftClick() {
        onBackPressed()
    }



    override fun setRightClick() {
        super.setRightClick()
    }

    /**
     * Stores resultStr as the body. The offer is sent only when the reward is open: with offer 500
     * and the switch off, request.offer is 0. The edit branch relies on isEdit having checked that
     * qaBean is non-null.
     */
    override fun goBackWithResult(resultStr: String?) {
        request.content = resultStr
        request.title = et_qa_title.text.toString().trim()
        request.offer = if (rewardOpen) offer else 0

        if (isEdit()){
            (mPresenter as CreateQAContract.Presenter).editQA(request,qaBean!!)
        }else{
            (mPresenter as CreateQAContract.Presenter).publishQA(request)
        }

    }
    /**
     * The author is set to the logged-in user. When this exact snackbar times out,
     * snackViewDismissWhenTimeOut opens the detail screen with qA's id.
     */
    override fun creatQASuccessed(qA: QABean) {
        qaBean = qA
        qA.author = AppApplication.getCurrentLoginAuth().user
        showSnackSuccessMessage(getString(R.string.publish_success))
    }
    override fun editQASuccessed(qA: QABean) {
        qaBean = qA
        showSnackSuccessMessage(getString(R.string.edit_success))
    }

    override fun isEdit(): Boolean {
        return qaBean != null
    }

    /**
     * In edit mode the screen closes without asking; otherwise the user must confirm in the popup.
     * It always returns true, meaning the back press is handled here.
     */
    override fun onBackPressed(): Boolean {
        if (isEdit()){
            mActivity.finish()
            return true
        }
        showCancelPopup()
        return true
    }

    /**
     * This runs before any view exists. If there are no arguments or no bean under QA_BUNDLE_KEY,
     * qaBean stays null and the screen is in create mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            qaBean = arguments!!.getParcelable(QA_BUNDLE_KEY)
        }
    }
    /**
     * The center loading view is used only in edit mode, and onAfterInitialLoad closes it.
     */
    override fun setUseCenterLoading(): Boolean {
        return isEdit()
    }
    override fun initData() {
        initToolbarLeft()
        bindQaData()
    }

    /**
     * The gold name from the presenter fills both the input hint and the unit label.
     * initRewardCostList must run before bindListeners, because the text watcher calls the
     * lateinit mCostAdapter.
     */
    override fun initView(rootView: View) {
        var goldName = mPresenter.getGoldName()
        et_input.hint = getString(R.string.set_gold_format,goldName)
        tv_custom_money.text = goldName
        cb_reward.combinedButtonLeftText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        cb_reward.combinedButtonRightTextView.textSize = 15f
        initRewardCostList()
        bindListeners()
    }

    /**
     * Puts the cursor at the end of the title and hides the content tip. An offer above 0 opens
     * the reward section and writes the amount into the input, which also passes through the text
     * watcher.
     */
    private fun bindQaData(){
        qaBean?.let {
            et_qa_title.setText(it.title)
            et_qa_title.setSelection(it.title.length)
            if (!it.content.isNullOrEmpty()){
                getRichTextEditor()!!.innerHTML(it.content!!)
            }
            tv_qa_content_tip.visibility = View.GONE
            request.content = it.content
            if (it.offer > 0){
                et_input.setText(it.offer.toString())
                rewardOpen = true
                offer = it.offer
                updateRewardVisibility()
            }
        }

    }
    override fun onPause() {
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
    }

    private fun bindListeners(){
        // Opens the editor with the current content. The request code only tells onActivityResult
        // whether this is an edit or a create.
        RxView.clicks(iv_qa_content)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    DeviceUtils.hideSoftKeyboard(context, view?.findViewById<View>(R.id.et_qa_title))
                    TSEditorActivity.startForResult(mActivity,if (isEdit()) REQUEST_EDIT_CONTENT else REQUEST_CREATE_CONTENT,request.content,getString(R.string.qa_detail))
                }
        cb_reward.setRightImageClickListener {
            rewardOpen = !rewardOpen
            updateRewardVisibility()
        }
        // Empty text leaves offer untouched, so an amount chosen by a chip survives the clearing.
        // A single leading zero is stripped and the new text re-triggers this watcher, which then
        // parses it, so returning here avoids parsing twice. "05" becomes "5", and "007" becomes
        // "07" and then "7" over two passes.
        RxTextView.afterTextChangeEvents(et_input).subscribe {
            var real = 0
            if (!TextUtils.isEmpty(it.editable().toString().trim())) {
                var input =it.editable().toString().trim()
                if (input.startsWith("0") && input.length>1){
                    input = input.substring(1, input.length)
                    et_input.setText(input)
                    et_input.setSelection(et_input.text.toString().trim().length)
                    return@subscribe
                }
                // Text that does not fit in an Int, such as "99999999999", throws here: the user is
                // warned, and real stays 0, so offer becomes 0.
                try {
                    real = it.editable()!!.toString().trim { c -> c <= ' ' }.toInt()
                } catch (e: NumberFormatException) {
                    showSnackErrorMessage(getString(R.string.qa_offer_too_large))
                }
                offer = real
            }
            mCostAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Results without an intent are ignored. Both request codes read the body that the editor
     * saved, falling back to an empty string. They then show loading, render the body into
     * webview_qa_content, hide the tip and keep the body in request.content.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data ?: return
        var qaDes = ""
        if (requestCode == REQUEST_EDIT_CONTENT ) {
            val bodyDes = TSRichTextEditor.readContent(context!!)
            if (bodyDes != null) {
                qaDes = bodyDes
            }
            showLoadingView()
            TSRichTextEditor.loadContent(webview_qa_content, qaDes)
            tv_qa_content_tip.visibility = View.INVISIBLE
            request.content = qaDes
        }
        if (requestCode == REQUEST_CREATE_CONTENT ) {
            val bodyDes = TSRichTextEditor.readContent(context!!)
            if (bodyDes != null) {
                qaDes = bodyDes
            }
            showLoadingView()
            TSRichTextEditor.loadContent(webview_qa_content, qaDes)
            tv_qa_content_tip.visibility = View.INVISIBLE
            request.content = qaDes


        }
    }

    /**
     * Calls the editor page's changePlaceholder script to set the body placeholder text.
     */
    override fun onAfterInitialLoad(isReady: Boolean) {
        closeLoadingView()
        getRichTextEditor()!!.loadUrl("javascript:window.changePlaceholder('" + getString(R.string.qa_des_eidt) + "')")
    }

    /**
     * The snackbar is matched by both prompt type and message text. After a publish the detail
     * screen opens; after an edit RESULT_OK is returned with the activity's own intent.
     */
    override fun snackViewDismissWhenTimeOut(prompt: Prompt?, message: String?) {
        super.snackViewDismissWhenTimeOut(prompt, message)
        if (Prompt.SUCCESS == prompt && getString(R.string.publish_success) == message) {
            if (qaBean != null) {
                QADetailActivity.start(mActivity,qaBean!!.id)
                mActivity.finish()
            }
        }
        if (Prompt.SUCCESS == prompt && getString(R.string.edit_success) == message) {
            if (qaBean != null) {
                mActivity.setResult(Activity.RESULT_OK,mActivity.intent)
                mActivity.finish()
            }
        }
    }


    /**
     * Clears the content stored by TSRichTextEditor, so a later editor session does not read this
     * screen's body.
     */
    override fun onDestroyView() {
        dismissPop(popWindow)
        TSRichTextEditor.clearContent(context!!)
        super.onDestroyView()
    }

    companion object {

        const val SP_IMAGE_BUNDLE_KEY = "bundle_activities_SP_IMAGE"

        /**
         * These two codes are handled in the same way in onActivityResult.
         */
        const val REQUEST_EDIT_CONTENT = 1159
        const val REQUEST_CREATE_CONTENT = 1160

        const val QA_BUNDLE_KEY = "bundle_qa"

        /**
         * Passing a bundle with a QABean under QA_BUNDLE_KEY opens the screen in edit mode; null
         * args give create mode.
         */
        fun newInstance(args:Bundle?):CreateQAFragment{
            val fragment = CreateQAFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
