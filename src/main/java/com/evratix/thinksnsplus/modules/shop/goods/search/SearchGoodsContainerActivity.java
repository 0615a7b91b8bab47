/*
 * Opens the shared search container fixed to goods search by always returning TYPE_GOODS as its
 * search type.
 */
package com.evratix.thinksnsplus.modules.shop.goods.search;

import com.evratix.thinksnsplus.modules.search.SearchContainerActivity;
import com.evratix.thinksnsplus.modules.search.SearchContainerFragment;

public class SearchGoodsContainerActivity extends SearchContainerActivity {
    @Override
    protected int getSearchType() {
        return SearchContainerFragment.TYPE_GOODS;
    }
}
