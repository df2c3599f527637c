package com.reyun.solar.engine.infos;

import org.json.JSONObject;

/**
 * Stand-in for SolarEngine's login event model: keeps the values it was built with.
 */
public class SELoginEventModel {

    private final String description;

    public SELoginEventModel(String loginType, String loginStatus, JSONObject properties) {
        description = "SELoginEventModel{loginType=" + loginType + ", loginStatus=" + loginStatus
            + ", properties=" + properties + "}";
    }

    @Override
    public String toString() {
        return description;
    }
}
