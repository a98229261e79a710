/*
 * Each test starts a fresh ContentServer on the catalog file and wires presenters so that every
 * callback appends an event to one list. Launch.await then spins the main looper until the
 * expected count arrives, and the test compares the list's text. Several tests check the combined
 * order of events from different loads, so they expect those loads to run one at a time, as on the
 * shared single-thread ExecutionContext.
 */
package com.belvoLix;

import static com.belvoLix.Launch.await;
import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.belvoLix.ads.AdConfig;
import com.belvoLix.executor.ExecutionContext;
import com.belvoLix.presenter.content.ActorPagingPresenter;
import com.belvoLix.presenter.content.CategoryPresenter;
import com.belvoLix.presenter.content.ChannelPresenter;
import com.belvoLix.presenter.content.ExternalSourcePresenter;
import com.belvoLix.repository.ContentRepository;
import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Each presenter's loads through the real repository and execution context, against the content server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentPresentersTest {

    /**
     * One context serves all presenters in a test, so its single worker runs their loads one after
     * another.
     */
    private final ExecutionContext context = new ExecutionContext();

    private final List<Object> events = new ArrayList<>();

    private HttpServer server;

    private ContentRepository repository;

    @Before
    public void startServer() throws Exception
    {
        // Binds a free port for each test. The relative catalog path is resolved against the
        // working directory.
        server = ContentServer.start(Paths.get("stubs/catalog.json"));
        repository = new ContentRepository(Launch.address(server));
    }

    @After
    public void stopServer()
    {
        server.stop(0);
    }

    /**
     * Records start and finish as strings, results as the value itself, and errors as their
     * ErrorType alone.
     */
    private CategoryPresenter categories()
    {
        return new CategoryPresenter(context, repository)
                .setOnStarted(() -> events.add("started"))
                .setOnFinished(() -> events.add("finished"))
                .setResultCallback(events::add)
                .setErrorCallback(info -> events.add(info.type));
    }

    /**
     * Errors record the type plus the exception message, so a test can check the "HTTP status for
     * path" text built in ContentRepository.get.
     */
    private ActorPagingPresenter actors()
    {
        return new ActorPagingPresenter(context, repository)
                .setOnStarted(() -> events.add("started"))
                .setOnFinished(() -> events.add("finished"))
                .setPagingCallback(paging -> events.add(paging.page + "/" + paging.total + " " + paging.items))
                .setErrorCallback(info -> events.add(info.type + " " + info.exception.getMessage()));
    }

    private ExternalSourcePresenter sources(String adType, String adKey)
    {
        return new ExternalSourcePresenter(context, repository, new AdConfig(adType, adKey))
                .setResultCallback(events::add)
                .setErrorCallback(info -> events.add(info.type));
    }

    /**
     * Waits up to ten seconds for at least count events, then asserts exactly count, which fails
     * if any state arrives twice.
     */
    private void awaitEvents(int count) throws InterruptedException
    {
        await(() -> events.size() >= count);
        assertEquals(count, events.size());
    }

    @Test
    public void loadCategoriesOnTheMainThread() throws Exception
    {
        // Replaces the result callback so the entry also records whether it ran on the main
        // looper. The expected text shows true.
        categories().setResultCallback(list -> events.add(list + " " + (Looper.myLooper() == Looper.getMainLooper())))
                .loadCategories();

        awaitEvents(3);
        assertEquals("[started, [Drama, Comedy, Documentary] true, finished]", events.toString());
    }

    @Test
    public void loadChannels() throws Exception
    {
        new ChannelPresenter(context, repository).setResultCallback(events::add).loadChannels();

        awaitEvents(1);
        assertEquals("[[News 24, Sports One, Kids Club]]", events.toString());
    }

    @Test
    public void loadActorPage() throws Exception
    {
        // The server slices indexes (2-1)*3 = 3 up to min(2*3, 7) = 6, giving the fourth to sixth
        // actors, while total stays 7, the whole actor count.
        actors().loadActors(2, 3);

        awaitEvents(3);
        assertEquals("[started, 2/7 [Dev Ellis, Eva Frost, Finn Gray], finished]", events.toString());
    }

    @Test
    public void loadExternalSources() throws Exception
    {
        sources("banner", "sale").loadExternalSources(false);

        awaitEvents(1);
        // The full list keeps the catalog's order and ignores the AdConfig.
        assertEquals("[[web/trailers Trailer Site, banner/home Home Banner, banner/sale Sale Banner]]", events.toString());
    }

    @Test
    public void loadAdSource() throws Exception
    {
        sources("banner", "sale").loadExternalSources(true);

        awaitEvents(1);
        // With showAdOnly set, only the source matching banner/sale is delivered, still wrapped in
        // a list.
        assertEquals("[[banner/sale Sale Banner]]", events.toString());
    }

    @Test
    public void unreachableServerTagsEachLoadAndStillFinishes() throws Exception
    {
        // Stopping the server first makes every connection fail, so each load reports its own
        // ErrorType.
        server.stop(0);

        categories().loadCategories();
        new ChannelPresenter(context, repository).setErrorCallback(info -> events.add(info.type)).loadChannels();
        // The error callback is overridden to record only the type, so the assertion does not
        // depend on the exception message.
        actors().setErrorCallback(info -> events.add(info.type)).loadActors(1, 3);
        sources("banner", "home").loadExternalSources(true);

        awaitEvents(8);
        // Eight events in all: the two presenters with hooks add started and finished around their
        // tag, and the other two add only their tag. The ad load reports GET_AD.
        assertEquals("[started, LOAD_CATEGORIES, finished, LOAD_CHANNELS, started, LOAD_ACTORS, finished, GET_AD]",
                events.toString());
    }

    @Test
    public void badPageAndUnknownAdKey() throws Exception
    {
        // Page 0 makes the server answer 400, and get throws IOException("HTTP 400 for
        // actors?page=0&size=3"), whose message appears in the expected text.
        actors().loadActors(0, 3);
        // An unknown key gets a 404, which getExternalSource turns into null. The test expects an
        // empty list here, not an error.
        sources("banner", "missing").loadExternalSources(true);

        awaitEvents(4);
        assertEquals("[started, LOAD_ACTORS HTTP 400 for actors?page=0&size=3, finished, []]", events.toString());
    }

    @Test
    public void secondLoadDeliversEachStateOnce() throws Exception
    {
        CategoryPresenter presenter = categories();

        presenter.loadCategories();
        presenter.loadCategories();

        // Six events: each load gives started, result and finished once, and the exact count in
        // awaitEvents catches any duplicate delivery.
        awaitEvents(6);
        assertEquals("[started, [Drama, Comedy, Documentary], finished, started, [Drama, Comedy, Documentary], finished]",
                events.toString());
    }

}
