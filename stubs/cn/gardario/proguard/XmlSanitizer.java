package cn.gardario.proguard;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the UPnP library's XML fixer (the outside library these remnants came from): it
 * escapes each bare '&' that does not start an entity.
 */
class XmlSanitizer {
	private static final Pattern BARE_AMP = Pattern.compile("&(?!(#\\d+|#x[0-9a-fA-F]+|\\w+);)");

	static String sanitize(String xml) {
		if (xml == null)
			return null;
		return BARE_AMP.matcher(xml).replaceAll(Matcher.quoteReplacement("&amp;"));
	}
}
