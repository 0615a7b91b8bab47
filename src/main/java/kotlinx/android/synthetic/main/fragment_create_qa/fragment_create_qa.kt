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
val Fragment.cb_reward: CombinationButton get() = view!!.findViewById(R.id.cb_reward)
val Fragment.et_input: EditText get() = view!!.findViewById(R.id.et_input)
val Fragment.et_qa_title: EditText get() = view!!.findViewById(R.id.et_qa_title)
val Fragment.iv_qa_content: View get() = view!!.findViewById(R.id.iv_qa_content)
val Fragment.ll_reward_container: View get() = view!!.findViewById(R.id.ll_reward_container)
val Fragment.rv_reward_cost: RecyclerView get() = view!!.findViewById(R.id.rv_reward_cost)
val Fragment.tv_custom_money: TextView get() = view!!.findViewById(R.id.tv_custom_money)
val Fragment.tv_qa_content_tip: View get() = view!!.findViewById(R.id.tv_qa_content_tip)
val Fragment.webview_qa_content: TSRichTextEditor get() = view!!.findViewById(R.id.webview_qa_content)
