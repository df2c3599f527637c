/*
 * The singleton matches the real SDK's getInstance, but every tracking call here only logs the
 * model's toString text, whereas SolarEngine records and uploads the event.
 */
package com.reyun.solar.engine;

import android.util.Log;

import com.reyun.solar.engine.infos.SECustomEventModel;
import com.reyun.solar.engine.infos.SELoginEventModel;
import com.reyun.solar.engine.infos.SEOrderEventModel;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;

/**
 * Stand-in for Reyun's SolarEngine SDK: logs each model or account id it is handed and sends
 * nothing.
 */
public class SolarEngineManager {

    private static final String TAG = "SolarEngineManager";
    private static final SolarEngineManager INSTANCE = new SolarEngineManager();

    public static SolarEngineManager getInstance() {
        return INSTANCE;
    }

    public void track(SECustomEventModel model) {
        Log.i(TAG, "track " + model);
    }

    public void trackAppRegister(SERegisterEventModel model) {
        Log.i(TAG, "trackAppRegister " + model);
    }

    public void trackAppLogin(SELoginEventModel model) {
        Log.i(TAG, "trackAppLogin " + model);
    }

    public void trackPurchase(SEPurchaseEventModel model) {
        Log.i(TAG, "trackPurchase " + model);
    }

    public void trackOrder(SEOrderEventModel model) {
        Log.i(TAG, "trackOrder " + model);
    }

    public void login(String accountId) {
        Log.i(TAG, "login accountId=" + accountId);
    }
}
