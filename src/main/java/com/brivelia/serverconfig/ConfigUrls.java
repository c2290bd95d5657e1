/*
 * Holds the last-resort config addresses, stored encoded; the loader decodes them in list order
 * only after all five configured extension servers have failed.
 */
package com.brivelia.serverconfig;

import java.util.ArrayList;

public class ConfigUrls {
	// Encoded fallback config addresses, decoded before use
	public static ArrayList urls = new ArrayList();

	static {
		// List order is the order tried; the first valid response ends the search.
		urls.add("aHR0cDovL2luLjkxb3R2LmNvbS9pbi5qc29u");
		urls.add("aHR0cDovL2luLmlwdHZvcy5jb20vaW4uanNvbg==");
		urls.add("aHR0cDovL2luLm15dnN0Lm5ldC9pbi5qc29u");
		urls.add("aHR0cDovL2luLnZzdC10di5jb20vaW4uanNvbg==");
		urls.add("aHR0cDovLzExOS4yNTQuMTA4LjExOS9pbi5qc29u");
		urls.add("aHR0cDovLzEwOC4xODYuNS4xNy9pbi5qc29u");
		urls.add("aHR0cDovLzEyMS4yMDEuOC4yMjcvaW4uanNvbg==");
	}
}
