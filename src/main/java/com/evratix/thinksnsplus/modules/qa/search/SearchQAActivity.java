/*
 * Reports TYPE_QA, so the inherited search container builds the question search list under its
 * field.
 */
package com.evratix.thinksnsplus.modules.qa.search;

import com.evratix.thinksnsplus.modules.search.SearchContainerActivity;
import com.evratix.thinksnsplus.modules.search.SearchContainerFragment;

public class SearchQAActivity extends SearchContainerActivity {
    @Override
    protected int getSearchType() {
        return SearchContainerFragment.TYPE_QA;
    }
}
