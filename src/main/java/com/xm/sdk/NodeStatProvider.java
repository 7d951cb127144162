package com.xm.sdk;

import com.xm.core.utils.SDKNodeUtil;
import com.xm.core.utils.SDKStatisticsP2PUtil;

/**
 * The connection session that signal replies are recorded on: its progress nodes, its statistics
 * and its connect status.
 */
public interface NodeStatProvider {
    SDKNodeUtil getNodeUtil();

    SDKStatisticsP2PUtil getStatisticsUtil();

    void setStatus(int status);
}
