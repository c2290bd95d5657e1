package cn.gardario.proguard;

import cn.gardario.common.DataTool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The protocol templates (GrammarParam) and the slot vocabularies (store rules) they are filled
 * from.
 */
public class ProtocolStore {
	private List params = new ArrayList();
	private RuleList rules = new RuleList();

	public synchronized void clear() {
		params.clear();
		rules.clear();
	}

	private GrammarRule rule(String name, boolean create) {
		for (int i = 0; i < rules.rules.size(); i++) {
			GrammarRule rule = (GrammarRule) rules.rules.get(i);
			if (rule.name != null && rule.name.equals(name))
				return rule;
		}
		if (!create)
			return null;
		GrammarRule rule = new GrammarRule("data", name);
		rules.add(rule);
		return rule;
	}

	public synchronized void add(GrammarParam param) {
		params.add(param);
		Iterator it = param.values.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			List groups = (List) entry.getValue();
			for (int i = 0; i < groups.size(); i++)
				rule((String) entry.getKey(), true).addGroup((List) groups.get(i));
		}
	}

	public synchronized void addCustom(String name, List group) {
		rule(name, true).addGroup(group);
	}

	/**
	 * User data (e.g. contact or app names), each its own word; the host hands the whole list each
	 * time, so it replaces the last one (the rule's synonym groups stay).
	 */
	public synchronized void addItems(String name, List items) {
		GrammarRule rule = rule(name, true);
		List groups = new ArrayList(rule.groups);
		rule.groups.clear();
		rule.data.clear();
		rule.wordIndex.clear();
		for (int i = 0; i < groups.size(); i++)
			rule.addGroup((List) groups.get(i));
		for (int i = 0; items != null && i < items.size(); i++) {
			String item = String.valueOf(items.get(i));
			rule.data.add(item);
			rule.wordIndex.put(GrammarUtil.normalize(item), item);
		}
	}

	/**
	 * Drops the templates named name and empties the slots it filled.
	 */
	public synchronized void removeItems(String name, List slotNames) {
		for (int i = params.size() - 1; i >= 0; i--) {
			if (name.equals(((GrammarParam) params.get(i)).name))
				params.remove(i);
		}
		for (int i = 0; slotNames != null && i < slotNames.size(); i++) {
			GrammarRule rule = rule((String) slotNames.get(i), false);
			if (rule != null) {
				rule.data.clear();
				rule.groups.clear();
				rule.wordIndex.clear();
			}
		}
	}

	public RuleList getRules() {
		return rules;
	}

	public synchronized Collection names() {
		List names = new ArrayList();
		for (int i = 0; i < rules.rules.size(); i++)
			names.add(((GrammarRule) rules.rules.get(i)).name);
		return names;
	}

	public synchronized RuleExpansion expand(String name) {
		GrammarRule rule = rule(name, false);
		RuleExpansion expansion = new RuleExpansion();
		if (rule != null) {
			expansion.words.addAll(rule.data);
			expansion.groups.addAll(rule.groups);
		}
		return expansion;
	}

	public synchronized boolean matches(String name, String text) {
		GrammarRule rule = rule(name, false);
		return rule != null && rule.wordIndex.containsKey(text);
	}

	/** A defined slot keeps its words as said. */
	public synchronized boolean isRaw(String name) {
		GrammarRule rule = rule(name, false);
		return rule != null && rule.define;
	}

	public synchronized void setDefine(String name, boolean define) {
		rule(name, true).define = define;
	}

	public synchronized void setEnabled(String name, boolean enabled) {
		rule(name, true).enabled = enabled;
	}

	public synchronized void setPriority(String name, int priority) {
		rule(name, true).priority = priority;
	}

	/**
	 * Puts the templates whose slots have the highest priority first.
	 */
	public synchronized void flush() {
		Collections.sort(params, new Comparator() {
			@Override
			public int compare(Object a, Object b) {
				return priority((GrammarParam) b) - priority((GrammarParam) a);
			}
		});
	}

	private int priority(GrammarParam param) {
		int max = -1;
		for (int i = 0; i < param.paramNames.size(); i++) {
			GrammarRule rule = rule((String) param.paramNames.get(i), false);
			if (rule != null && rule.priority > max)
				max = rule.priority;
		}
		return max;
	}

	public synchronized String mainData() {
		return rules.toText();
	}

	/**
	 * Fills the first template that answers the action (none: a template without actions) and
	 * whose slots are all given, from their first values; MESSAGE is text. Slots of a disabled
	 * rule answer nothing.
	 */
	public synchronized void generate(String action, Map values, String text, List items) {
		if ((action == null || action.length() == 0) && (values == null || values.size() == 0))
			return;
		for (int i = 0; i < params.size(); i++) {
			GrammarParam param = (GrammarParam) params.get(i);
			boolean actionOk = action == null || action.length() == 0 ? param.actions.isEmpty()
					: param.actions.contains(action);
			if (!actionOk || param.protocol == null)
				continue;
			Object[] args = new Object[param.paramNames.size()];
			boolean complete = true;
			for (int j = 0; j < args.length && complete; j++) {
				String slot = (String) param.paramNames.get(j);
				List slotValues = values != null ? (List) values.get(slot) : null;
				GrammarRule rule = rule(slot, false);
				if ("MESSAGE".equals(slot))
					args[j] = text;
				else if (slotValues == null || slotValues.size() == 0 || (rule != null && !rule.enabled))
					complete = false;
				else
					args[j] = slotValues.get(0);
			}
			if (complete && (values == null || param.paramNames.containsAll(values.keySet()))) {
				ResultItem item = new ResultItem();
				item.add(DataTool.formatString(param.protocol, args));
				items.add(item);
				return;
			}
		}
	}
}
