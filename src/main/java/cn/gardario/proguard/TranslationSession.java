/*
 * Replies to translation requests and sends a no-result reply for the other domains it accepts.
 * handle sends a TRANSLATION_SHOW reply with the request's answer and result, ignores recognizer
 * requests, and answers every other domain with a Translate reply holding NO_RESULT_ANSWER. Each
 * reply is followed by reset.
 */
package cn.gardario.proguard;

import cn.gardario.preference.PreferenceKeys;

import org.json.JSONObject;

public class TranslationSession extends BaseSession {

    private static final String[] domains = {
            "cn.gardario.translation",
            "DOMAIN_RECOGNIZER",
            "DOMAIN_LOCAL",
            "UNKNOWN"
    };
    private String sessionId;
    private String domain;

    @Override
    public void handle(SessionRequest request) {
        // originType is always the translation domain, even in the fallback reply.
        domain = "cn.gardario.translation";
        if("cn.gardario.translation".equals(request.domain)){
            this.captureContext(request);
            TranslationRequest translation = (TranslationRequest)request;
            sessionId = translation.sessionId;
            BaseOutMode resultMode = new BaseOutMode();
            resultMode.domain = "SESSION_END";
            resultMode.type = "TRANSLATION_SHOW";
            resultMode.originType = domain;
            resultMode.originCode = sessionId;
            JSONObject data = new JSONObject();
            putIfPresent(data, "answer", translation.answer);
            putSafe(data, "result", translation.result);
            resultMode.data = data;
            this.onResponse(resultMode.toString(), domain, sessionId);
            this.reset();
        }else if("DOMAIN_RECOGNIZER".equals(request.domain)){
            // Recognizer requests return without a reply or a reset, so any stored session state
            // is kept.
            return;
        }else{
            BaseOutMode fallbackMode = new BaseOutMode();
            fallbackMode.domain = "SESSION_END";
            fallbackMode.type = "Translate";
            fallbackMode.originType = domain;
            // sessionId holds the id of the last translation handled, and is null if none has
            // been handled yet.
            fallbackMode.originCode = sessionId;
            JSONObject data = new JSONObject();
            putIfPresent(data, "answer", PreferenceKeys.NO_RESULT_ANSWER);
            fallbackMode.data = data;
            this.onResponse(fallbackMode.toString(), domain, sessionId);
            this.reset();
        }
    }

    @Override
    public boolean accepts(SessionRequest request) {
        boolean result = false;
        for (String domain : domains) {
            // Calling equals on the constant means a request with a null domain simply fails to
            // match.
            if (domain.equals(request.domain)) {
                result = true;
                break;
            }
        }
        return result;
    }

}
