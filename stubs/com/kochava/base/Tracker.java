// Stand-in for the Kochava attribution SDK (an outside attribution service that can't run here):
// configuration, events and identity links are kept in memory and written to the log.
package com.kochava.base;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {

    private static Configuration configuration;
    public static final List<Event> events = new ArrayList<>();
    public static final Map<String, String> identityLinks = new LinkedHashMap<>();

    private Tracker() {
    }

    public static void configure(Configuration config) {
        configuration = config;
    }

    public static boolean isConfigured() {
        return configuration != null && configuration.appGuid != null;
    }

    public static void sendEvent(Event event) {
        synchronized (events) {
            events.add(event);
        }
        Log.d("Kochava", event.toString());
    }

    public static void setIdentityLink(IdentityLink link) {
        synchronized (identityLinks) {
            identityLinks.putAll(link.values);
        }
    }

    public static final class Configuration {
        final Context context;
        String appGuid;

        public Configuration(Context context) {
            this.context = context;
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }
    }

    public static final class Event {
        public final String name;
        public final Map<String, Object> data = new LinkedHashMap<>();

        public Event(int standardType) {
            // Standard events are named here by their type number, where the real SDK gives each
            // standard type its own event name.
            this.name = "standard:" + standardType;
        }

        public Event(String name) {
            this.name = name;
        }

        public Event setPrice(double price) {
            data.put("price", price);
            return this;
        }

        public Event setCurrency(String currency) {
            data.put("currency", currency);
            return this;
        }

        public Event setName(String value) {
            data.put("name", value);
            return this;
        }

        public Event setUserId(String userId) {
            data.put("user_id", userId);
            return this;
        }

        public Event setGooglePlayReceipt(String json, String signature) {
            data.put("receipt", json);
            data.put("signature", signature);
            return this;
        }

        public Event addCustom(String key, double value) {
            data.put(key, value);
            return this;
        }

        public Event addCustom(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Event addCustom(String key, boolean value) {
            data.put(key, value);
            return this;
        }

        @Override
        public String toString() {
            return name + " " + data;
        }
    }

    public static final class IdentityLink {
        final Map<String, String> values = new LinkedHashMap<>();

        public IdentityLink add(String key, String value) {
            values.put(key, value);
            return this;
        }
    }
}
