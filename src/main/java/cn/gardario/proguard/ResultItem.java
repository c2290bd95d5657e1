package cn.gardario.proguard;

import java.util.ArrayList;
import java.util.List;

/**
 * The protocols one template gave.
 */
public class ResultItem {
	private List results = new ArrayList();

	void add(String protocol) {
		results.add(protocol);
	}

	public List results() {
		return results;
	}
}
