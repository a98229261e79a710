package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the app's content server, which can't be had here: serves the catalog file it is
 * given over HTTP on this machine (categories, channels, sources, sources/TYPE/KEY and
 * actors?page=P&size=N), computing each answer from the request.
 */
public final class ContentServer {

    private ContentServer()
    {
    }

    /**
     * Starts the server on a free local port; the base address is http://localhost:PORT/.
     */
    public static HttpServer start(Path catalogFile) throws Exception
    {
        JSONObject catalog = new JSONObject(Files.readString(catalogFile));

        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);

        server.createContext("/", exchange -> {
            try {
                answer(exchange, catalog);
            } catch (Exception e) {
                respond(exchange, 500, String.valueOf(e));
            }
        });
        server.start();

        return server;
    }

    private static void answer(HttpExchange exchange, JSONObject catalog) throws Exception
    {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");

        if (path.length == 1 && path[0].equals("actors")) {
            int page = -1, size = -1;

            String query = exchange.getRequestURI().getQuery();

            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] parts = pair.split("=", 2);

                if (parts[0].equals("page")) page = Integer.parseInt(parts[1]);
                if (parts[0].equals("size")) size = Integer.parseInt(parts[1]);
            }

            if (page < 1 || size < 1) {
                respond(exchange, 400, "page and size must be 1 or more");
                return;
            }

            JSONArray actors = catalog.getJSONArray("actors");
            JSONArray items = new JSONArray();

            for (int i = (page - 1) * size; i < Math.min(page * size, actors.length()); i++) items.put(actors.get(i));

            respond(exchange, 200, new JSONObject().put("page", page).put("total", actors.length()).put("items", items).toString());
        } else if (path.length == 1 && catalog.has(path[0])) {
            respond(exchange, 200, catalog.getJSONArray(path[0]).toString());
        } else if (path.length == 3 && path[0].equals("sources")) {
            JSONArray sources = catalog.getJSONArray("sources");

            for (int i = 0; i < sources.length(); i++) {
                JSONObject source = sources.getJSONObject(i);

                if (source.getString("type").equals(path[1]) && source.getString("key").equals(path[2])) {
                    respond(exchange, 200, source.toString());
                    return;
                }
            }
            respond(exchange, 404, "no source " + path[1] + "/" + path[2]);
        } else {
            respond(exchange, 404, "unknown path");
        }
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException
    {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);

        exchange.sendResponseHeaders(status, bytes.length);

        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

}
