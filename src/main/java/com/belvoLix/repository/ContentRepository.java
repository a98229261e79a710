/*
 * Each public getter builds a relative path, fetches the body through get, and parses it with
 * org.json, mapping each object through a Reader such as a model constructor. Every call blocks on
 * network I/O. Failures surface as exceptions, except in the one lookup that turns a 404 into
 * null.
 */
package com.belvoLix.repository;

import com.belvoLix.model.Actor;
import com.belvoLix.model.Category;
import com.belvoLix.model.Channel;
import com.belvoLix.model.ExternalSource;
import com.belvoLix.model.Paging;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the app's content server: JSON over HTTP, at paths relative to the base address given.
 */
public final class ContentRepository {

    /**
     * Not used inside this class. ErrorInfo carries it to name the load that failed.
     */
    public enum ErrorType {
        LOAD_ACTORS,
        LOAD_CATEGORIES,
        LOAD_CHANNELS,
        GET_AD
    }

    /**
     * Lets list parse any model. Actor::new and the other constructors fit because each takes a
     * JSONObject and may throw JSONException.
     */
    private interface Reader<T> {

        T read(JSONObject json) throws JSONException;

    }

    private final String baseUrl;

    public ContentRepository(String baseUrl)
    {
        this.baseUrl = baseUrl;
    }

    public Paging<Actor> getActors(int page, int size) throws Exception
    {
        // page and size go into the query unchecked. The test server answers page 0 with HTTP 400,
        // which get turns into an IOException.
        JSONObject json = new JSONObject(get("actors?page=" + page + "&size=" + size, false));

        // Paging's page and total come from the reply, not from the arguments.
        return new Paging<>(json.getInt("page"), json.getInt("total"), list(json.getJSONArray("items"), Actor::new));
    }

    public List<Category> getCategories() throws Exception
    {
        return list(new JSONArray(get("categories", false)), Category::new);
    }

    public List<Channel> getChannels() throws Exception
    {
        return list(new JSONArray(get("channels", false)), Channel::new);
    }

    public List<ExternalSource> getExternalSources() throws Exception
    {
        return list(new JSONArray(get("sources", false)), ExternalSource::new);
    }

    /**
     * Returns null when the server has no source of that type and key.
     */
    public ExternalSource getExternalSource(String type, String key) throws Exception
    {
        String body = get("sources/" + type + "/" + key, true);

        // Only this lookup passes missingIsNull, so a 404 here means "no such source", while a 404
        // on any other path throws.
        return body == null ? null : new ExternalSource(new JSONObject(body));
    }

    private static <T> List<T> list(JSONArray array, Reader<T> reader) throws JSONException
    {
        List<T> items = new ArrayList<>();

        // Stops at the first element that fails to parse and discards the items already read.
        for (int i = 0; i < array.length(); i++) items.add(reader.read(array.getJSONObject(i)));

        return items;
    }

    /**
     * Any status but 200 throws, except a 404 where missingIsNull is set: that gives null.
     */
    private String get(String path, boolean missingIsNull) throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();

        try {
            // getResponseCode is where the connection is made, so an unreachable server throws
            // IOException here.
            int status = connection.getResponseCode();

            // Checked before the 200 test, so this 404 returns null instead of throwing.
            if (missingIsNull && status == HttpURLConnection.HTTP_NOT_FOUND) return null;

            if (status != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + status + " for " + path);

            try (InputStream in = connection.getInputStream()) {
                // The body is decoded as UTF-8 whatever charset the response declares.
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        finally {
            // Runs on every exit, including the null return and thrown errors.
            connection.disconnect();
        }
    }

}
