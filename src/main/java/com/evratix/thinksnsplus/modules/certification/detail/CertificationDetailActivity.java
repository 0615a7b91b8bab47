/*
 * Declares an activity that adds nothing to PlainDataActivity.
 */
package com.evratix.thinksnsplus.modules.certification.detail;

import com.evratix.thinksnsplus.base.PlainDataActivity;

public class CertificationDetailActivity extends PlainDataActivity {
}
