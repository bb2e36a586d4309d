/*
 * Registers the "music" route actions. They forward album ids and names to MusicAlbumFacade, read
 * album data back from it, and read or set the welcome album through config. Handlers check
 * albumId only where they need it, and every handler answers synchronously with the facade's
 * result or a plain success.
 */
package com.quanevan.route.routetable;

import android.text.TextUtils;

import com.quanevan.config.ConfigKeys;
import com.quanevan.plugins.facade.ConfigFacade;
import com.quanevan.plugins.facade.MusicAlbumFacade;
import com.tech.bbs.base.route.BBRoute;
import com.tech.bbs.base.route.BBRouteFunction;
import com.tech.bbs.base.route.BBRouteRequest;
import com.tech.bbs.base.route.BBRouteResponse;
import com.tech.bbs.baseservice.impl.ConfigManager;

public class MusicRouteTable {

    private static void addMusicAction(String action, BBRouteFunction function) {
        BBRoute.addAction("music", action, function);
    }

    public static BBRouteResponse getDownloadedAlbums(BBRouteRequest request) {
        return BBRoute.getJsonResult(MusicAlbumFacade.getAlbumId());
    }

    public static BBRouteResponse getWelcomeAlbumId(BBRouteRequest request) {
        // Reads audioAlbum under the homeAudioAlbum config key. An empty value yields a plain
        // success with no data, rather than an empty JSON result.
        String configValue = ConfigManager.getInstance().getConfig(ConfigKeys.homeAudioAlbum, "audioAlbum", "");
        if (TextUtils.isEmpty(configValue)) {
            return BBRoute.getRequestSuccess();
        }

        return BBRoute.getJsonResult(configValue);
    }

    public static void registerMusicRoutes() {
        addMusicAction("openMusicPlayPage", MusicRouteTable::openMusicPlayPage);
        addMusicAction("isMusicPlaying", MusicRouteTable::isMusicPlaying);
        addMusicAction("stopMusicPlay", MusicRouteTable::stopMusicPlay); // 暂停
        addMusicAction("getDownloadedList", MusicRouteTable::getDownloadedAlbums);
        addMusicAction("getWelcomeAlbumID", MusicRouteTable::getWelcomeAlbumId);
        addMusicAction("openWelcomeAudioPlayPage", MusicRouteTable::openWelcomeAudioPlayPage);
    }

    public static BBRouteResponse isMusicPlaying(final BBRouteRequest request) {
        // Answers with the current album name from MusicAlbumFacade as a JSON result, not with a
        // boolean.
        String albumName = MusicAlbumFacade.getAlbumName();
        return BBRoute.getJsonResult(albumName);
    }

    public static BBRouteResponse openMusicPlayPage(final BBRouteRequest request) {
        String albumId = request.getStringParam("albumId", "");
        String albumName = request.getStringParam("albumName", "");
        String specifyId = request.getStringParam("specifyId", "");

        // Only albumId is required; albumName and specifyId may be empty when passed to
        // addAlbumItem.
        if (TextUtils.isEmpty(albumId)) {
            return BBRoute.getRequestParamError("");
        }

        MusicAlbumFacade.addAlbumItem(albumId, albumName, specifyId);
        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse openWelcomeAudioPlayPage(final BBRouteRequest request) {
        String albumId = request.getStringParam("albumId", "");

        if (TextUtils.isEmpty(albumId)) {
            return BBRoute.getRequestParamError("");
        }

        // albumId must parse as a positive int: "12" is accepted, while "abc", "0" and "-3" each
        // return a param error before the config is set.
        int id = 0;
        try {
            id = Integer.parseInt(albumId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return BBRoute.getRequestParamError("");
        }

        if (id <= 0) {
            return BBRoute.getRequestParamError("");
        }

        ConfigFacade.Companion.setConfigValue(id);
        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse stopMusicPlay(final BBRouteRequest request) {
        // The action calls MusicAlbumFacade.playAlbum and reports success regardless of its
        // effect.
        MusicAlbumFacade.playAlbum();
        return BBRoute.getRequestSuccess();
    }
}
