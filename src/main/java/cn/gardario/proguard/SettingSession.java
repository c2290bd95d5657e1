/*
 * Handles device-setting commands. A setting request copies the command fields. Restart, and
 * closing the device, are answered with a confirm prompt and remembered in operationType and
 * operationName; any other command is echoed back at once as SETTING_SHOW. A DOMAIN_LOCAL code-0
 * reply then confirms or cancels the remembered operation. Other local codes and UNKNOWN requests
 * get a SETTING_UNSUPPORTED answer. Each SESSION_END reply is followed by reset.
 */
package cn.gardario.proguard;

import cn.gardario.preference.PreferenceKeys;

import org.json.JSONObject;

public class SettingSession extends BaseSession
{

    public SettingSession(){
    }

    /**
     * The prompt copies every stored command field next to the answer text. onOK and onCancel are
     * added after data is assigned, but data refers to the same JSONObject, so they are part of
     * it. They come back as DOMAIN_LOCAL requests with confirm "ok" or "cancel".
     */
    private BaseOutMode buildConfirmSession(String answerString){
        BaseOutMode baseoutmode = new BaseOutMode();
        baseoutmode.status = "SESSION_SHOW";
        baseoutmode.type = "SETTING_CONFIRM";
        baseoutmode.sessionId = sessionId;
        baseoutmode.domain = domain;
        JSONObject jsonobject = new JSONObject();
        putIfPresent(jsonobject, "answer", answerString);
        putIfPresent(jsonobject, "operator", operator);
        putIfPresent(jsonobject, "operands", operands);
        putIfPresent(jsonobject, "time", time);
        putIfPresent(jsonobject, "timeDelta", timeDelta);
        putIfPresent(jsonobject, "value", value);
        putIfPresent(jsonobject, "valueDelta", valueDelta);
        baseoutmode.data = jsonobject;
        String s = (new StringBuilder("{\"service\":\"")).append("DOMAIN_LOCAL").append("\" , \"confirm\":\"").append("ok").append("\" ,\"message\":\"").append("\u786E\u5B9A").append("\"}").toString();
        putIfPresent(jsonobject, "onOK", s);
        s = (new StringBuilder("{\"service\":\"")).append("DOMAIN_LOCAL").append("\" , \"confirm\":\"").append("cancel").append("\" , \"message\":\"").append("\u53D6\u6D88").append("\" }").toString();
        putIfPresent(jsonobject, "onCancel", s);
        return baseoutmode;
    }

    /**
     * Final reply for commands that need no confirmation: it carries only the stored fields and no
     * answer text.
     */
    private BaseOutMode buildEndSession(){
        BaseOutMode baseoutmode = new BaseOutMode();
        baseoutmode.status = "SESSION_END";
        baseoutmode.type = "SETTING_SHOW";
        baseoutmode.sessionId = sessionId;
        baseoutmode.domain = domain;
        JSONObject jsonobject = new JSONObject();
        putIfPresent(jsonobject, "operator", operator);
        putIfPresent(jsonobject, "operands", operands);
        putIfPresent(jsonobject, "time", time);
        putIfPresent(jsonobject, "timeDelta", timeDelta);
        putIfPresent(jsonobject, "value", value);
        putIfPresent(jsonobject, "valueDelta", valueDelta);
        baseoutmode.data = jsonobject;
        return baseoutmode;
    }

    /**
     * equals is called on the listed entry, so a null request domain simply does not match.
     * DOMAIN_RECOGNIZER is not listed, so accepts never passes such a request to handle.
     */
    private static final String SUPPORTED_DOMAINS6[] = {
        "cn.gardario.setting", "DOMAIN_LOCAL", "UNKNOWN"
    };

    @Override
    public boolean accepts(SessionRequest sessionrequest){
        boolean isMatched = false;
        String as[] = SUPPORTED_DOMAINS6;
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
    public void handle(SessionRequest sessionRequest) {
        // Fixed reply domain for all responses, including those to DOMAIN_LOCAL requests.
        domain = "cn.gardario.setting";
        if ("cn.gardario.setting".equals(sessionRequest.domain)) {
            captureContext(sessionRequest);
            SettingRequest settingRequest = (SettingRequest)sessionRequest;
            sessionId = settingRequest.sessionId;
            operator = settingRequest.operator;
            operands = settingRequest.operands;
            time = settingRequest.time;
            timeDelta = settingRequest.timeDelta;
            value = settingRequest.value;
            valueDelta = settingRequest.valueDelta;
            new BaseOutMode();
            // Only restart, and close applied to OBJ_DEVICE, are confirmed first. Their
            // operationType and operationName feed the reply to the later "ok".
            if ("ACT_RESTART".equals(operator)) {
                operationType = "ACT_RESTART";
                BaseOutMode restartMode = buildConfirmSession(PreferenceKeys.RESTART_CONFIRM);
                operationName = "重新启动";
                onResponse(restartMode.toString(), domain, sessionId);
            } else if ("ACT_CLOSE".equals(operator)) {
                if ("OBJ_DEVICE".equals(operands)) {
                    operationType = "ACT_CLOSE";
                    BaseOutMode shutdownMode = buildConfirmSession(PreferenceKeys.SHUTDOWN_CONFIRM);
                    operationName = "关机";
                    onResponse(shutdownMode.toString(), domain, sessionId);
                } else {
                    onResponse(buildEndSession().toString(), domain, sessionId);
                    reset();
                }
            } else {
                onResponse(buildEndSession().toString(), domain, sessionId);
                reset();
            }
        } else {
            if ("DOMAIN_LOCAL".equals(sessionRequest.domain)) {
                LocalRequest localRequest = (LocalRequest)sessionRequest;
                BaseOutMode baseOutmode = new BaseOutMode();
                baseOutmode.status = "SESSION_END";
                baseOutmode.domain = domain;
                baseOutmode.sessionId = sessionId;
                // Code 0 is a confirm reply, and it returns after reset, so the unsupported answer
                // below is skipped. Any other code falls through to that answer.
                switch (localRequest.getCode()) {
                    case 0:
                        if (localRequest.getConfirm().equals("ok")) {
                            baseOutmode.type = "SETTING_CONFIRM";
                            JSONObject jsonObject7 = new JSONObject();
                            // The answer is a fixed prefix followed by operationName. Without an
                            // earlier confirm prompt, operationName is null and the text ends in
                            // "null".
                            putIfPresent(jsonObject7, "answer", "正在为您" + operationName);
                            putIfPresent(jsonObject7, "setting_operation", operationType);
                            baseOutmode.data = jsonObject7;
                            onResponse(baseOutmode.toString(), domain, sessionId);
                        } else if (localRequest.getConfirm().equals("cancel")) {
                            baseOutmode.type = "REMINDER_CANCEL";
                            JSONObject jsonObject8 = new JSONObject();
                            putIfPresent(jsonObject8, "answer", PreferenceKeys.CANCELLED);
                            baseOutmode.data = jsonObject8;
                            onResponse(baseOutmode.toString(), domain, sessionId);
                        }
                        // Runs for any confirm value, so a reply that is neither "ok" nor "cancel"
                        // ends silently.
                        reset();
                        return;
                    default:
                        break;
                }
            }
            // Reached by UNKNOWN requests and by DOMAIN_LOCAL replies with a non-zero code;
            // recognizer requests get no reply.
            if (!("DOMAIN_RECOGNIZER".equals(sessionRequest.domain))) {
                BaseOutMode baseOutMode = new BaseOutMode();
                baseOutMode.status = "SESSION_END";
                baseOutMode.sessionId = sessionId;
                baseOutMode.domain = domain;
                baseOutMode.type = "cn.gardario.setting";
                JSONObject jsonobject = new JSONObject();
                putIfPresent(jsonobject, "answer", PreferenceKeys.SETTING_UNSUPPORTED);
                baseOutMode.data = jsonobject;
                onResponse(baseOutMode.toString(), domain, sessionId);
                reset();
            }
        }
    }
    /**
     * Fields set by the opening setting request and reused when the DOMAIN_LOCAL reply arrives.
     */
    private String domain;
    private String operands;
    private String operationName;
    private String operationType;
    private String operator;
    private String sessionId;
    private String time;
    private String timeDelta;
    private String value;
    private String valueDelta;
}
