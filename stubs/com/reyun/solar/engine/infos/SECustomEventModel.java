package com.reyun.solar.engine.infos;

import org.json.JSONObject;

/**
 * Stand-in for SolarEngine's custom event model: keeps the values it was built with.
 */
public class SECustomEventModel {

    private final String description;

    public SECustomEventModel(String eventName, JSONObject preEventData, JSONObject customEventData) {
        description = "SECustomEventModel{eventName=" + eventName + ", preEventData=" + preEventData
            + ", customEventData=" + customEventData + "}";
    }

    @Override
    public String toString() {
        return description;
    }
}
