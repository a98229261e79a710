/*
 * Sets the page size and the callbacks that a movie grid screen implements.
 */
package com.belvoLix.view;

import android.os.Build;

import androidx.core.util.Consumer;

import com.belvoLix.model.Movie;
import com.belvoLix.base.view.BaseView;

import java.util.List;

public interface GridView {

    /**
     * The value is fixed when the interface initializes: 20 on devices below Lollipop, 40 on
     * Lollipop and later.
     */
    int PAGE_SIZE = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 20 : 40;

    interface Callback extends BaseView {

        void runOnEmpty(Runnable onEmpty);

        void runOnRefresh(Runnable onRefresh);

        void setCompact(boolean compact);

        void showMovieGrid(List<Movie> movies, boolean loadMore);

        void showMovieItem(Consumer<Movie> movie);

        void showHeaderTitle(Consumer<CharSequence> headerTitle);

    }

}
