package com.belvoLix.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Work goes to one background thread; results are posted to the main thread in the order sent.
 */
public final class ExecutionContext {

    /**
     * One thread runs all work, so a second load waits until the first ends.
     */
    private final Executor worker = Executors.newSingleThreadExecutor();

    /**
     * Posts run on the main thread in the order they were sent.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void execute(Runnable work)
    {
        this.worker.execute(work);
    }

    public void post(Runnable action)
    {
        this.mainHandler.post(action);
    }

}
