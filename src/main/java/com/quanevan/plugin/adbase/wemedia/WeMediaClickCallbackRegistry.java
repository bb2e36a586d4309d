/*
 * Process-wide singleton that maps place strings to WeMediaClickCallbackImpl instances.
 * handleClick routes a WeMediaData item by its place: places 10002, 10001 and 7 go to
 * WeMediaFacade.playWeMediaNext. Other places run the registered callback's cancel or proceed
 * action, depending on isCancel.
 */
package com.quanevan.plugin.adbase.wemedia;

import android.text.TextUtils;

import com.quanevan.plugins.facade.WeMediaFacade;
import com.tech.bbs.baseservice.bean.WeMediaData;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class WeMediaClickCallbackRegistry {
    private static final WeMediaClickCallbackRegistry instance = new WeMediaClickCallbackRegistry();
    /**
     * Each key holds one callback per place.
     */
    private Map<String, WeMediaClickCallbackImpl> callbacks = new HashMap<>();

    private WeMediaClickCallbackRegistry() {
    }

    public static WeMediaClickCallbackRegistry getInstance() {
        return instance;
    }

    public void register(@NotNull String place, @NotNull WeMediaClickCallbackImpl callback) {
        // A later register for the same place replaces the earlier callback.
        getCallbacks().put(place, callback);
    }

    public WeMediaClickCallbackImpl getCallback(String place) {
        return getCallbacks().get(place);
    }


    public void handleClick(WeMediaData weMediaData) {
        if (weMediaData == null) {
            return;
        }
        String places = weMediaData.getPlaces();
        // These places skip the registry entirely, even if a callback is registered for them.
        // TextUtils.equals accepts a null places value, which matches none of them.
        if(TextUtils.equals(places, "10002") || TextUtils.equals(places, "10001") || TextUtils.equals(places, "7")){
            WeMediaFacade.playWeMediaNext(weMediaData);
            return;
        }
        // If no callback is registered for the place, the click is ignored.
        if (getCallback(weMediaData.getPlaces()) != null) {
            if (weMediaData.isCancel()) {
                getCallback(weMediaData.getPlaces()).invokeCancelAction();
            } else {
                getCallback(weMediaData.getPlaces()).invokeProceedAction();
            }
        }
    }

    public Map<String, WeMediaClickCallbackImpl> getCallbacks() {
        // Recreates the map if it has been set to null, so callers never receive null.
        if (callbacks == null) {
            callbacks = new HashMap<>();
        }
        return callbacks;
    }
}
