/*
 * Runs a reminder dialogue that asks for confirmation before storing. A reminder-domain request
 * captures the time, repeat rule and content, then shows them with OK and cancel payloads. A
 * DOMAIN_LOCAL reply then either stores the memo and ends with a done answer, or ends as
 * cancelled; both paths reset the session. Recognizer text is echoed back as a question while the
 * session stays open. Fields set by the opening request are reused by every later request, so that
 * request must come first.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceKeys;

import org.json.JSONObject;

public class ReminderSession2 extends BaseSession
{
    private String domain;
    private String reminderContent;
    private String reminderTime;
    private String repeatRule;
    private String sessionId;

    public ReminderSession2(){
        reminderTime = "";
        reminderContent = "";
        repeatRule = "";
        domain = "";
    }

    /**
     * Builds {answer, result}, where result holds only the fields putIfPresent accepts. With
     * onOkInfo true the answer is REMINDER_CONFIRM and result also carries onOK and onCancel
     * payloads, which come back as DOMAIN_LOCAL requests with confirm "ok" or "cancel". With
     * onOkInfo false the answer is REMINDER_DONE.
     */
    private JSONObject buildReminderJson(String time, String repeatType, String content, boolean onOkInfo){
        JSONObject jsonobj = new JSONObject();
        JSONObject jsonobj1 = new JSONObject();
        String value;
        putIfPresent(jsonobj1, "time", time);
        putIfPresent(jsonobj1, "repeat", repeatType);
        putIfPresent(jsonobj1, "content", content);
        if(onOkInfo){
            putIfPresent(jsonobj1, "onOK", "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"ok\" ,\"message\":\"\u786E\u5B9A\"}");
            putIfPresent(jsonobj1, "onCancel", "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"cancel\" , \"message\":\"\u53D6\u6D88\" }");
            value = PreferenceKeys.REMINDER_CONFIRM;
        }else{
            value = PreferenceKeys.REMINDER_DONE;
        }
        putIfPresent(jsonobj, "answer", value);
        putSafe(jsonobj, "result", jsonobj1);
        return jsonobj;
    }

    private void showReminder(String time, String repeatType, String content){
        BaseOutMode baseoutmode = new BaseOutMode();
        baseoutmode.status = "SESSION_SHOW";
        baseoutmode.type = "REMINDER_SHOW";
        baseoutmode.domain = domain;
        baseoutmode.sessionId = sessionId;
        baseoutmode.data = buildReminderJson(time, repeatType, content, true);
        onResponse(baseoutmode.toString(), domain, sessionId);
    }

    /**
     * Domains that accepts() matches exactly. The request's domain must be non-null, because
     * equals is called on it.
     */
    private static final String SUPPORTED_DOMAINS4[] = {
        "cn.gardario.reminder", "DOMAIN_RECOGNIZER", "DOMAIN_LOCAL", "UNKNOWN"
    };

    @Override
    public boolean accepts(SessionRequest sessionrequest){
        boolean isMatched = false;
        String as[] = SUPPORTED_DOMAINS4;
        int len = as.length;
        for(int i=0;i<len;i++){
            String tmp;
            if(sessionrequest.domain.equals(tmp = as[i])){
                isMatched = true;
                break;
            }
        }
        return isMatched;
    }

    @Override
    public void handle(SessionRequest sessionrequest){
        LogUtil.e("ReminderSession", "putMode----------");
        // The reply domain is fixed here, so answers to DOMAIN_LOCAL and recognizer requests are
        // also tagged with the reminder domain.
        domain = "cn.gardario.reminder";
        if("cn.gardario.reminder".equals(sessionrequest.domain)){
            // Only the opening request captures context. Later requests reuse sessionId and the
            // stored reminder fields.
            captureContext(sessionrequest);
            // A reminder-domain request must be a ReminderRequest, or this cast throws.
            ReminderRequest remindRequest = (ReminderRequest)sessionrequest;
            sessionId = remindRequest.sessionId;
            repeatRule = remindRequest.repeat;
            reminderTime = remindRequest.time;
            reminderContent = remindRequest.content;
            showReminder(reminderTime, repeatRule, reminderContent);
        }else if("DOMAIN_LOCAL".equals(sessionrequest.domain)){
            LocalRequest localRequest = (LocalRequest) sessionrequest;
            BaseOutMode outmode = new BaseOutMode();
            outmode.status = "SESSION_END";
            outmode.domain = domain;
            outmode.sessionId = sessionId;
            // Code 0 is read as a confirm reply. Any other code shows the stored reminder again
            // and keeps the session open.
            switch(localRequest.getCode()){
                case 0:
                    if(localRequest.getConfirm().equals("ok")){
                        outmode.type = "REMINDER_OK";
                        // The memo is stored before the done response is built from the same
                        // stored fields.
                        storeMemo(reminderTime, reminderContent);
                        outmode.data = buildReminderJson(reminderTime, repeatRule, reminderContent, false);
                        onResponse(outmode.toString(), domain, sessionId);
                    }else if(localRequest.getConfirm().equals("cancel")){
                        outmode.type = "REMINDER_CANCEL";
                        JSONObject jsonobject2 = new JSONObject();
                        putIfPresent(jsonobject2, "answer", PreferenceKeys.CANCELLED);
                        outmode.data = jsonobject2;
                        onResponse(outmode.toString(), domain, sessionId);
                    }
                    // Runs for any confirm value, so a code-0 reply that is neither "ok" nor
                    // "cancel" ends the session with no response.
                    reset();
                    break;

                default:
                    showReminder(reminderTime, repeatRule, reminderContent);
                    break;
            }
        }else if("DOMAIN_RECOGNIZER".equals(sessionrequest.domain)){
            BaseOutMode outmode = new BaseOutMode();
            outmode.status = "SESSION_SHOW";
            outmode.type = "TALK_SHOW";
            outmode.domain = domain;
            outmode.sessionId = sessionId;
            JSONObject json = new JSONObject();
            putIfPresent(json, "question", sessionrequest.text);
            outmode.data = json;
            LogUtil.e("ReminderSession", (new StringBuilder(" ReminderSession :-----")).append(sessionrequest.text).toString());
            onResponse(outmode.toString(), domain, sessionId);
        }
    }
}
