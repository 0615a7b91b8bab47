/*
 * Gives a fragment typed access to the views of the question-creation layout, with one extension
 * property per view id. Each read looks the view up again through the private v helper, and
 * nothing is cached.
 */
@file:Suppress("ObjectPropertyName")

package kotlinx.android.synthetic.main.fragment_create_qa

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evratix.baseproject.widget.CombinationButton
import com.evratix.thinksnsplus.modules.editor.TSRichTextEditor
import androidx.fragment.app.Fragment
import com.evratix.thinksnsplus.R

// Accessors for the views of layout fragment_create_qa, as the Android extensions plugin would generate them.
private fun <T : View> Fragment.v(id: Int): T = view!!.findViewById(id)

/**
 * Reading any of these before the fragment has a view, or after its view is destroyed, throws
 * because v unwraps the view with !!.
 */
val Fragment.cb_reward get() = v<CombinationButton>(R.id.cb_reward)
val Fragment.et_input get() = v<EditText>(R.id.et_input)
val Fragment.et_qa_title get() = v<EditText>(R.id.et_qa_title)
val Fragment.iv_qa_content get() = v<View>(R.id.iv_qa_content)
val Fragment.ll_reward_container get() = v<View>(R.id.ll_reward_container)
val Fragment.rv_reward_cost get() = v<RecyclerView>(R.id.rv_reward_cost)
val Fragment.tv_custom_money get() = v<TextView>(R.id.tv_custom_money)
val Fragment.tv_qa_content_tip get() = v<View>(R.id.tv_qa_content_tip)
val Fragment.webview_qa_content get() = v<TSRichTextEditor>(R.id.webview_qa_content)
