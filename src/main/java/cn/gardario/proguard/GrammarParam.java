package cn.gardario.proguard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A protocol template and what fills it: {0}, {1}... take the slot values of paramNames in
 * order (MESSAGE is the text said); actions name the action rules it answers.
 */
public class GrammarParam {
	public String name;
	public String protocol;
	List actions = new ArrayList();
	List paramNames = new ArrayList();
	/** slot name to its synonym groups */
	Map values = new HashMap();

	public GrammarParam(String name) {
		this.name = name;
	}

	public void addAction(String action) {
		actions.add(action);
	}

	public void addParamName(String paramName) {
		paramNames.add(paramName);
	}

	public void addValues(String paramName, List group) {
		List groups = (List) values.get(paramName);
		if (groups == null) {
			groups = new ArrayList();
			values.put(paramName, groups);
		}
		groups.add(group);
	}
}
