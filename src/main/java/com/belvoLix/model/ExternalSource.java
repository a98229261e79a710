/*
 * A source read from one JSON object's type, key and name strings, all three required. It prints
 * as "type/key name", for example "banner/home Home Banner".
 */
package com.belvoLix.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExternalSource {

    public final String type;

    public final String key;

    public final String name;

    public ExternalSource(JSONObject json) throws JSONException
    {
        this.type = json.getString("type");

        this.key = json.getString("key");

        this.name = json.getString("name");
    }

    @Override
    public String toString()
    {
        return type + "/" + key + " " + name;
    }

}
