package cn.gardario.proguard;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules of one kind (tag, action or store), written out as JSGF definitions.
 */
public class RuleList {
	public List rules = new ArrayList();

	public synchronized void add(GrammarRule rule) {
		rules.add(rule);
	}

	public synchronized void clear() {
		rules.clear();
	}

	public synchronized String toText() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < rules.size(); i++) {
			String text = ((GrammarRule) rules.get(i)).toText();
			if (text.length() > 0)
				sb.append(text).append('\n');
		}
		return sb.toString();
	}
}
