/*
 * Entry to the report screen, with the resource travelling in the intent.
 */
package com.evratix.thinksnsplus.modules.report;

import android.content.Context;
import android.content.Intent;

import com.evratix.thinksnsplus.base.PlainDataActivity;
import com.evratix.thinksnsplus.data.beans.report.ReportResourceBean;

/**
 * Reporting something, shown in its plainest form: what is reported.
 */
public class ReportActivity extends PlainDataActivity {
    public static final String BUNDLE_REPORT_RESOURCE_DATA = "report_resource_data";

    /**
     * ReportResourceBean must be Parcelable or Serializable for putExtra to accept it; it sits
     * under BUNDLE_REPORT_RESOURCE_DATA.
     */
    public static void startReportActivity(Context context, ReportResourceBean resource) {
        context.startActivity(new Intent(context, ReportActivity.class).putExtra(BUNDLE_REPORT_RESOURCE_DATA, resource));
    }
}
