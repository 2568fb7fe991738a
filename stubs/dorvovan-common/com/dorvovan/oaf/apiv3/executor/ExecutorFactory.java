// Small working replacement for the vendor SDK's shared background executor.
package com.dorvovan.oaf.apiv3.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorFactory {
    private static final ExecutorFactory INSTANCE = new ExecutorFactory();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ExecutorFactory getInstance() { return INSTANCE; }

    public void execute(Runnable task) { executor.execute(task); }
}
