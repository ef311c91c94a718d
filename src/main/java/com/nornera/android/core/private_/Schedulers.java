/*
 * Gives executors for the two places SDK work runs: the main thread through a Handler, or a
 * process-wide thread pool for background input and output.
 */
package com.nornera.android.core.private_;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <h1>Description</h1>
 * Where tasks run: the main thread, or background threads for input and output.
 */
public final class Schedulers
{
    /**
     * The cached pool creates threads when needed, reuses idle ones, and is shared by every io()
     * caller.
     */
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    private Schedulers()
    {
    }

    public static Executor main()
    {
        // Each call makes a new Handler on the main looper, and runnables run on the main thread
        // in the order they were posted.
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Executor()
        {
            @Override
            public void execute(Runnable runnable)
            {
                handler.post(runnable);
            }
        };
    }

    public static Executor io()
    {
        return IO;
    }
}
