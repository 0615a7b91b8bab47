package com.evratix.thinksnsplus.modules.home.mine.collect;

import com.evratix.thinksnsplus.base.PlainDataActivity;

public class MineCircleContainerActivity extends PlainDataActivity {
}
