package cn.gardario.proguard;

import java.util.ArrayList;
import java.util.List;

/**
 * A store rule's words: the single items, and the synonym groups.
 */
public class RuleExpansion {
	public List words = new ArrayList();
	public List groups = new ArrayList();
}
