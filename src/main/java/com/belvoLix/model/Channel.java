/*
 * A channel built from one JSON object's id and name, throwing JSONException when either is
 * absent. It prints as its name.
 */
package com.belvoLix.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class Channel {

    public final int id;

    public final String name;

    public Channel(JSONObject json) throws JSONException
    {
        this.id = json.getInt("id");

        this.name = json.getString("name");
    }

    @Override
    public String toString()
    {
        return name;
    }

}
