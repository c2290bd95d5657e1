package cn.gardario.proguard;

/**
 * Told when the recognizer enters a full-voice scene.
 */
public interface SceneCallback {
	void onSceneChanged(String sceneName);
}
