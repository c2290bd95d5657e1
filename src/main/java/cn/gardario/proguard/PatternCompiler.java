package cn.gardario.proguard;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Compiles a PatternText: its named groups become numbered groups of a java.util.regex Pattern,
 * remembered by name.
 */
public class PatternCompiler {
	private Pattern pattern;
	private Map groups = new HashMap();

	private PatternCompiler() {
	}

	public static PatternCompiler compile(PatternText source) {
		PatternCompiler compiled = new PatternCompiler();
		String text = source.text;
		StringBuilder regex = new StringBuilder();
		int group = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\\' && i + 1 < text.length()) {
				regex.append(c).append(text.charAt(++i));
			} else if (c == '(' && text.startsWith("(?<", i) && i + 3 < text.length()
					&& text.charAt(i + 3) != '=' && text.charAt(i + 3) != '!') {
				int end = text.indexOf('>', i + 3);
				compiled.groups.put(text.substring(i + 3, end), Integer.valueOf(++group));
				regex.append('(');
				i = end;
			} else {
				if (c == '(' && !text.startsWith("(?", i))
					group++;
				regex.append(c);
			}
		}
		// The text matched is normalized to lower case, the words of the rules are not.
		compiled.pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
		return compiled;
	}

	public MatchResult match(String text) {
		return new MatchResult(pattern.matcher(text), groups);
	}
}
