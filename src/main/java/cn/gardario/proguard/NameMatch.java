package cn.gardario.proguard;

/**
 * A name whose pinyin matched a spoken key, with how well (0..1).
 */
public class NameMatch {
	public String name;
	public float confidence;

	public NameMatch(String name, float confidence) {
		this.name = name;
		this.confidence = confidence;
	}
}
