/*
 * Copies a set into a list of strings and adds list items to a set only when they are not already
 * present.
 */
package cn.gardario.proguard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CollectionUtil2 {

	public static ArrayList toList(Set src) {
		ArrayList list = new ArrayList();
		Iterator it = src.iterator();
		while (it.hasNext())
			list.add((String) it.next());
		return list;
	}

	public static void addIfAbsent(String item, Set set) {
		if (!set.contains(item))
			set.add(item);
	}

	public static void addAllIfAbsent(List items, Set set) {
		for (String item : (List<String>) items) {
			addIfAbsent(item, set);
		}
	}
}
