package cn.gardario.proguard;

import java.util.Map;
import java.util.regex.Matcher;

/**
 * A PatternCompiler match of a text: whether the pattern was found, whether it covered the whole
 * text, and its named groups.
 */
public class MatchResult {
	private Matcher matcher;
	private Map groups;
	private boolean found;
	private boolean complete;

	MatchResult(Matcher matcher, Map groups) {
		this.matcher = matcher;
		this.groups = groups;
		complete = matcher.matches();
		found = complete || matcher.reset().find();
	}

	public boolean matched() {
		return found;
	}

	public boolean isComplete() {
		return complete;
	}

	/**
	 * The text of the named group, or null when it took no part.
	 */
	public String group(String name) {
		Integer index = (Integer) groups.get(name);
		return found && index != null ? matcher.group(index.intValue()) : null;
	}
}
