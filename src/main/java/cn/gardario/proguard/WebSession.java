/*
 * Answers web-type requests: site opening, search, news, novels, recipes, video, movie and local
 * status notices. It copies the request's fields into this session and sends one JSON reply
 * through onResponse. Most domains end in a generic WEB_SHOW message built at the end of handle.
 * Exclusive video and movie requests instead send a UI_HANDLE_SHOW message and return early, and
 * DOMAIN_LOCAL requests reuse the domain and sessionId left by the earlier request. Search
 * requests that arrive without a URL get one built from the engine and keyword.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceKeys;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class WebSession extends BaseSession {

	/**
	 * accepts calls equals on each of these constants, so a null request domain simply fails to
	 * match.
	 */
	private static final String[] supportedDomains = { "cn.gardario.website",
			"cn.gardario.video", "cn.gardario.websearch",
			"cn.gardario.news", "cn.gardario.novel",
			"cn.gardario.cookbook", "DOMAIN_LOCAL", "UNKNOWN",
			"cn.gardario.movie" };

	/**
	 * Request
	 */
	public String domain;
	public String sessionId;
	public String keyword;
	public String engine;
	public String url;

	public String name;
	public String season;
	public String episode;
	public String director;
	public String actor;

	/**
	 * Shared
	 */
	private String cachedValue = null;
	/**
	 * answerText becomes the "answer" in each reply and is set by every domain branch except
	 * DOMAIN_LOCAL.
	 */
	public String answerText;
	public String displayText;

	/**
	 * The url argument only decides null versus non-null. A non-null value gives the fixed pattern
	 * filled with keyword as given, and null gives null.
	 */
	private String buildShenmaUrl(String url, String keyword) {
		LogUtil.i("WebSession", "getShenmaUrl .." + url + " " + keyword);
		String format = "http://m.yisou.com/search/s?q=%s";
		if (url != null) {
			url = String.format(format, keyword);
		} else {
			url = null;
		}
		return url;
	}

	/**
	 * The parameters map to result keys as follows: video->name, starring->actor,
	 * directedBy->director, as->season, participatedIn->episode. originType uses the field
	 * domain, while service uses the parameter.
	 */
	private void sendVideoShow(String domain, String keyword, String url,
			String video, String starring, String directedBy, String as,
			String participatedIn) {
		BaseOutMode outMode = new BaseOutMode();
		outMode.domain = "SESSION_END";
		outMode.type = "UI_HANDLE_SHOW";
		outMode.originType = this.domain;
		outMode.originCode = sessionId;

		JSONObject data = new JSONObject();
		putIfPresent(data, "answer", answerText);
		JSONObject result = new JSONObject();

		putIfPresent(result, "service", domain);
		putIfPresent(result, "keyword", keyword);

		putIfPresent(result, "url", url);
		putIfPresent(result, "name", video);
		putIfPresent(result, "actor", starring);
		putIfPresent(result, "director", directedBy);
		putIfPresent(result, "season", as);
		putIfPresent(result, "episode", participatedIn);
		putSafe(data, "result", result);
		outMode.data = data;
		onResponse(outMode.toString(), this.domain, sessionId);
		// The session resets right after sending, and handle returns straight after this call, so
		// the WEB_SHOW reply is skipped.
		reset();

	}

	/**
	 * Strips full-width commas, full stops and question marks, URL-encodes the rest as UTF-8, then
	 * fills the matching engine's pattern. An unknown or null engine gets the fallback pattern.
	 * Example: "天气？" becomes "天气", which encodes to "%E5%A4%A9%E6%B0%94".
	 */
	private String buildSearchUrl(String engine, String keyword) {
		String url = null;
		keyword = keyword.replaceAll("，|。|？", "");
		try {
			keyword = URLEncoder.encode(keyword, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this branch is not expected to run.
			keyword = null;
			e.printStackTrace();
		}
		if ("BAIDU".equals(engine)) {
			url = String.format("http://%1$s/s?word=%2$s",
					"m.baidu.com", keyword);
		} else if ("BING".equals(engine)) {
			url = String.format("http://%1$s/search/search.aspx?Q=%2$s",
					"wap.bing.com", keyword);
		} else if ("GOOGLE".equals(engine)) {
			url = String.format("http://%1$s/search?q=%2$s",
					"www.google.com.hk", keyword);
		} else if ("YAHOO".equals(engine)) {
			url = String.format("http://%1$s/mobile/s?p=%2$s",
					"search.yahoo.com", keyword);
		} else if ("SOGOU".equals(engine)) {
			url = String.format("http://%1$s/web/searchList.jsp?keyword=%2$s",
					"wap.sogou.com", keyword);
		} else if ("SOSO".equals(engine)) {
			url = String.format("http://%1$s/sweb/search.jsp?key=%2$s",
					"wap.soso.com", keyword);
		} else {
			url = String.format("http://%1$s/s?word=%2$s",
					"m.baidu.com", keyword);
		}
		return url;
	}

	/**
	 * Has the same UI_HANDLE_SHOW shape as sendVideoShow, but result holds only service, keyword
	 * and url.
	 */
	private void sendSearchShow(String domain, String keyword, String url) {
		BaseOutMode outMode = new BaseOutMode();
		outMode.domain = "SESSION_END";
		outMode.type = "UI_HANDLE_SHOW";
		outMode.originType = this.domain;
		outMode.originCode = sessionId;

		JSONObject data = new JSONObject();
		putIfPresent(data, "answer", answerText);
		JSONObject result = new JSONObject();
		putIfPresent(result, "service", domain);
		putIfPresent(result, "keyword", keyword);
		putIfPresent(result, "url", url);

		putSafe(data, "result", result);
		outMode.data = data;
		onResponse(outMode.toString(), this.domain, sessionId);
		reset();

	}

	/**
	 * Fills the shared fields for a website request. The reply itself is sent by the generic path
	 * at the end of handle.
	 */
	private void applyWebsite(SessionRequest request) {

		domain = request.domain;
		sessionId = request.sessionId;
		WebsiteRequest sr = (WebsiteRequest) request;
		keyword = sr.keyword;
		url = sr.url;
		answerText = "正在为您打开" + keyword;
		displayText = answerText;

	}

	@Override
	public void handle(SessionRequest request) {
		System.out.println("Put WebSession...");
		// A DOMAIN_LOCAL request replies using domain and sessionId from the earlier request,
		// so no context is captured from it.
		if(!"DOMAIN_LOCAL".equals(request.domain)){
			captureContext(request);
		}
		
		JSONObject data = new JSONObject();
		if ("cn.gardario.cookbook".equals(request.domain)) {
			domain = request.domain;
			sessionId = request.sessionId;
			CookbookRequest sr = (CookbookRequest) request;
			keyword = sr.keyword;
			url = sr.url;
			answerText = "正在为您查找" + keyword + "的做法";
			displayText = answerText;
		} else if ("cn.gardario.novel".equals(request.domain)
				|| "cn.gardario.news".equals(request.domain)) {
			domain = request.domain;
			sessionId = request.sessionId;
			NewsRequest sr = (NewsRequest) request;
			keyword = sr.keyword;
			// The keyword HEADLINE is replaced by fixed display text before it reaches the answer
			// and the reply.
			if ("HEADLINE".equals(keyword)) {
				keyword = "今日头条";
			}
			url = sr.url;
			// An answer supplied in the request wins; otherwise a default is built from the
			// keyword.
			if(sr.answerText!=null){
				answerText = sr.answerText;
			}else{
				answerText = "正在为您查找" + keyword;
			}
			displayText = answerText;
		} else if ("cn.gardario.website".equals(request.domain)) {
			applyWebsite(request);
		} else if ("cn.gardario.websearch".equals(request.domain)) {
			domain = request.domain;
			sessionId = request.sessionId;
			WebSearchRequest sr = (WebSearchRequest) request;
			keyword = sr.keyword;
			url = sr.url;
			engine = sr.engine;
			answerText = "正在为您搜索" + keyword;
			
			// A URL is built here only when the request has none, and a URL from the server passes
			// through unchanged.
			if (url == null || "".equals(url)) {
				// When consumed is set, the URL comes from buildShenmaUrl. sr.domain is the
				// websearch domain at this point, so it is non-null and a URL is always produced.
				if (consumed) {
					String url1 = buildShenmaUrl(sr.domain, keyword);
					if (url1 != null) {
						this.url = url1;
					}
					LogUtil.i("WebSession", "--url-" + engine + " " + url1);
				} else {
					displayText = answerText;
					String url1 = null;
					// Only the SHENMA engine uses the fixed pattern. Any other engine, or a URL
					// still empty after it, goes to buildSearchUrl.
					if ("SHENMA".equals(engine)) {
						url1 = buildShenmaUrl(sr.domain, keyword);
						if (url1 != null) {
							url = url1;
						}
						LogUtil.i("WebSession", "--url-" + engine + " " + url1);
					}else{
						LogUtil.i("WebSession", "---" + engine);
					}
					if (url == null || "".equals(url)) {
						url = buildSearchUrl(engine, keyword);
					}
				}
			} else {
				LogUtil.i("WebSession", "use server url");
			}
		} else if ("cn.gardario.video".equals(request.domain)) {
			VideoRequest sr = (VideoRequest) request;
			domain = request.domain;
			sessionId = request.sessionId;
			keyword = sr.keyword;
			url = sr.url;
			actor = sr.actor;
			director = sr.director;
			name = sr.name;
			season = sr.season;
			episode = sr.episode;
			answerText = "正在为您搜索" + keyword;
			LogUtil.d("WebSession", "the video session "+exclusive);
			// An exclusive video request is answered with UI_HANDLE_SHOW and returns, skipping the
			// WEB_SHOW reply below.
			if (exclusive) {
				sendVideoShow(domain, keyword, url, name, actor, director,
						season, episode);
				return;
			}

		} else if ("cn.gardario.movie".equals(request.domain)) {
			VideoRequest sr = (VideoRequest) request;
			domain = request.domain;
			sessionId = request.sessionId;
			// Movie requests use the title as the keyword, and this branch does not set name,
			// actor, director, season or episode.
			keyword = sr.title;
			url = sr.url;
			answerText = "正在为您搜索" + keyword;
			LogUtil.d("WebSession", "the movie session "+exclusive);
			if (exclusive) {
				sendSearchShow(domain, keyword, url);
				return;
			}
		} else if ("DOMAIN_LOCAL".equals(request.domain)) {
			// Status 2 only resets, with no reply. Any other status sends a non-final SESSION_SHOW
			// with a fixed answer and does not reset.
			LocalRequest lr = (LocalRequest) request;
			int status = lr.getStatus();
			BaseOutMode baseMode = new BaseOutMode();
			// domain and sessionId here still hold the values from the earlier request, because
			// context and fields were not taken from this one.
			baseMode.originCode = sessionId;
			baseMode.originType = domain;
			if (status == 2) {
				reset();
				return;
			} else {
				baseMode.domain = "SESSION_SHOW";
				data = new JSONObject();
				putIfPresent(data, "answer",
						PreferenceKeys.LOCAL_DOMAIN_ANSWER);
				baseMode.data = data;
				onResponse(baseMode.toString(), domain, sessionId);
				return;
			}
		}

		// The generic reply is built by hand rather than with BaseOutMode: domain, type and
		// origin_type sit at the top level, and answer and result sit under data.
		putIfPresent(data, "domain", "SESSION_END");
		putIfPresent(data, "type", "WEB_SHOW");
		putIfPresent(data, "origin_type", domain);

		JSONObject content = new JSONObject();
		JSONObject job = new JSONObject();
		// Every field is read from the session, so values a branch did not set, such as name or
		// actor outside the video branch, come from whatever the session already holds.
		putIfPresent(job, "url", url);
		putIfPresent(job, "keyword", keyword);
		putIfPresent(job, "name", name);
		putIfPresent(job, "actor", actor);
		putIfPresent(job, "director", director);
		putIfPresent(job, "season", season);
		putIfPresent(job, "episode", episode);

		putIfPresent(content, "answer", answerText);
		putSafe(content, "result", job);
		putSafe(data, "data", content);
		onResponse(data.toString(), domain, sessionId);
		reset();
	}

	@Override
	public boolean accepts(SessionRequest request) {
		boolean matched = false;
		for (String domain : supportedDomains) {
			if (domain.equals(request.domain)) {
				matched = true;
				break;
			}
		}
		return matched;
	}

}
