package cn.gardario.proguard;

import org.json.JSONObject;

/**
 * What the web domains (news, novel, cookbook, websearch, website, video, movie) search for.
 */
public class WebRequest extends SessionRequest {
	public String keyword;
	public String name;
	public String title;
	public String actor;
	public String director;
	public String engine;
	public String season;
	public String episode;
	public String url;

	@Override
	protected void readIntent(JSONObject intent, JSONObject json) {
		keyword = value(intent, "keyword");
		name = value(intent, "name");
		title = value(intent, "title");
		actor = value(intent, "actor");
		director = value(intent, "director");
		engine = value(intent, "engine");
		season = value(intent, "season");
		episode = value(intent, "episode");
		url = value(intent, "url");
	}
}
