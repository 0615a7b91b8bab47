/*
 * Opens the search container locked to the knowledge search type, by returning the container
 * fragment's knowledge constant from the type hook.
 */
package com.evratix.thinksnsplus.modules.search.typelist;

import com.evratix.thinksnsplus.modules.search.SearchContainerActivity;
import com.evratix.thinksnsplus.modules.search.SearchContainerFragment;

public class SearchKownActivity extends SearchContainerActivity {
    @Override
    protected int getSearchType() {
        return SearchContainerFragment.TYPE_KNOWLEDGE;
    }
}
