package cn.gardario.asr.format;

import java.util.regex.Pattern;

/**
 * The end mark of an English sentence: "?" when it opens with a question word or auxiliary,
 * else ".".
 */
class EnglishPunctuation {
	private static final Pattern QUESTION = Pattern.compile(
			"^(what|who|whom|whose|which|when|where|why|how|is|are|am|was|were|do|does|did|can|could"
					+ "|will|would|shall|should|may|might|have|has|had)\\b", Pattern.CASE_INSENSITIVE);

	static String endPunctuation(String text) {
		return text != null && QUESTION.matcher(text.trim()).find() ? "?" : ".";
	}
}
