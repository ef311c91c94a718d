package com.nornera.android.core.private_;

import com.nornera.android.core.log.ClassTags;
import com.nornera.android.core.log.Logger;
import com.nornera.android.location.private_.LocationModule;
import com.nornera.android.location.private_.LocationServiceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * <h1>Description</h1>
 * A small task runner: the actions given run in order on the chosen scheduler, background
 * threads unless told otherwise. An error ends the task and is logged, against the module the task
 * belongs to when it has one.
 */
public final class TaskExecutor
{
    private static final String TAG = ClassTags.forClass(TaskExecutor.class);

    private final List<Runnable> actions = new ArrayList<>();
    private Executor scheduler = Schedulers.io();
    private LocationModule.Starter module;

    private TaskExecutor()
    {
    }

    public static TaskExecutor create()
    {
        return new TaskExecutor();
    }

    public static TaskExecutor newTask()
    {
        return new TaskExecutor();
    }

    public TaskExecutor on(Executor scheduler)
    {
        this.scheduler = scheduler;
        return this;
    }

    public TaskExecutor post(Runnable action)
    {
        actions.add(action);
        return this;
    }

    public TaskExecutor action(Runnable action)
    {
        return post(action);
    }

    /**
     * The module the task belongs to; its errors are logged against it.
     */
    public TaskExecutor module(LocationModule.Starter module)
    {
        this.module = module;
        return this;
    }

    public void execute()
    {
        final List<Runnable> task = new ArrayList<>(actions);
        final LocationModule.Starter owner = module;
        scheduler.execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    for (Runnable action : task)
                    {
                        action.run();
                    }
                }
                catch (Throwable throwable)
                {
                    if (owner != null)
                    {
                        LocationServiceManager.logger().log(TAG, throwable, owner);
                    }
                    else
                    {
                        Logger.log(TAG + ": task failed", throwable);
                    }
                }
            }
        });
    }
}
