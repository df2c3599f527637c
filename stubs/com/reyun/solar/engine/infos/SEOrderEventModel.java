/*
 * All arguments are formatted once into the string that toString returns; the stub keeps no
 * separate fields to read back.
 */
package com.reyun.solar.engine.infos;

import org.json.JSONObject;

/**
 * Stand-in for SolarEngine's order event model: keeps the values it was built with.
 */
public class SEOrderEventModel {

    private final String description;

    public SEOrderEventModel(String orderId, double payAmount, String currencyType, String productType,
                             String productName, JSONObject properties) {
        description = "SEOrderEventModel{orderId=" + orderId + ", payAmount=" + payAmount
            + ", currencyType=" + currencyType + ", productType=" + productType + ", productName="
            + productName + ", properties=" + properties + "}";
    }

    @Override
    public String toString() {
        return description;
    }
}
