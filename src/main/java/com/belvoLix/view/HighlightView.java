package com.belvoLix.view;

import com.belvoLix.model.ExternalSource;
import com.belvoLix.model.Highlight;
import com.belvoLix.model.Movie;
import com.belvoLix.base.view.BaseView;

/**
 * Several methods take a c.g.j.a of the model rather than the model itself.
 */
public interface HighlightView extends BaseView {

    void showAdvertisement(Highlight.Advertise ad);

    void showExternalSource(c.g.j.a<ExternalSource> source);

    void showExternalSourceList(c.g.j.a<ExternalSource> list);

    void showMovieGroup(Highlight.MovieGroup movieGroup);

    void showMovieGroups(c.g.j.a<Highlight.MovieGroup> movieGroups);

    void showMovie(c.g.j.a<Movie> movie);

    /**
     * The three rankings are passed together and placed as left, middle and right.
     */
    void showRankings(Highlight.Ranking left, Highlight.Ranking middle, Highlight.Ranking right);

    void showRecommendation(Highlight.Recommend recommendation);

    void showWebHighlight(Highlight.Web web);

}
