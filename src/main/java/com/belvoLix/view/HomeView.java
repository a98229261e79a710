/*
 * Declares the operations a home screen offers its presenter: showing and clearing content,
 * loading, progress and timing readouts, messages with actions, scrolling, and a family of runOn
 * and runAfter hooks that take Runnables.
 */
package com.belvoLix.view;

import androidx.core.util.Consumer;

import com.belvoLix.model.Actor;
import com.belvoLix.model.Content;
import com.belvoLix.model.Movie;
import com.belvoLix.base.view.BaseView;

import java.util.List;

public interface HomeView extends BaseView {

    void clearContent();

    void hideContent();

    void setEnabled(boolean enabled);

    void setLoading(boolean loading);

    void setVisible(boolean visible);

    void showActor(Consumer<Actor> actor);

    void showElapsed(long timeMillis);

    void showEmpty();

    void showError();

    /**
     * showItem and showItemAt share the signature (Content, int) and differ only in name here.
     */
    void showItem(Content item, int position);

    void showItemAt(Content item, int position);

    void showMessageWithAction(String message, Runnable action);

    void showMovieBackdrop(Movie movie);

    void showMovieDetail(Movie movie);

    void showMovieSelection(Consumer<Movie> movie);

    void showMovies(List<Movie> movies);

    /**
     * showProgress and showTimed likewise both take a max count and a time in milliseconds.
     */
    void showProgress(int max, long timeMillis);

    void showSubtitle(String subtitle);

    void showRetry(Runnable onClick);

    void showTextMessage(String message);

    void showTimed(int max, long timeMillis);

    void showTitle(String title);

    void executeAction(Runnable action);

    void scrollTo(int top);

    void onDismiss(Runnable dismiss);

    void resetView();

    void runAfterAnimation(Runnable action);

    void runAfterLayout(Runnable action);

    void runWhenReady(Runnable action);

    void runOnCancel(Runnable action);

    void runOnEnd(Runnable action);

    void runOnError(Runnable action);

    void runOnHide(Runnable action);

    void runOnResume(Runnable action);

    void runOnShow(Runnable action);

    void runOnStart(Runnable action);

    /**
     * This has the same name and signature as Activity.runOnUiThread, so an Activity that
     * implements this interface satisfies it with the inherited method.
     */
    void runOnUiThread(Runnable action);
}
