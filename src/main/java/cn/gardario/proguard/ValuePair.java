/*
 * Holds a key and an array of values. setValue replaces the whole array with one element. toString
 * prints the values, then "=>", then the key, and uses "[]" for null values.
 */
package cn.gardario.proguard;

import java.util.Arrays;

public class ValuePair {
	
	private String[] values;
	private String key;

	public ValuePair() {
	}

	public void setValue(String value) {
		this.values = new String[] { value };
	}

	public String[] getValues() {
		return values;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String toString() {
		String vs = values == null ? "[]" : Arrays.asList(values).toString();
		return new StringBuilder().append(vs).append("=>").append(key)
				.toString();
	}

}
