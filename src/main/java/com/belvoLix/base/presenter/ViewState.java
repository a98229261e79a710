package com.belvoLix.base.presenter;

import com.belvoLix.error.ErrorInfo;

/**
 * The states a presenter dispatches for one load: Loading, then Success or Failure, then Finished.
 */
public interface ViewState {

    final class Loading implements ViewState {
    }

    final class Finished implements ViewState {
    }

    /**
     * data is kept as given; a null is not rejected.
     */
    final class Success<T> implements ViewState {

        public final T data;

        public Success(T data)
        {
            this.data = data;
        }
    }

    /**
     * error's type names which load failed.
     */
    final class Failure implements ViewState {

        public final ErrorInfo error;

        public Failure(ErrorInfo error)
        {
            this.error = error;
        }
    }

}
