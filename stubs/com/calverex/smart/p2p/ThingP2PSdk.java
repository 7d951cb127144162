// Stand-in for a class of the device-cloud SDK (its core is not part of this app): the P2P SDK's
// entry, with the builder that gives it its thread pool, log and statistics sink.
package com.calverex.smart.p2p;

import com.calverex.smart.camera.toolkit.api.ILog;
import com.calverex.smart.camera.toolkit.api.IStatEvent;

import java.util.concurrent.Executor;

public class ThingP2PSdk {
    private static P2PBuilder p2pBuilder = new P2PBuilder();

    public static P2PBuilder getP2PBuilder() { return p2pBuilder; }

    public static void setP2PBuilder(P2PBuilder builder) { p2pBuilder = builder; }

    public static class P2PBuilder {
        private Executor threadPool;
        private ILog iLog;
        private IStatEvent iStatEvent;

        public Executor getThreadPool() { return threadPool; }

        public P2PBuilder setThreadPool(Executor threadPool) { this.threadPool = threadPool; return this; }

        public ILog getILog() { return iLog; }

        public P2PBuilder setILog(ILog iLog) { this.iLog = iLog; return this; }

        public IStatEvent getIStatEvent() { return iStatEvent; }

        public P2PBuilder setIStatEvent(IStatEvent iStatEvent) { this.iStatEvent = iStatEvent; return this; }
    }
}
