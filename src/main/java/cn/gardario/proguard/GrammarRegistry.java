package cn.gardario.proguard;

import java.util.ArrayList;
import java.util.List;

/**
 * The main rules, in file order, and the tag names declared beside them.
 */
public class GrammarRegistry {
	public List rules = new ArrayList();
	private List tagNames = new ArrayList();

	public void add(GrammarRule rule) {
		synchronized (rules) {
			rules.add(rule);
		}
	}

	public void addTagNames(List names) {
		tagNames.addAll(names);
	}

	public GrammarRule find(String name) {
		synchronized (rules) {
			for (int i = 0; i < rules.size(); i++) {
				GrammarRule rule = (GrammarRule) rules.get(i);
				if (rule.name != null && rule.name.equals(name))
					return rule;
			}
		}
		return null;
	}

	public boolean hasRule(String name) {
		return find(name) != null;
	}

	/**
	 * The named rule's body, or "" for an unknown or disabled rule.
	 */
	public String buildBody(String name) {
		GrammarRule rule = find(name);
		return rule != null && rule.enabled ? rule.buildPattern() : "";
	}

	/**
	 * The bodies of all enabled rules as alternatives.
	 */
	public String buildMainBody() {
		StringBuilder sb = new StringBuilder();
		synchronized (rules) {
			for (int i = 0; i < rules.size(); i++) {
				GrammarRule rule = (GrammarRule) rules.get(i);
				if (!rule.enabled || rule.data.size() == 0)
					continue;
				if (sb.length() > 0)
					sb.append("\n| ");
				sb.append('(').append(rule.buildPattern()).append(')');
			}
		}
		return sb.toString();
	}

	public void clear() {
		synchronized (rules) {
			rules.clear();
		}
		tagNames.clear();
	}
}
