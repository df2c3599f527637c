package com.reyun.solar.engine.infos;

import org.json.JSONObject;

/**
 * Stand-in for SolarEngine's registration event model: keeps the values it was built with.
 */
public class SERegisterEventModel {

    private final String description;

    public SERegisterEventModel(String registerType, String registerStatus, JSONObject properties) {
        description = "SERegisterEventModel{registerType=" + registerType + ", registerStatus="
            + registerStatus + ", properties=" + properties + "}";
    }

    @Override
    public String toString() {
        return description;
    }
}
