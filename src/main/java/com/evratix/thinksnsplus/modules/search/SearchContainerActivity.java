/*
 * Subclasses pick a type, and getFragment opens a new SearchContainerFragment for it.
 */
package com.evratix.thinksnsplus.modules.search;

import com.evratix.baseproject.base.TSActivity;

/**
 * Hosts a search of the type the subclass names.
 */
public abstract class SearchContainerActivity extends TSActivity<Object, SearchContainerFragment> {

    /**
     * One of SearchContainerFragment's TYPE_ values; any other shows the goods search.
     */
    protected abstract int getSearchType();

    @Override
    protected SearchContainerFragment getFragment() {
        return SearchContainerFragment.Companion.newInstance(getSearchType());
    }

    @Override
    protected void componentInject() {
    }
}
