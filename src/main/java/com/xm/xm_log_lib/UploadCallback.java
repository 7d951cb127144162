/*
 * Result callback bound to one AppStatisticsReporter; a true result makes that reporter upload its
 * pending logs, and a false result does nothing.
 */
package com.xm.xm_log_lib;

class UploadCallback extends StatReporter.ResultCallback2 {

    public final AppStatisticsReporter reporter;

    public UploadCallback(AppStatisticsReporter reporter) {
        reporter.super();
        this.reporter = reporter;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            //上报成功后触发上报
            AppStatisticsReporter.triggerReport(reporter);
        }
    }
}
