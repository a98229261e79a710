/*
 * Loads one page of actors from the content repository and reports the outcome as a sequence of
 * view states. loadActorPageAsync dispatches Loading, then either Success holding the page or
 * Failure holding the wrapped exception, and Finished last in every case. The attached
 * stateListener feeds each state to dispatchState, which calls onStarted, pagingCallback,
 * errorCallback or onFinished. The chaining setters should be called before loadActors, since the
 * callbacks are read only when a state arrives.
 */
package com.belvoLix.presenter.content;

import androidx.core.util.Consumer;

import com.belvoLix.model.Actor;
import com.belvoLix.model.Paging;
import com.belvoLix.base.presenter.Presenter;
import com.belvoLix.base.presenter.StateListener;
import com.belvoLix.base.presenter.ViewState;
import com.belvoLix.error.ErrorInfo;
import com.belvoLix.executor.ExecutionContext;
import com.belvoLix.repository.ContentRepository;

public final class ActorPagingPresenter extends Presenter<StateListener> {

    private final ContentRepository repository;

    private Consumer<Paging<Actor>> pagingCallback = emptyCallback();

    /**
     * This is one final listener instance, so every loadActors call attaches the same object.
     */
    private final StateListener stateListener = state -> {this.dispatchState(state);};

    public ActorPagingPresenter(ExecutionContext context, ContentRepository repository)
    {
        super(context);

        this.repository = repository;
    }

    public void loadActors(int page, int size)
    {
        // Attaching before execute means the listener is already registered when the Loading state
        // is dispatched.
        attach(stateListener);

        execute(() -> loadActorPageAsync(page, size));
    }

    public ActorPagingPresenter setErrorCallback(Consumer<ErrorInfo> callback)
    {
        this.errorCallback = callback;

        return this;
    }

    public ActorPagingPresenter setOnFinished(Runnable runnable)
    {
        this.onFinished = runnable;

        return this;
    }

    public ActorPagingPresenter setOnStarted(Runnable runnable)
    {
        this.onStarted = runnable;

        return this;
    }

    public ActorPagingPresenter setPagingCallback(Consumer<Paging<Actor>> callback)
    {
        this.pagingCallback = callback;

        return this;
    }

    private void dispatchState(ViewState state)
    {
        if (state instanceof ViewState.Loading) {
            this.onStarted.run();
        } else if (state instanceof ViewState.Finished) {
            this.onFinished.run();
        } else if (state instanceof ViewState.Success) {
            // The unchecked cast relies on the Success payload being a Paging<Actor>, as the one
            // built in loadActorPageAsync is.
            this.pagingCallback.accept(((ViewState.Success<Paging<Actor>>) state).data);
        } else if (state instanceof ViewState.Failure) {
            this.errorCallback.accept(((ViewState.Failure) state).error);
        }
    }

    private void loadActorPageAsync(int page, int size)
    {
        try {
            dispatch(new ViewState.Loading());

            Paging<Actor> result = fetchActorPage(page, size);

            // Passing the result to the UI on success
            dispatch(new ViewState.Success<>(result));
        }
        catch (Exception e) {
            // We get here only if an error while fetching actors
            ErrorInfo info = new ErrorInfo(e, ContentRepository.ErrorType.LOAD_ACTORS);

            dispatch(new ViewState.Failure(info));
        }
        finally {
            // This runs after Success or Failure alike, so a failed fetch produces Loading,
            // Failure, Finished in that order.
            dispatch(new ViewState.Finished());
        }
    }

    /**
     * This is public and synchronous: calling it directly returns the page or throws to the
     * caller, and no state is dispatched.
     */
    public Paging<Actor> fetchActorPage(int page, int size) throws Exception
    {
        return this.repository.getActors(page, size);
    }

}
