package com.evratix.thinksnsplus.modules.qa.mine;

import com.evratix.thinksnsplus.base.PlainDataActivity;

public class QAMineActivity extends PlainDataActivity {
}
