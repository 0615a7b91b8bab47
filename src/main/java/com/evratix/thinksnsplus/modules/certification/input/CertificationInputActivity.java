/*
 * Declares an activity that adds nothing to PlainDataActivity.
 */
package com.evratix.thinksnsplus.modules.certification.input;

import com.evratix.thinksnsplus.base.PlainDataActivity;

public class CertificationInputActivity extends PlainDataActivity {
}
