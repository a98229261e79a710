package com.belvoLix.base.presenter;

import androidx.core.util.Consumer;

import com.belvoLix.error.ErrorInfo;
import com.belvoLix.executor.ExecutionContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a presenter's work off the main thread and hands each state, in order, to the attached
 * listeners on the main thread.
 */
public abstract class Presenter<L extends StateListener> {

    private final ExecutionContext context;

    private final List<L> listeners = new ArrayList<>();

    /**
     * Without an error callback, a failed load's error is silently dropped.
     */
    protected Consumer<ErrorInfo> errorCallback = emptyCallback();

    /**
     * No-ops until a subclass sets them; not every presenter has setters for these.
     */
    protected Runnable onStarted = () -> {};

    protected Runnable onFinished = () -> {};

    protected Presenter(ExecutionContext context)
    {
        this.context = context;
    }

    protected static <T> Consumer<T> emptyCallback()
    {
        return value -> {};
    }

    /**
     * The same listener is attached once, so repeated loads deliver each state once.
     */
    protected void attach(L listener)
    {
        if (!this.listeners.contains(listener)) this.listeners.add(listener);
    }

    protected void execute(Runnable work)
    {
        // All work shares the context's single worker thread, so presenters on one context load
        // one after another.
        this.context.execute(work);
    }

    protected void dispatch(ViewState state)
    {
        // The listener list is read when the post runs, not at dispatch.
        this.context.post(() -> {
            for (L listener : this.listeners) listener.onState(state);
        });
    }

}
