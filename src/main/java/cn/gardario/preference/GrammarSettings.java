package cn.gardario.preference;

/**
 * Where the local grammar is cached and how sure a local match must be.
 */
public class GrammarSettings {
	public static String version = "3.0";
	public static String cacheDir = "";
	public static String mainJsgfPath = "";
	public static String mainDataPath = "";
	public static float scoreThreshold = 0.6f;
	public static float latinScoreThreshold = 0.8f;

	public static void init() {
		cacheDir = PrivatePreference.transPath("$DATA/GardaRio/grammar/");
		mainJsgfPath = cacheDir + "main.jsgf";
		mainDataPath = cacheDir + "main.dat";
	}
}
