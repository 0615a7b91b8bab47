/*
 * Opens the coins rule screen and forwards any extras the caller supplies as the fragment's
 * arguments.
 */
package com.evratix.thinksnsplus.modules.wallet.coins.rule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evratix.baseproject.base.TSActivity;

public class CoinsObtainRuleActivity extends TSActivity<Object, CoinsObtainRuleFragment> {

    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, CoinsObtainRuleActivity.class);
        // With a null bundle the intent carries no extras, so getExtras returns null in
        // getFragment and the fragment gets null arguments.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    @Override
    protected CoinsObtainRuleFragment getFragment() {
        return CoinsObtainRuleFragment.newInstance(getIntent().getExtras());
    }

    @Override
    protected void componentInject() {
    }
}
