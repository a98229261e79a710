/*
 * Starts five loads on one shared ExecutionContext and ContentRepository and routes every callback
 * into put or loading. Those two methods update the two ordered collections below and then redraw
 * the whole TextView. The screen shows a "loading: [...]" header only while some load is between
 * its start and finish hooks. The ad load and the full-source load use the same presenter class
 * and differ only in the showAdOnly flag.
 */
package com.belvoLix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.belvoLix.ads.AdConfig;
import com.belvoLix.error.ErrorInfo;
import com.belvoLix.executor.ExecutionContext;
import com.belvoLix.presenter.content.ActorPagingPresenter;
import com.belvoLix.presenter.content.CategoryPresenter;
import com.belvoLix.presenter.content.ChannelPresenter;
import com.belvoLix.presenter.content.ExternalSourcePresenter;
import com.belvoLix.repository.ContentRepository;
import com.belvoLix.view.GridView;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The app's start: builds the content layer from the launch intent's extras (baseUrl, the content
 * server's address; adType and adKey, the ad source), runs each load and shows its result or error
 * as a line of text.
 */
public class MainActivity extends Activity {

    /**
     * Keyed by load name. The LinkedHashMap keeps each name where it was first put, so a later
     * result or error replaces the text without moving the line.
     */
    private final Map<String, Object> lines = new LinkedHashMap<>();

    /**
     * Holds loads whose start hook ran and whose finish hook has not. It is a set, so a repeated
     * start adds the name once.
     */
    private final Set<String> loading = new LinkedHashSet<>();

    private TextView screen;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.screen = new TextView(this);
        setContentView(this.screen);

        Intent intent = getIntent();
        ExecutionContext context = new ExecutionContext();
        ContentRepository repository = new ContentRepository(intent.getStringExtra("baseUrl"));
        AdConfig adConfig = new AdConfig(intent.getStringExtra("adType"), intent.getStringExtra("adKey"));

        // Only the category and actor loads register start and finish hooks, so only they can
        // appear in the loading header.
        new CategoryPresenter(context, repository)
                .setOnStarted(loading("categories", true))
                .setOnFinished(loading("categories", false))
                .setResultCallback(show("categories"))
                .setErrorCallback(error("categories"))
                .loadCategories();

        new ChannelPresenter(context, repository)
                .setResultCallback(show("channels"))
                .setErrorCallback(error("channels"))
                .loadChannels();

        // Paging.total counts items across all pages, so "page 1 of 7" means seven actors, not
        // seven pages.
        new ActorPagingPresenter(context, repository)
                .setOnStarted(loading("actors", true))
                .setOnFinished(loading("actors", false))
                .setPagingCallback(paging -> put("actors", "page " + paging.page + " of " + paging.total + " in all " + paging.items))
                .setErrorCallback(error("actors"))
                .loadActors(1, GridView.PAGE_SIZE);

        // The false pass stores the full list under "sources", then the true pass stores the
        // ad-only result under "ad".
        for (boolean showAdOnly : new boolean[] {false, true}) {
            String name = showAdOnly ? "ad" : "sources";

            new ExternalSourcePresenter(context, repository, adConfig)
                    .setResultCallback(show(name))
                    .setErrorCallback(error(name))
                    .loadExternalSources(showAdOnly);
        }
    }

    private <T> Consumer<T> show(String name)
    {
        // The value is kept as is and printed through its toString, so a List<Category> shows as
        // [Drama, Comedy, Documentary].
        return value -> put(name, value);
    }

    private Consumer<ErrorInfo> error(String name)
    {
        // The exception prints through its toString, giving text such as "error LOAD_CHANNELS:
        // java.io.IOException: ...".
        return info -> put(name, "error " + info.type + ": " + info.exception);
    }

    private Runnable loading(String name, boolean started)
    {
        return () -> {
            if (started) this.loading.add(name); else this.loading.remove(name);

            render();
        };
    }

    private void put(String name, Object value)
    {
        this.lines.put(name, value);

        render();
    }

    private void render()
    {
        StringBuilder text = new StringBuilder(this.loading.isEmpty() ? "" : "loading: " + this.loading + "\n");

        for (Map.Entry<String, Object> line : this.lines.entrySet()) {
            text.append(line.getKey()).append(": ").append(line.getValue()).append('\n');
        }
        // trim drops the newline after the last line, and the header's newline while no line has
        // arrived yet.
        this.screen.setText(text.toString().trim());
    }

}
