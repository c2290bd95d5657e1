package cn.gardario.proguard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One grammar rule. A main rule's data are JSGF-like templates ("[请] 打开 <Apps>") naming other
 * rules in angle brackets; a tag or action rule's data are its words; a store rule (type "data")
 * holds a slot's words in synonym groups, each word indexed to its group's first word.
 */
public class GrammarRule {
	private static final Pattern NAME_PATTERN = Pattern.compile("<([^<>/#]+)>");

	public String type;
	public String name;
	public List data = new ArrayList();
	public boolean define = false;
	public int priority = -1;
	public boolean enabled = true;
	/** word to canonical word */
	public Map wordIndex = new HashMap();
	/** template to the rule names it refers to */
	public Map valueMap = new HashMap();
	/** template to its regex form, names left as "<name>" */
	public Map templateMap = new HashMap();
	/** template to the names its result needs */
	public Map resultMap = new HashMap();
	/** synonym groups of a store rule */
	public List groups = new ArrayList();

	public GrammarRule(String type, String name) {
		this.type = type;
		this.name = name;
	}

	public void addData(String item) {
		data.add(item);
		if ("main".equals(type)) {
			List names = new ArrayList();
			Matcher m = NAME_PATTERN.matcher(item);
			while (m.find())
				names.add(m.group(1));
			valueMap.put(item, names);
			resultMap.put(item, names);
			templateMap.put(item, toRegex(item));
		}
	}

	/**
	 * A tag or action rule indexes its own words.
	 */
	public void finish() {
		for (int i = 0; i < data.size(); i++) {
			String word = GrammarUtil.normalize((String) data.get(i));
			wordIndex.put(word, word);
		}
	}

	/** A store rule's synonym group: every word stands for the first. */
	void addGroup(List words) {
		if (words == null || words.size() == 0)
			return;
		groups.add(words);
		String canonical = (String) words.get(0);
		for (int i = 0; i < words.size(); i++)
			wordIndex.put(GrammarUtil.normalize((String) words.get(i)), canonical);
	}

	/**
	 * The rule's JSGF body: its templates as alternatives.
	 */
	public String buildPattern() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.size(); i++) {
			if (i > 0)
				sb.append(" | ");
			sb.append(data.get(i));
		}
		return sb.toString();
	}

	public String startTag() {
		return "<" + name + ">";
	}

	public String endTag() {
		return "</" + name + ">";
	}

	/**
	 * The JSGF words, spaces dropped, "[x]" optional, "<name>" kept for substitution.
	 */
	private static String toRegex(String template) {
		return template.replaceAll("\\s+", "").replaceAll("\\[([^\\[\\]]*)\\]", "(?:$1)?");
	}

	/**
	 * The JSGF definition of this rule's words.
	 */
	String toText() {
		List words = new ArrayList();
		if ("data".equals(type)) {
			for (int i = 0; i < groups.size(); i++)
				words.addAll((List) groups.get(i));
		}
		words.addAll(data);
		if (words.size() == 0)
			return "";
		StringBuilder sb = new StringBuilder("<").append(name).append("> = (");
		for (int i = 0; i < words.size(); i++) {
			if (i > 0)
				sb.append(" | ");
			sb.append(words.get(i));
		}
		return sb.append(");").toString();
	}
}
