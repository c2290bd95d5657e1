/*
 * Answers a shopping request in one step. The reply ends the session at once with a SHOP_SHOW
 * answer built from SHOPPING_RESULT and the request's keyword. The session then resets, so no
 * follow-up request is expected.
 */
package cn.gardario.proguard;

import cn.gardario.preference.PreferenceKeys;

import org.json.JSONObject;

public class ShoppingSession extends BaseSession
{
    public ShoppingSession(){
    }

    /**
     * Only the shopping domain is accepted. equals is called on this entry, so a null request
     * domain does not match.
     */
    private static final String[] SUPPORTED_DOMAINS7 = {
        "cn.gardario.shopping"
    };

    @Override
    public boolean accepts(SessionRequest sessionrequest){
        boolean isMatched = false;
        String as[] = SUPPORTED_DOMAINS7;
        int len = as.length;
        for (int i = 0; i < len; i++)
        {
            String tmp;
            if (!(tmp = as[i]).equals(sessionrequest.domain))
                continue;
            isMatched = true;
            break;
        }
        return isMatched;
    }

    @Override
    public void handle(SessionRequest sessionrequest)
    {
        if ("cn.gardario.shopping".equals(sessionrequest.domain)) {
            captureContext(sessionrequest);
            domain = "cn.gardario.shopping";
            BaseOutMode baseOutmode = new BaseOutMode();
            baseOutmode.status = "SESSION_END";
            baseOutmode.domain = domain;
            baseOutmode.sessionId = ((ShopRequest)sessionrequest).sessionId;
            baseOutmode.type = "SHOP_SHOW";
            ShopRequest localRequest = (ShopRequest)sessionrequest;
            sessionId = localRequest.sessionId;
            JSONObject jsonObject6 = new JSONObject();
            // String concatenation turns a null keyword into the text "null" in the answer.
            putIfPresent(jsonObject6, "answer", PreferenceKeys.SHOPPING_RESULT + localRequest.keyword);
            putIfPresent(jsonObject6, "keyword", localRequest.keyword);
            baseOutmode.data = jsonObject6;
            onResponse(baseOutmode.toString(), domain, sessionId);
            reset();
        }
    }
    /**
     * Assigned only in handle, just before it is used for the reply.
     */
    public String domain;
    private String sessionId;
}
