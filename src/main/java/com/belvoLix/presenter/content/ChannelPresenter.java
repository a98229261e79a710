/*
 * Loads the channel list from the content repository and reports it through view states, following
 * the same Loading, Success or Failure, Finished sequence as the other content presenters.
 * Failures are wrapped in ErrorInfo tagged LOAD_CHANNELS. Only the result and error callbacks have
 * setters in this class, so the Loading and Finished states run whatever onStarted and onFinished
 * the inherited fields hold.
 */
package com.belvoLix.presenter.content;

import androidx.core.util.Consumer;

import com.belvoLix.model.Channel;
import com.belvoLix.base.presenter.Presenter;
import com.belvoLix.base.presenter.StateListener;
import com.belvoLix.base.presenter.ViewState;
import com.belvoLix.error.ErrorInfo;
import com.belvoLix.executor.ExecutionContext;
import com.belvoLix.repository.ContentRepository;

import java.util.List;

public final class ChannelPresenter extends Presenter<StateListener> {

    private final ContentRepository repository;

    private Consumer<List<Channel>> resultCallback = emptyCallback();

    private final StateListener stateListener = state -> {this.dispatchState(state);};

    public ChannelPresenter(ExecutionContext context, ContentRepository repository)
    {
        super(context);

        this.repository = repository;
    }

    public void loadChannels()
    {
        // Registering the listener first lets the Loading state dispatched inside runLoadChannels
        // reach dispatchState.
        attach(stateListener);

        execute(() -> runLoadChannels());
    }

    public ChannelPresenter setErrorCallback(Consumer<ErrorInfo> errorCallback)
    {
        this.errorCallback = errorCallback;

        return this;
    }

    public ChannelPresenter setResultCallback(Consumer<List<Channel>> callback)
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
            // The cast assumes the payload is the List<Channel> built in runLoadChannels.
            this.resultCallback.accept(((ViewState.Success<List<Channel>>) state).data);
        } else if (state instanceof ViewState.Failure) {
            this.errorCallback.accept(((ViewState.Failure) state).error);
        }
    }

    private void runLoadChannels()
    {
        try {
            dispatch(new ViewState.Loading());

            List<Channel> result = fetchChannels();

            // Passing the result == channels to the UI
            dispatch(new ViewState.Success<>(result));
        } catch (Exception e) {
            // We get here only if an error while fetching channels
            ErrorInfo info = new ErrorInfo(e, ContentRepository.ErrorType.LOAD_CHANNELS);

            // Failure is dispatched before Finished, so errorCallback fires before onFinished.
            dispatch(new ViewState.Failure(info));
        }
        finally {
            dispatch(new ViewState.Finished());
        }
    }

    /**
     * runLoadChannels uses this inside execute; when called directly, it throws instead of
     * dispatching Failure.
     */
    public List<Channel> fetchChannels() throws Exception
    {
        return this.repository.getChannels();
    }

}
