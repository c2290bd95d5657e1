/*
 * Callback that turns a music search result into a SESSION_END message for its MusicSession. A
 * non-empty track list becomes a MUSIC_SHOW payload with one JSON object per track and a track
 * count. An empty or null list becomes a TALK_SHOW reply with a not-found answer. The reply text
 * depends on the session's action, artist and songName, which MusicSession sets before starting
 * the search, and the message is sent through the session's onResponse.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.preference.PreferenceKeys;
import cn.gardario.vui.modes.TrackInfo;
import cn.gardario.vui.service.ResultHandler;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class MusicResultListener implements ResultHandler {

    final MusicSession session;

    MusicResultListener(MusicSession musicSession) {
        this.session = musicSession;
    }

    @Override
    public void handle(List trackInfoList, ErrorUtil errorUtil) {

        // Collects one JSON object per track, in list order.
        JSONArray xiamiMusicData = new JSONArray();

        if (trackInfoList != null && trackInfoList.size() > 0) {
            for (int i = 0; i < trackInfoList.size(); i++) {

                // Elements are cast to TrackInfo; any other element type throws
                // ClassCastException.
                TrackInfo trackInfo = (TrackInfo) trackInfoList.get(i);

                String title = trackInfo.getTitle();
                String artist = trackInfo.getArtist();
                String album = trackInfo.getAlbum();
                int duration = trackInfo.getDuration();
                String url = trackInfo.getUrl();
                String imgUrl = trackInfo.getImgUrl();

                JSONObject jsonObject = new JSONObject();

                session.putIfPresent(jsonObject, "title", title);
                session.putIfPresent(jsonObject, "artist", artist);
                session.putIfPresent(jsonObject, "album", album);
                // Duration is always stored as a string, e.g. 215 becomes "215".
                session.putIfPresent(jsonObject, "duration", String.valueOf(duration));
                session.putIfPresent(jsonObject, "url", url);
                session.putIfPresent(jsonObject, "imageUrl", imgUrl);

                session.appendItem(xiamiMusicData, jsonObject);
            }

            BaseOutMode outMode = new BaseOutMode();
            outMode.domain = "SESSION_END";
            outMode.type = "MUSIC_SHOW";
            outMode.originType = session.domain;
            outMode.originCode = session.intentName;

            String musicAnswer = PreferenceKeys.MUSIC_FOUND_ANSWER;

            // Defaults to the generic found answer; SEARCH_ARTIST and SEARCH_SONG replace it with
            // a text naming the artist or the song.
            if ("SEARCH_ARTIST".equals(session.action)) {
                musicAnswer = "为您找到" + session.artist + "的歌曲 ";

            }
            if ("SEARCH_SONG".equals(session.action)) {
                musicAnswer = PreferenceKeys.MUSIC_FOUND_ANSWER + session.songName;

            }

            JSONObject musicData = new JSONObject();
            session.putIfPresent(musicData, "answer", musicAnswer);

            JSONObject resultData = new JSONObject();
            // The count comes from the raw list size, which equals the array length because every
            // track is appended.
            session.putIfPresent(resultData, "musicSize", String.valueOf(trackInfoList.size()));
            session.putSafe(resultData, "musicData", xiamiMusicData);
            session.putSafe(musicData, "result", resultData);

            outMode.data = musicData;

            session.onResponse(outMode.toString(), session.domain, session.intentName);

        } else {

            JSONObject worseJsonObject = new JSONObject();

            String musicAnswer = PreferenceKeys.MUSIC_NOT_FOUND_ANSWER;

            if ("SEARCH_ARTIST".equals(session.action)) {
                musicAnswer = "没有找到" + session.artist + "的歌曲 ";

            }
            if ("SEARCH_SONG".equals(session.action)) {
                musicAnswer = "没有找到歌曲" + session.songName;

            }

            BaseOutMode outMode = new BaseOutMode();
            outMode.domain = "SESSION_END";
            outMode.type = "TALK_SHOW";
            outMode.originType = session.domain;
            outMode.originCode = session.intentName;
            session.putIfPresent(worseJsonObject, "answer", musicAnswer);

            // Only the presence of an error is reported; its details are dropped and the code is
            // always "-1".
            if (errorUtil != null) {
                session.putIfPresent(worseJsonObject,
                        PreferenceKeys.ERROR_CODE_KEY,
                        String.valueOf(-1));
            }
            outMode.data = worseJsonObject;
            outMode.originType = session.domain;
            session.onResponse(outMode.toString(), session.domain, session.intentName);

        }

    }
}
