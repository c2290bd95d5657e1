/*
 * Session that ignores incoming requests and only emits, via showMultiple, a SESSION_END message
 * of type MULTIPLE_SHOW wrapping the given JSON, with no domain or intent.
 */
package cn.gardario.proguard;

import org.json.JSONObject;

public class MultipleShowSession extends BaseSession {

    @Override
    public void handle(SessionRequest request) {
    }

    public void showMultiple(JSONObject jsonObject) {
        BaseOutMode outMode = new BaseOutMode();
        outMode.domain = "SESSION_END";
        outMode.type = "MULTIPLE_SHOW";
        outMode.originType = "MULTIPLE";
        outMode.data = jsonObject;
        onResponse(outMode.toString(), null, null);
    }

}
