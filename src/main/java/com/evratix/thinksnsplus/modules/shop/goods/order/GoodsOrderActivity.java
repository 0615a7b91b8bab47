package com.evratix.thinksnsplus.modules.shop.goods.order;

import com.evratix.thinksnsplus.base.PlainDataActivity;

/**
 * Ordering goods, in its plainest form: the goods ("goods_data") and "is_origin".
 */
public class GoodsOrderActivity extends PlainDataActivity {
}
