package cn.gardario.proguard;

import java.util.List;

/**
 * Stands in for the server library's lazy list helper (the outside server library these remnants
 * came from): a list is held as null (empty), a single item, or a List.
 */
class CollectionUtil {
	static int size(Object list) {
		if (list == null)
			return 0;
		return list instanceof List ? ((List) list).size() : 1;
	}

	static Object get(Object list, int i) {
		if (list instanceof List)
			return ((List) list).get(i);
		if (list != null && i == 0)
			return list;
		throw new IndexOutOfBoundsException("" + i);
	}

	static boolean contains(Object list, Object item) {
		if (list == null)
			return false;
		return list instanceof List ? ((List) list).contains(item) : list.equals(item);
	}
}
