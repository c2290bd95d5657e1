package cn.gardario.proguard;

/**
 * The source of a regex with named groups, "(?<name>...)", whose names may hold any characters.
 */
public class PatternText {
	final String text;

	private PatternText(String text) {
		this.text = text;
	}

	public static PatternText of(String text) {
		return new PatternText(text);
	}
}
