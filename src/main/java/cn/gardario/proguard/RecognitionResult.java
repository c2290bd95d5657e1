package cn.gardario.proguard;

import java.util.ArrayList;
import java.util.List;

/**
 * A recognized text, its score, and the protocol results made from it.
 */
public class RecognitionResult {
	public String text;
	public double score;
	public List items = new ArrayList();
}
