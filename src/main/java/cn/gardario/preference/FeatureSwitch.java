package cn.gardario.preference;

/**
 * Which local data modules run; SessionCenter's capability map sets them.
 */
public class FeatureSwitch {
	public static final int SUPPORTED = 1;
	public static int contact = 0;
	public static int application = 0;
	public static int location = 0;
	public static int memo = 0;
}
