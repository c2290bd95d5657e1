/*
 * Keeps a mutable name-to-value map behind the DataListener callbacks. notifyData stores an entry,
 * or removes it when the value is null; notifyText removes the named entry; onFinish empties the
 * map.
 */
package cn.gardario.proguard;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AttributeMap implements DataListener {
	protected final Map attributes;

	public AttributeMap() {
		attributes = new HashMap();
	}

	public Enumeration getAttributeNames() {
		return Collections.enumeration(attributes.keySet());
	}

	@Override
	public void notifyText(String s) {
		attributes.remove(s);
	}

	@Override
	public void notifyData(String s, Object obj) {
		if (obj == null)
			attributes.remove(s);
		else
			attributes.put(s, obj);
	}

	@Override
	public Object getValue(String s) {
		return attributes.get(s);
	}

	/**
	 * Returns the live entry view, so removing an entry from it also changes the map.
	 */
	public Set getEntries() {
		return attributes.entrySet();
	}

	@Override
	public void onFinish() {
		attributes.clear();
	}

	@Override
	public String toString() {
		return attributes.toString();
	}
}
