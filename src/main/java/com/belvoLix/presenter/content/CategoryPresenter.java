/*
 * Fetches the full category list from the content repository and reports progress through view
 * states. runLoadCategories, handed to the base class's execute, dispatches Loading, then Success
 * with the list or Failure tagged LOAD_CATEGORIES, and Finished in every case. dispatchState maps
 * those states to onStarted, resultCallback, errorCallback and onFinished, which the chaining
 * setters replace.
 */
package com.belvoLix.presenter.content;

import androidx.core.util.Consumer;

import com.belvoLix.model.Category;
import com.belvoLix.base.presenter.Presenter;
import com.belvoLix.base.presenter.StateListener;
import com.belvoLix.base.presenter.ViewState;
import com.belvoLix.error.ErrorInfo;
import com.belvoLix.executor.ExecutionContext;
import com.belvoLix.repository.ContentRepository;

import java.util.List;

public final class CategoryPresenter extends Presenter<StateListener> {

    private final ContentRepository repository;

    /**
     * setResultCallback replaces this consumer; until then a Success goes to the consumer that
     * emptyCallback() returned.
     */
    private Consumer<List<Category>> resultCallback = emptyCallback();

    private final StateListener stateListener = state -> {this.dispatchState(state);};

    public CategoryPresenter(ExecutionContext context, ContentRepository repository)
    {
        super(context);

        this.repository = repository;
    }

    public void loadCategories()
    {
        // This runs on every load, and registration comes before execute so that the Loading state
        // reaches dispatchState.
        attach(stateListener);

        execute(() -> runLoadCategories());
    }

    public CategoryPresenter setErrorCallback(Consumer<ErrorInfo> errorCallback)
    {
        this.errorCallback = errorCallback;

        return this;
    }

    public CategoryPresenter setOnFinished(Runnable runnable)
    {
        this.onFinished = runnable;

        return this;
    }

    public CategoryPresenter setOnStarted(Runnable runnable)
    {
        this.onStarted = runnable;

        return this;
    }

    public CategoryPresenter setResultCallback(Consumer<List<Category>> callback)
    {
        this.resultCallback = callback;

        return this;
    }

    private void dispatchState(ViewState state)
    {
        if (state instanceof ViewState.Loading) {
            this.onStarted.run();
        } else if (state instanceof ViewState.Finished) {
            this.onFinished.run();
        } else if (state instanceof ViewState.Success) {
            this.resultCallback.accept(((ViewState.Success<List<Category>>) state).data);
        } else if (state instanceof ViewState.Failure) {
            this.errorCallback.accept(((ViewState.Failure) state).error);
        }
    }

    private void runLoadCategories()
    {
        try {
            dispatch(new ViewState.Loading());

            // Any Exception from the repository skips the Success dispatch and lands in the catch
            // below.
            List<Category> result = fetchCategories();

            // Passing the result == categories to the UI
            dispatch(new ViewState.Success<>(result));
        } catch (Exception e) {
            // We get here only if an error while fetching categories
            ErrorInfo info = new ErrorInfo(e, ContentRepository.ErrorType.LOAD_CATEGORIES);

            dispatch(new ViewState.Failure(info));
        }
        finally {
            // onFinished runs after either outcome, so a caller can pair every onStarted with an
            // onFinished.
            dispatch(new ViewState.Finished());
        }
    }

    /**
     * This is public and synchronous: calling it directly returns the list or throws to the
     * caller, and no state is dispatched.
     */
    public List<Category> fetchCategories() throws Exception
    {
        return this.repository.getCategories();
    }

}
