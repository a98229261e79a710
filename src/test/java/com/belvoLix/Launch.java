package com.belvoLix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * The app's start in its host: brings up the content server's stand-in with a catalog file,
 * launches MainActivity in Robolectric and prints its screen once the loads are done. Run by name
 * (see README); surefire's default includes leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception
    {
        // System properties override the catalog file, baseUrl, adType and adKey, for example
        // -DadKey=sale.
        HttpServer server = ContentServer.start(Paths.get(System.getProperty("catalog", "stubs/catalog.json")));

        try {
            // A given baseUrl points the app elsewhere, although the local server still starts.
            System.out.println(screen(System.getProperty("baseUrl", address(server)),
                    System.getProperty("adType", "banner"), System.getProperty("adKey", "home")));
        }
        finally {
            server.stop(0);
        }
    }

    static String address(HttpServer server)
    {
        // The trailing "/" is required, because the repository appends paths to it directly.
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    static String screen(String baseUrl, String adType, String adKey) throws InterruptedException
    {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra("baseUrl", baseUrl)
                .putExtra("adType", adType)
                .putExtra("adKey", adKey);

        // setup() runs onCreate, which starts all five loads.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // The TextView is the content frame's only child, put there by setContentView.
        TextView screen = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        // Done when all five loads show a line and none is loading.
        await(() -> screen.getText().toString().split("\n").length == 5 && !screen.getText().toString().startsWith("loading"));

        return screen.getText().toString();
    }

    /**
     * Runs the main looper until done holds, for ten seconds at most.
     */
    static void await(BooleanSupplier done) throws InterruptedException
    {
        // 1000 rounds of 10 ms is ten seconds. On timeout it returns without failing.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);

            // Results are posted to the main looper, which Robolectric runs only when idled here.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

}
