/*
 * An actor built from one JSON object's id and name, throwing JSONException when either is absent.
 * It prints as the name alone.
 */
package com.belvoLix.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class Actor {

    public final int id;

    public final String name;

    public Actor(JSONObject json) throws JSONException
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
