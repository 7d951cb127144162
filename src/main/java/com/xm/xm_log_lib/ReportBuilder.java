/*
 * Interface for a report that is started with a tag, takes function records, builds a string and
 * resets.
 */
package com.xm.xm_log_lib;

import com.xm.xm_log_lib.sdk_stat.FunBean;

public interface ReportBuilder {

  public void addFunction( FunBean bean);

  public void start( String tag);

  public void reset();

  public String buildReport( String sn, boolean result);
}
