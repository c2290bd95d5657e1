/*
 * Callback a search uses to prepare itself, as LocateSearch does before each locate.
 */
package cn.gardario.proguard;

public interface SearchReadyListener {
	void onReady();
}
