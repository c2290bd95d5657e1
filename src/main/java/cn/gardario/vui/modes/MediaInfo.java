package cn.gardario.vui.modes;

/**
 * A local audio file.
 */
public class MediaInfo {
	private String title;
	private String artist;
	private String album;
	private String duration;
	private String path;

	public MediaInfo(String title, String artist, String album, String duration, String path) {
		this.title = title;
		this.artist = artist;
		this.album = album;
		this.duration = duration;
		this.path = path;
	}

	public String getTitle() {
		return title;
	}

	public String getArtist() {
		return artist;
	}

	public String getAlbum() {
		return album;
	}

	public String getDuration() {
		return duration;
	}

	public String getPath() {
		return path;
	}
}
