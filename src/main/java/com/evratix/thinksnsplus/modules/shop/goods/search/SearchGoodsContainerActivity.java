package com.evratix.thinksnsplus.modules.shop.goods.search;

import com.evratix.thinksnsplus.base.PlainDataActivity;

public class SearchGoodsContainerActivity extends PlainDataActivity {
}
