/*
 * Declares what a movie group screen shows, namely categories, movie lists, options and titles,
 * plus event hooks that take Runnables and flags for empty, more pages and refreshing.
 */
package com.belvoLix.view;

import androidx.core.util.Consumer;

import com.belvoLix.model.Category;
import com.belvoLix.model.Movie;
import com.belvoLix.base.view.BaseView;

import java.util.List;

public interface MovieGroupView extends BaseView
{

    void hideLoading();

    void runOnClick(Runnable action);

    void runOnFocus(Runnable action);

    void runOnLongClick(Runnable action);

    void runOnPageEnd(Runnable action);

    void runOnRetry(Runnable action);

    void runOnScroll(Runnable action);

    void runOnSelect(Runnable action);

    void showCategories(List<Category> categories);

    void showCategory(Consumer<Category> category);

    /**
     * This has the same List<Movie> and loadMore shape as GridView.Callback.showMovieGrid.
     */
    void showMovieList(List<Movie> movies, boolean loadMore);

    void showMovieOption(Consumer<Movie> option);

    /**
     * Takes a Consumer of String, not the String itself.
     */
    void showName(Consumer<String> category);

    /**
     * This takes a CharSequence consumer, unlike showName's String consumer.
     */
    void showTitleText(Consumer<CharSequence> titleText);

    void setEmpty(boolean empty);

    void setHasMore(boolean hasMore);

    void setRefreshing(boolean refreshing);

}
