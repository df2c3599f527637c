/*
 * All ten arguments are formatted once into the string that toString returns; the stub keeps no
 * separate fields to read back.
 */
package com.reyun.solar.engine.infos;

import org.json.JSONObject;

/**
 * Stand-in for SolarEngine's purchase event model: keeps the values it was built with.
 */
public class SEPurchaseEventModel {

    private final String description;

    public SEPurchaseEventModel(String orderId, double payAmount, String currencyType, String productType,
                                String productName, String productTypeDes, int payType, int payChannel,
                                String payPoint, JSONObject properties) {
        description = "SEPurchaseEventModel{orderId=" + orderId + ", payAmount=" + payAmount
            + ", currencyType=" + currencyType + ", productType=" + productType + ", productName="
            + productName + ", productTypeDes=" + productTypeDes + ", payType=" + payType
            + ", payChannel=" + payChannel + ", payPoint=" + payPoint + ", properties=" + properties + "}";
    }

    @Override
    public String toString() {
        return description;
    }
}
