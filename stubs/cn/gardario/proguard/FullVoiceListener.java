package cn.gardario.proguard;

import java.util.ArrayList;

/**
 * Stands in for the full-voice (scene command) engine's listener interface.
 */
public interface FullVoiceListener {
	void onTalkCallback(Object callback);

	void onSceneReset();

	void onSceneMessage(String message);

	void startScene(String cmdPreFix, ArrayList commands, ArrayList params,
			boolean isInMusicPlayingState, boolean isMusicPlayedManually);
}
