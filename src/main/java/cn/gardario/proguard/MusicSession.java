/*
 * Dialogue session for music requests that replies through onResponse with JSON messages built by
 * BaseOutMode or WaitingMode. handle sets domain, action and intentName from the MusicResult. It
 * then either answers at once (billboard web page, music data already in the request, exclusive
 * mode, or a domain mismatch) or sends a SESSION_SHOW waiting message and starts a search on the
 * ReminderProvider, whose results come back to MusicResultListener. That listener reads artist,
 * songName, action and intentName, so they are set before each search starts. setSearcher must be
 * called before any search path or reset, since both use searcher.
 */
package cn.gardario.proguard;

import cn.gardario.preference.PreferenceKeys;
import cn.gardario.vui.service.ReminderProvider;
import cn.gardario.vui.service.ResultHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class MusicSession extends BaseSession {

    /**
     * Domains this session accepts; handle itself only processes "cn.gardario.music" and answers
     * the others with a mismatch message.
     */
    private static final String[] musicDomains = {"cn.gardario.music", "DOMAIN_LOCAL",
            "UNKNOWN", "DOMAIN_ERROR"};
    String artist;
    String songName;
    String domain;
    String action;
    String intentName;
    private ReminderProvider searcher;
    /**
     * Created with this session so search callbacks read the same fields and reply through the
     * same onResponse.
     */
    private ResultHandler resultHandler = new MusicResultListener(this);

    /**
     * Builds a UI_HANDLE_SHOW message. keyword, artist and song are added only when non-empty, and
     * the result object is attached only if at least one of them was added.
     */
    private BaseOutMode buildShowMessage(MusicResult musicResult) {

        BaseOutMode outMode = new BaseOutMode();
        outMode.domain = "SESSION_END";
        outMode.type = "UI_HANDLE_SHOW";
        outMode.originType = domain;
        outMode.originCode = intentName;

        JSONObject musicJsonObject = new JSONObject();
        String musicAnswer = null;

        // An empty answer is turned into null, so putIfPresent receives it the same way as a
        // missing one.
        if (musicResult.answer != null && !"".equals(musicResult.answer)) {
            musicAnswer = musicResult.answer;
        }
        putIfPresent(musicJsonObject, "answer", musicAnswer);
        JSONObject resultData = new JSONObject();

        if (musicResult.keyword != null && !"".equals(musicResult.keyword)) {
            putIfPresent(resultData, "keyword", musicResult.keyword);
        }

        if (musicResult.artist != null && !"".equals(musicResult.artist)) {
            putIfPresent(resultData, "artist", musicResult.artist);
        }

        if (musicResult.song != null && !"".equals(musicResult.song)) {
            putIfPresent(resultData, "song", musicResult.song);
        }

        if (resultData != null && resultData.length() > 0) {
            putSafe(musicJsonObject, "result", resultData);
        }

        outMode.data = musicJsonObject;
        return outMode;
    }

    void appendItem(JSONArray jsonArray, JSONObject jsonObject) {
        jsonArray.put(jsonObject);
    }

    @Override
    public String getDomain() {
        return "MusicSession";
    }

    /**
     * Sends music data that arrived inside the request, tagged with a musicType and sourceName,
     * then resets the session, which also clears the searcher.
     */
    private void sendMusicShow(String answer, JSONArray xiamiMusicData, String sourceName) {

        BaseOutMode outMode = new BaseOutMode();
        outMode.domain = "SESSION_END";
        outMode.type = "MUSIC_SHOW";
        outMode.originType = domain;
        outMode.originCode = intentName;
        JSONObject musicJsonObject = new JSONObject();
        putIfPresent(musicJsonObject, "answer", answer);
        JSONObject resultData = new JSONObject();

        putIfPresent(resultData, "musicType", "xiami");
        putIfPresent(resultData, "musicSize", String.valueOf(xiamiMusicData.length()));
        putSafe(resultData, "musicData", xiamiMusicData);
        putIfPresent(resultData, "sourceName", sourceName);
        putSafe(musicJsonObject, "result", resultData);
        outMode.data = musicJsonObject;
        onResponse(outMode.toString(), domain, intentName);
        reset();

    }

    @Override
    public void handle(SessionRequest request) {

        // Set unconditionally, so replies use the music domain even when the request came from
        // another domain.
        domain = "cn.gardario.music";

        // The cast happens before the domain check, so every request handled here must be a
        // MusicResult.
        MusicResult musicResult = (MusicResult) request;

        // action and intentName both hold the intent name; MusicResultListener uses action to pick
        // its reply text.
        action = musicResult.intent;
        intentName = musicResult.intent;

        if ("cn.gardario.music".equals(request.domain)) {
            captureContext(request);

            // Billboard requests always end the session with a web page, whatever the exclusive
            // flag.
            if ("SEARCH_BILLBOARD".equals(musicResult.intent)) {
                // 榜单
                BaseOutMode outMode = new BaseOutMode();
                outMode.domain = "SESSION_END";
                outMode.type = "WEB_SHOW";
                outMode.originType = domain;
                outMode.originCode = intentName;

                JSONObject musicJsonObject = new JSONObject();
                String musicAnswer = PreferenceKeys.BILLBOARD_ANSWER;

                if (musicResult.answer != null && !"".equals(musicResult.answer)) {
                    musicAnswer = musicResult.answer;
                }
                putIfPresent(musicJsonObject, "answer", musicAnswer);
                JSONObject resultData = new JSONObject();
                putIfPresent(resultData, "vendor", musicResult.vendor);

                putIfPresent(resultData, "domain", request.domain);

                putIfPresent(resultData, "keyword", musicResult.keyword);

                // 网页url
                putIfPresent(resultData, "url", musicResult.url);

                putSafe(musicJsonObject, "result", resultData);
                outMode.data = musicJsonObject;
                onResponse(outMode.toString(), domain, intentName);
                reset();

            } else if (!exclusive) {

                // With data already present the session replies at once with MUSIC_SHOW.
                // SEARCH_RANDOM additionally starts a random search whose result arrives later
                // through resultHandler.
                if (musicResult.musicData != null) {
                    // 获取虾米的数据
                    String musicAnswer = null;

                    if ("SEARCH_ARTIST".equals(musicResult.intent)) {
                        artist = musicResult.artist;
                        musicAnswer = "正在帮你查找" + artist + "的歌";
                    }
                    else if ("SEARCH_RANDOM".equals(musicResult.intent)) {
                        musicAnswer = PreferenceKeys.RANDOM_MUSIC_ANSWER;
                        searcher.searchRandom(10, resultHandler);
                    } else if ("SEARCH_SONG".equals(musicResult.intent)) {
                        songName = musicResult.song;
                        artist = musicResult.artist;
                        musicAnswer = "正在帮你查找歌曲" + songName;
                    }
                    sendMusicShow(musicAnswer, musicResult.musicData, musicResult.sourceName);
                } else {
                    System.out.println("-----------xiamiMusicData null--------------");
                    // SESSION_SHOW keeps the session open until resultHandler delivers the result.
                    // Other intents send nothing and start no search.
                    WaitingMode singMode = new WaitingMode();
                    singMode.domain = "SESSION_SHOW";
                    singMode.originType = domain;
                    singMode.originCode = intentName;
                    if ("SEARCH_ARTIST".equals(musicResult.intent)) {
                        artist = musicResult.artist;
                        String musicAnswer = "正在帮你查找" + artist + "的歌";
                        singMode.answer = musicAnswer;
                        onResponse(singMode.toString(), domain, intentName);
                        // The waiting message is sent before the search starts, so it goes out
                        // ahead of any result delivered through resultHandler.
                        searcher.searchArtist(artist, 10, resultHandler);
                    } else if ("SEARCH_RANDOM".equals(musicResult.intent)) {
                        String musicAnswer = PreferenceKeys.RANDOM_MUSIC_ANSWER;
                        singMode.answer = musicAnswer;
                        onResponse(singMode.toString(), domain, intentName);
                        searcher.searchRandom(10, resultHandler);
                    } else if ("SEARCH_SONG".equals(musicResult.intent)) {

                        songName = musicResult.song;
                        artist = musicResult.artist;
                        String album = musicResult.album;
                        String musicAnswer = "正在帮你查找歌曲" + songName;
                        singMode.answer = musicAnswer;
                        onResponse(singMode.toString(), domain, intentName);
                        // Each search passes 10 as its count; the song search also passes the
                        // artist and album as criteria.
                        searcher.searchSong(songName, artist, album, 10, resultHandler);
                    }
                }

            } else {
                // In exclusive mode no search runs; the parsed fields are shown for the UI to
                // handle and the session resets.
                onResponse(buildShowMessage(musicResult).toString(), domain, intentName);
                reset();
            }
        } else {
            // Reached only for accepted domains other than the music one. The reply keeps
            // originType as the request's domain but is sent with the music domain.
            BaseOutMode outMode = new BaseOutMode();
            outMode.domain = "SESSION_END";
            outMode.type = "TALK_SHOW";
            outMode.originType = request.domain;
            outMode.originCode = intentName;

            JSONObject musicJsonObject = new JSONObject();
            String musicAnswer = PreferenceKeys.DOMAIN_MISMATCH_ANSWER;
            putIfPresent(musicJsonObject, "answer", musicAnswer);
            outMode.data = musicJsonObject;

            onResponse(outMode.toString(), domain, intentName);

        }
    }

    public void setSearcher(ReminderProvider searcher) {
        this.searcher = searcher;
    }

    @Override
    public boolean accepts(SessionRequest request) {
        // Exact, case-sensitive match; a null request domain throws NullPointerException.
        for (String domain2 : musicDomains) {
            if (request.domain.equals(domain2)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void reset() {
        super.reset();
        // Clears the searcher after the base reset, so searcher must already be set.
        searcher.clear();
    }

}
