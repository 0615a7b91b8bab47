/*
 * Shows the rules of one kind; start carries the kind as a String extra under BUNDLE_RULE_TYPE.
 */
package com.evratix.thinksnsplus.modules.register.rule;

import android.app.Activity;
import android.content.Intent;

import com.evratix.thinksnsplus.base.PlainDataActivity;

public class UserRuleActivity extends PlainDataActivity {
    public static final String BUNDLE_RULE_TYPE = "bundle_rule_type";

    public static void start(Activity activity, String ruleType) {
        activity.startActivity(new Intent(activity, UserRuleActivity.class).putExtra(BUNDLE_RULE_TYPE, ruleType));
    }
}
