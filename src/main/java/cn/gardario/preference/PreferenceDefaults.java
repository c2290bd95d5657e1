package cn.gardario.preference;

/**
 * Thresholds and timeouts shared by the data modules.
 */
public class PreferenceDefaults {
	/** Least name-match confidence for a contact hit. */
	public static float confidenceThreshold = 0.6f;
	/** Least pinyin-match confidence for an app hit. */
	public static float PINYIN_MIN_CONFIDENCE = 0.5f;
	/** Milliseconds a data module waits for its lookup. */
	public static int timeout = 10000;

	public static void load() {
	}
}
