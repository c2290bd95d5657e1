package cn.gardario.preference;

/**
 * Milliseconds an online media search may take.
 */
public class SearchPreference {
	public static long searchTimeout = 10000;
}
