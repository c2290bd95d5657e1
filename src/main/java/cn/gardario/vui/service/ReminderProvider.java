package cn.gardario.vui.service;

/**
 * Music searches by song, by artist or at random; each reports through ResultHandler.
 */
public interface ReminderProvider extends ServiceHandle {
	void searchSong(String title, String artist, String keyword, int maxCount, ResultHandler handler);
	void searchArtist(String artist, int maxCount, ResultHandler handler);
    void searchRandom(int maxCount, ResultHandler handler);
    void clear();
}
