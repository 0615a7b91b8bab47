/*
 * initView reuses the list fragment already in fl_search_list or creates one for the type
 * argument, then forwards every edit of et_search to it as trimmed text or null. The list reports
 * back through onSearchSucees, which fills tv_search_tip.
 */
package com.evratix.thinksnsplus.modules.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evratix.baseproject.base.TSFragment
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.modules.qa.search.SearchQAListFragment
import com.evratix.thinksnsplus.modules.search.typelist.SearchGoodsListFragment
import com.evratix.thinksnsplus.modules.search.typelist.SearchKownListFragment

/**
 * A search field over a search list of goods, questions or knowledge: what is typed goes to the
 * list, and the key it answered for is shown above it.
 */
class SearchContainerFragment : TSFragment<Any>(), ISearchSuceesListener {
    /**
     * Set in initView; reading it before then throws.
     */
    private lateinit var searchList: ISearchListener

    override fun getBodyLayoutId(): Int = R.layout.fragment_search_container

    override fun showToolbar(): Boolean = false

    override fun initView(rootView: View) {
        // After recreation the fragment manager already holds the list, so it is reused rather
        // than a second one added.
        searchList = childFragmentManager.findFragmentById(R.id.fl_search_list) as ISearchListener? ?: createList()
        rootView.findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Surrounding spaces are dropped and a blank field sends null: "  tea " sends
                // "tea", "   " sends null.
                searchList.onEditChanged(s.toString().trim().ifEmpty { null })
            }
        })
    }

    private fun createList(): ISearchListener {
        // Missing arguments give null, which like any unknown type picks goods.
        val list = when (arguments?.getInt(BUNDLE_SEARCH_TYPE)) {
            TYPE_QA -> SearchQAListFragment.newInstance().also { it.setSearchSuccessListener(this) }
            TYPE_KNOWLEDGE -> SearchKownListFragment.newInstance().also { it.setSearchSuccessListener(this) }
            else -> SearchGoodsListFragment.newInstance().also { it.setSearchSuccessListener(this) }
        }
        // commitNow adds the list at once rather than at a later pass of the main loop, so it is
        // in place before initView goes on.
        childFragmentManager.beginTransaction().add(R.id.fl_search_list, list).commitNow()
        return list
    }

    override fun initData() {}

    override fun onSearchSucees(keyword: String?) {
        // A null key clears the tip instead of formatting null into it.
        view?.findViewById<TextView>(R.id.tv_search_tip)?.text = if (keyword == null) "" else getString(R.string.search_result_format, keyword)
    }

    companion object {
        const val BUNDLE_SEARCH_TYPE = "bundle_search_type"
        const val TYPE_GOODS = 0
        const val TYPE_QA = 1
        const val TYPE_KNOWLEDGE = 2

        fun newInstance(type: Int): SearchContainerFragment {
            val fragment = SearchContainerFragment()
            fragment.arguments = Bundle().apply { putInt(BUNDLE_SEARCH_TYPE, type) }
            return fragment
        }
    }
}
