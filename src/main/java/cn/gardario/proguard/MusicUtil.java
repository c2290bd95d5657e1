/*
 * Builds music search URLs and turns the JSON reply into a list of TrackInfo objects. In both
 * buildMusicUrl and getMusicTracks, a null or empty vendor becomes MUSIC_VENDOR_VOICEDRAGON. That
 * vendor gets a get_music.php query carrying count plus song, artist or keyword. In buildMusicUrl
 * any other vendor gets a keyword search page URL, while getMusicTracks returns null for it.
 * Parsing reads the musicinfo array, cleans each mp3 link and drops later tracks whose title and
 * artist repeat an earlier one.
 */
package cn.gardario.proguard;

import cn.gardario.common.JsonTool;
import cn.gardario.vui.modes.TrackInfo;

import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicUtil {
	public static String buildMusicUrl(String musicVendor, String searchType,
			String kw, String song, String artist, int count) {

		String music_url_format = "";

		if (musicVendor == null || musicVendor.equals("")) {
			musicVendor = "MUSIC_VENDOR_VOICEDRAGON";
		}

		if (musicVendor.equals("MUSIC_VENDOR_VOICEDRAGON")) {
			// A null searchType counts as SEARCH_RANDOM, so only Maxcount is sent; an unrecognised
			// type returns an empty string instead of a URL.
			if (searchType == null || searchType.equals("SEARCH_RANDOM")) {
				music_url_format = "http://music.example/music/get_music.php?Maxcount=" + count;
			} else if (searchType.equals("SEARCH_SONG")) {
				// Song and artist are both sent when both are non-empty, and with no song, kw is
				// sent as Songname. For example, song "Hello", no artist and count 5 give
				// ...?Maxcount=5&Songname=Hello.
				if (song != null && !song.equals("")) {
					if (artist != null && !artist.equals("")) {
						music_url_format = "http://music.example/music/get_music.php?Maxcount=" + count
								+ "&Songname=" + URLEncoder.encode(song)
								+ "&Artistname=" + URLEncoder.encode(artist);
					} else {
						music_url_format = "http://music.example/music/get_music.php?Maxcount=" + count
								+ "&Songname=" + URLEncoder.encode(song);
					}
				} else {
					music_url_format = "http://music.example/music/get_music.php?Maxcount=" + count
							+ "&Songname=" + URLEncoder.encode(kw);
				}

			} else if (searchType.equals("SEARCH_ARTIST")) {
				music_url_format = "http://music.example/music/get_music.php?Maxcount=" + count
						+ "&Artistname=" + URLEncoder.encode(artist);
			} else {
				return "";
			}
		} else {
			music_url_format = String.format("http://music.baidu.com/search?key=%1$s",
					URLEncoder.encode(kw));
		}

		return music_url_format;
	}

	private static ArrayList parseTracks(String jsonString) {
		JSONArray items = null;
		JSONObject root = JsonTool.parseToJSONObject(jsonString);
		ArrayList infos = new ArrayList();
		TrackInfo track = null;
		if (root != null) {
			try {
				items = root.getJSONArray("musicinfo");
				for (int i = 0; i < items.length(); i++) {
					JSONObject jsonTrack = items.getJSONObject(i);
					// Missing fields fall back to defaults: "0" for the id, empty strings for the
					// rest.
					String id = JsonTool.getJsonValue(jsonTrack, "md5", "0");
					String title = JsonTool.getJsonValue(jsonTrack, "title", "");
					String artist = JsonTool.getJsonValue(jsonTrack, "artist", "");
					String album = JsonTool.getJsonValue(jsonTrack, "album", "");
					String imgUrl = JsonTool.getJsonValue(jsonTrack, "image", "");
					String url = JsonTool.getJsonValue(jsonTrack, "mp3link", "");
					String url2 = url;

					// The link's GBK bytes are decoded as UTF-8; if decoding throws, url2 keeps
					// the link as read.
					try {
						url2 = Charset.forName("UTF-8").newDecoder()
								.decode(ByteBuffer.wrap(url.getBytes("GBK"))).toString();
					} catch (Exception e) {
					}
					// Newlines are removed and spaces become %20 so the link can be used as a URL.
					url2 = url2.replaceAll("\n", "");
					url2 = url2.replaceAll(" ", "%20");

					track = new TrackInfo();
					track.setId(id);
					track.setTitle(title);
					track.setArtist(artist);
					track.setAlbum(album);
					track.setImgUrl(imgUrl);
					track.setUrl(url2);

					// skip tracks whose title and artist are already listed
					boolean inserted = false;
					// The key joins title and artist with "-", and a linear scan over kept tracks
					// means the first occurrence of a key wins.
					String key = track.getTitle() + "-" + track.getArtist();
					for (int j = 0; j < infos.size(); j++) {
						TrackInfo temp = (TrackInfo) infos.get(j);
						if ((temp.getTitle() + "-" + temp.getArtist())
								.equals(key)) {
							inserted = true;
							break;
						}
					}
					if (!inserted) {
						infos.add(track);
					}
				}
			} catch (JSONException e) {
				// A JSON error stops the loop but returns the tracks added so far; a null root
				// gives an empty list.
				e.printStackTrace();
			}
		}

		return infos;
	}

	public static ArrayList getMusicTracks(String musicVendor, String jsonString) {

		if (musicVendor == null || musicVendor.equals("")) {
			musicVendor = "MUSIC_VENDOR_VOICEDRAGON";
		}

		if (musicVendor.equals("MUSIC_VENDOR_VOICEDRAGON")) {
			return parseTracks(jsonString);
		} else if (musicVendor.equals("MUSIC_VENDOR_BAIDU")) {
			return null;
		} else {
			return null;
		}

	}

}
