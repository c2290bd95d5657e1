package cn.gardario.proguard;

/**
 * Stands in for the server library's URI helper (the outside server library these remnants came
 * from).
 */
class UrlUtil {
	/** Joins two path parts with one slash between them; a null or empty part is left out. */
	static String joinPaths(String p1, String p2) {
		if (p1 == null || p1.length() == 0)
			return p2;
		if (p2 == null || p2.length() == 0)
			return p1;
		boolean slash1 = p1.endsWith("/");
		boolean slash2 = p2.startsWith("/");
		if (slash1 && slash2)
			return p1 + p2.substring(1);
		return slash1 || slash2 ? p1 + p2 : p1 + "/" + p2;
	}
}
