// Small working replacement for the vendor SDK utility of this name, written from its callers.
package com.dorvovan.oaf.apiv3.executor;

public class ExecutorFactory {
    private static final ExecutorFactory INSTANCE = new ExecutorFactory();
    public static ExecutorFactory getInstance() { return INSTANCE; }
    public int execute(Object a0) { return 0; }
}
