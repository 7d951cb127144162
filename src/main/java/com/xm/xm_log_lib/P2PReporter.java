/*
 * Interface for a P2P connection report: start a session, attach transport info, function records
 * and wake data, finish with a result, serialise with toJson, then reset.
 */
package com.xm.xm_log_lib;

import com.xm.xm_log_lib.sdk_stat.FunBean;
import com.xm.xm_log_lib.sdk_stat.p2p.P2PKeepAlive;
import com.xm.xm_log_lib.sdk_stat.p2p.P2PWakeBean;
import com.xm.xm_log_lib.sdk_stat.p2p.SDKP2pInfo;

public interface P2PReporter {

  public void start( int connectWay, String sn, String host, String tag);

  public void setP2pInfo(SDKP2pInfo video, SDKP2pInfo audio, P2PKeepAlive keepAlive);

  public String toJson();

  public void finish( String result, int error);

  public void addFunction( FunBean bean);

  public P2PWakeBean getWakeBean();

  public void reset();

}
