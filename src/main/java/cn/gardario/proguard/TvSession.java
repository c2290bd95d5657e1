/*
 * Handles TV program requests and replies either with a search prompt or with the looked-up
 * result. handle acts only on the cn.gardario.tv domain. It takes the request's code as the
 * session id, builds a UI_HANDLE_SHOW search reply when the inherited exclusive flag is set and a
 * result or not-found reply otherwise, and then calls reset. Requests from the other accepted
 * domains are only logged.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceKeys;

import org.json.JSONObject;

public class TvSession extends BaseSession {

    private static final String[] domains = {
            "cn.gardario.tv",
            "DOMAIN_RECOGNIZER",
            "DOMAIN_LOCAL",
            "UNKNOWN"
    };

    private String sessionId;
    private String domain;

    private void buildTvResponse(SessionRequest req){
        TvRequest request = (TvRequest) req;

        BaseOutMode resultObj = new BaseOutMode();
        resultObj.domain = "SESSION_END";

        /**
         * okay ,result != null
         */
        if(request.result != null){
            // The reply type comes from the request's sessionId field, while originCode uses the
            // stored code.
            resultObj.type = request.sessionId;
            resultObj.data = request.result;
        /**
         * oops .. result == null, so talk show
         * 没有查询到xxx的信息
         */
        }else{
            resultObj.type = "TALK_SHOW";
            JSONObject data = new JSONObject();
            // For example, the keyword 新闻 gives "没有查询到新闻的信息". Without a keyword,
            // TV_NO_RESULT_ANSWER is used.
            if(request.keyword != null) {
                putIfPresent(data, "answer", "没有查询到" + request.keyword + "的信息");
            }
            else{
                putIfPresent(data, "answer", PreferenceKeys.TV_NO_RESULT_ANSWER);
            }
            resultObj.data = data;
        }
        resultObj.originType = domain;
        resultObj.originCode = sessionId;
        this.onResponse(resultObj.toString(), domain, sessionId);
    }

    private void buildSearchResponse(SessionRequest req){
        TvRequest request = (TvRequest) req;
        String keyword = request.keyword;
        BaseOutMode resultObj = new BaseOutMode();
        resultObj.domain = "SESSION_END";
        resultObj.type = "UI_HANDLE_SHOW";
        resultObj.originType = domain;
        resultObj.originCode = sessionId;
        JSONObject data = new JSONObject();
        putIfPresent(data, "answer", "正在为您搜索" + keyword + "节目");

        JSONObject result = new JSONObject();
        putIfPresent(result, "service", domain);
        putIfPresent(result, "code", sessionId);
        // The keyword is left out of result when it is null or empty, but the spoken answer above
        // is still built from it.
        if(keyword != null && !keyword.equals("")){
            putIfPresent(result, "keyword", keyword);
        }

        putSafe(data, "result", result);
        resultObj.data = data;
        this.onResponse(resultObj.toString(), domain, sessionId);
    }
    @Override
    public void handle(SessionRequest request) {
        LogUtil.e("TVSession", "putMode in TVSession..");
        domain = "cn.gardario.tv";
        if("cn.gardario.tv".equals(request.domain)){
            this.captureContext(request);
            TvRequest tvRequest = (TvRequest) request;
            // The session id comes from the request's code field, not its sessionId field.
            sessionId = tvRequest.code;
            LogUtil.i("TVSession", "TVSession.mCode." + sessionId);
            // The inherited exclusive flag alone chooses between the search prompt and the result
            // reply.
            if(this.exclusive == true){
                buildSearchResponse(request);
            }else{
                buildTvResponse(request);
            }

            this.reset();
        }
    }

    @Override
    public boolean accepts(SessionRequest req) {
        boolean result = false;
        for (String domain : domains) {
            // Calling equals on the constant means a request with a null domain simply fails to
            // match.
            if (domain.equals(req.domain)) {
                result = true;
                break;
            }
        }
        return result;
    }

}
