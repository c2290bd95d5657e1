package cn.gardario.proguard;

/**
 * Stands in for the full-voice engine's scene types.
 */
public enum FullVoiceType {
	TYPE_LIST, TYPE_GRID, TYPE_LIVE, TYPE_TV, TYPE_VIDEO, TYPE_EPISODE
}
