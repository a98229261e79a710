/*
 * Loads external sources, either as one ad source picked by the ad config or as the repository's
 * full list, and reports the result through view states. loadExternalSources registers the
 * listener and executes runLoadExternalSources, which dispatches Loading, then Success or Failure,
 * then Finished. fetchExternalSources turns a null repository result into an empty list, so a
 * missing source reports Success with no items rather than Failure.
 */
package com.belvoLix.presenter.content;

import androidx.core.util.Consumer;

import com.belvoLix.model.ExternalSource;
import com.belvoLix.base.presenter.Presenter;
import com.belvoLix.base.presenter.StateListener;
import com.belvoLix.base.presenter.ViewState;
import com.belvoLix.error.ErrorInfo;
import com.belvoLix.executor.ExecutionContext;
import com.belvoLix.ads.AdConfig;
import com.belvoLix.repository.ContentRepository;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ExternalSourcePresenter extends Presenter<StateListener> {

    private final ContentRepository repository;
    private final AdConfig adConfig;

    private Consumer<List<ExternalSource>> resultCallback = emptyCallback();

    private final StateListener stateListener = state -> {this.dispatchState(state);};

    public ExternalSourcePresenter(ExecutionContext context, ContentRepository repository, AdConfig adConfig)
    {
        super(context);

        this.repository = repository;

        this.adConfig = adConfig;
    }

    public void loadExternalSources(boolean showAdOnly)
    {
        attach(stateListener);

        // The lambda captures showAdOnly, so each call fixes its mode before the task runs.
        execute(() -> runLoadExternalSources(showAdOnly));
    }

    public ExternalSourcePresenter setErrorCallback(Consumer<ErrorInfo> errorCallback)
    {
        this.errorCallback = errorCallback;

        return this;
    }

    public ExternalSourcePresenter setResultCallback(Consumer<List<ExternalSource>> callback)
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
            this.resultCallback.accept(((ViewState.Success<List<ExternalSource>>) state).data);
        } else if (state instanceof ViewState.Failure) {
            this.errorCallback.accept(((ViewState.Failure) state).error);
        }
    }

    private void runLoadExternalSources(boolean showAdOnly)
    {
        try {
            dispatch(new ViewState.Loading());

            List<ExternalSource> result = fetchExternalSources(showAdOnly);

            // Passing the result to the UI on success
            dispatch(new ViewState.Success<>(result));
        } catch (Exception e) {
            // We get here only if an error while fetching external sources
            ErrorInfo info = new ErrorInfo(e, ContentRepository.ErrorType.GET_AD);

            // Both modes tag errors as GET_AD, so the error type does not show whether the ad
            // lookup or the full-list fetch failed.
            dispatch(new ViewState.Failure(info));
        }
        finally {
            dispatch(new ViewState.Finished());
        }
    }

    public List<ExternalSource> fetchExternalSources(boolean showAdOnly) throws Exception
    {
        // For example, showAdOnly true with no source for the configured type and key returns an
        // empty list, and showAdOnly false with a null repository list also returns an empty list.
        if (showAdOnly) {
            // Ad mode: a single source chosen from the ad config
            ExternalSource source = this.repository.getExternalSource(
                    this.adConfig.getAdSourceType(),
                    this.adConfig.getAdSourceKey()
            );

            if (source == null) return Collections.emptyList();

            // Arrays.asList gives a fixed-size one-element list and Collections.emptyList is
            // immutable, so consumers must not add to these results.
            return Arrays.asList(source);
        }

        List<ExternalSource> list = this.repository.getExternalSources();

        // The repository's list is passed through as it is, not copied.
        return list == null ? Collections.emptyList() : list;
    }

}
