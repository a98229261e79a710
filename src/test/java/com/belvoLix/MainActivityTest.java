/*
 * Launches MainActivity against a local ContentServer on the catalog file and checks the finished
 * screen text line by line.
 */
package com.belvoLix;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsEveryLoad() throws Exception
    {
        HttpServer server = ContentServer.start(Paths.get("stubs/catalog.json"));

        try {
            // The lines are expected in the order the loads start in onCreate. All seven actors
            // appear on page 1, so this expects GridView.PAGE_SIZE to be at least 7.
            assertEquals("categories: [Drama, Comedy, Documentary]\n"
                    + "channels: [News 24, Sports One, Kids Club]\n"
                    + "actors: page 1 of 7 in all [Ada Brook, Ben Carter, Cleo Dunn, Dev Ellis, Eva Frost, Finn Gray, Gia Hale]\n"
                    + "sources: [web/trailers Trailer Site, banner/home Home Banner, banner/sale Sale Banner]\n"
                    + "ad: [banner/home Home Banner]",
                    Launch.screen(Launch.address(server), "banner", "home"));
        }
        finally {
            server.stop(0);
        }
    }

}
