package cn.gardario.vui.assistant.tv.talk;

import android.media.MediaPlayer;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.playback.PlaybackController;

import java.io.IOException;

/**
 * The TV's playback of what a talk found (a MUSIC_SHOW track): the platform's media player, started
 * once the stream is prepared.
 */
class TalkPlayback implements PlaybackController, MediaPlayer.OnPreparedListener {
	private static final String TAG = "TalkPlayback";
	MediaPlayer player;
	String title;

	@Override
	public void playUrl(String video) {
		playWithTitle(null, video);
	}

	@Override
	public void playWithTitle(String title, String video) {
		this.title = title;
		if (player == null) {
			player = new MediaPlayer();
			player.setOnPreparedListener(this);
		}
		player.reset();
		try {
			player.setDataSource(video);
			player.prepareAsync();
		} catch (IOException e) {
			reportError(new ErrorUtil(-1, e.toString()));
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}

	@Override
	public void play() {
		if (player != null)
			player.start();
	}

	@Override
	public void pause() {
		if (player != null && player.isPlaying())
			player.pause();
	}

	@Override
	public void seekRange(long startTime, long endTime) {
		if (player != null)
			player.seekTo((int) startTime);
	}

	@Override
	public void reportError(ErrorUtil e) {
		LogUtil.w(TAG, "can't play " + title + ": " + e);
	}

	void release() {
		if (player != null)
			player.release();
		player = null;
	}
}
