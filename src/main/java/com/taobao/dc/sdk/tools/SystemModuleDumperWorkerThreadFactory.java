/*
 * Names each new thread from a pattern by filling {threadID} with a counter that starts at 1. It
 * then creates the thread through a NamingThreadFactory built for that one name.
 */
package com.taobao.dc.sdk.tools;

import com.taobao.designcenter.common.util.MessageUtil;
import com.taobao.designcenter.concurrent.NamingThreadFactory;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class SystemModuleDumperWorkerThreadFactory implements ThreadFactory {

    /**
     * getAndIncrement hands out 1, 2, 3 and so on, and the values stay distinct across concurrent
     * newThread calls.
     */
    private final AtomicInteger idGenerator    = new AtomicInteger(1);

    private final String        workerNamePattern;

    /**
     * @param workerNamePattern pattern for worker names, filled with {threadID}
     */
    SystemModuleDumperWorkerThreadFactory(String workerNamePattern) {
        this.workerNamePattern = workerNamePattern;
    }

    private Map<String, Object> generateParametersMap() {
        Map<String, Object> parametersMap = new TreeMap<String, Object>();
        parametersMap.put("threadID", idGenerator.getAndIncrement());
        return parametersMap;
    }

    @Override
    public Thread newThread(Runnable r) {
        // Pattern "dumper-{threadID}" yields "dumper-1" for the first thread and "dumper-2" for
        // the second.
        String workerName = MessageUtil.formatMessage(workerNamePattern, generateParametersMap());
        // A new factory is made for each thread because each factory is built with exactly one
        // fixed name.
        ThreadFactory threadFactory = new NamingThreadFactory(workerName);
        return threadFactory.newThread(r);
    }

}
