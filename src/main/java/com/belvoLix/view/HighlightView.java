/*
 * Lists the ways a highlight screen can render ads, external sources, movie groups, single movies,
 * rankings, recommendations and web items.
 */
package com.belvoLix.view;

import androidx.core.util.Consumer;

import com.belvoLix.model.ExternalSource;
import com.belvoLix.model.Highlight;
import com.belvoLix.model.Movie;
import com.belvoLix.base.view.BaseView;

/**
 * Several methods take a Consumer of the model rather than the model itself.
 */
public interface HighlightView extends BaseView {

    void showAdvertisement(Highlight.Advertise ad);

    void showExternalSource(Consumer<ExternalSource> source);

    /**
     * Despite its name, this takes a consumer of a single ExternalSource, the same as
     * showExternalSource.
     */
    void showExternalSourceList(Consumer<ExternalSource> list);

    void showMovieGroup(Highlight.MovieGroup movieGroup);

    void showMovieGroups(Consumer<Highlight.MovieGroup> movieGroups);

    void showMovie(Consumer<Movie> movie);

    /**
     * The three rankings are passed in one call and placed by argument position as left, middle
     * and right.
     */
    void showRankings(Highlight.Ranking left, Highlight.Ranking middle, Highlight.Ranking right);

    void showRecommendation(Highlight.Recommend recommendation);

    void showWebHighlight(Highlight.Web web);

}
