/*
 * Two-step reminder dialogue. A note request stores its intent and content and shows a NOTE_SHOW
 * confirmation with ok and cancel actions. A later DOMAIN_LOCAL request with code 0 confirms or
 * cancels it. Confirming stores the memo and ends with REMINDER_OK; cancelling ends with
 * REMINDER_CANCEL, and both reset the session. Recognizer input is echoed back as a question while
 * the session stays open.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceKeys;

import org.json.JSONObject;

public class ReminderSession extends BaseSession {

    private static final String[] reminderDomains = {"cn.gardario.note", "DOMAIN_RECOGNIZER",
            "DOMAIN_LOCAL", "UNKNOWN",};

    /**
     * Kept between requests so the confirmation step can reuse the reminder from the note step.
     */
    private String time = "";
    private String content = "";
    private String repeat = "";
    private String domain = "";
    private String intent;

    /**
     * With reminder true, the result carries onOK and onCancel JSON strings that route the user's
     * choice back as a DOMAIN_LOCAL confirm of ok or cancel. With false, it carries only the saved
     * answer.
     */
    private JSONObject buildReminder(String time, String repeat, String content, boolean reminder) {
        JSONObject jsonObject = new JSONObject();

        JSONObject resultData = new JSONObject();

        putIfPresent(resultData, "time", time);
        putIfPresent(resultData, "repeat", repeat);
        putIfPresent(resultData, "content", content);

        String answer;
        if (reminder) {
            putIfPresent(resultData, "onOK",
                    "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"ok\" ,\"message\":\"确定\"}");
            putIfPresent(resultData, "onCancel",
                    "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"cancel\" , \"message\":\"取消\" }");

            answer = PreferenceKeys.REMINDER_CONFIRM_ANSWER;
        } else {
            answer = PreferenceKeys.REMINDER_SAVED_ANSWER;
        }

        putIfPresent(jsonObject, "answer", answer);
        putSafe(jsonObject, "result", resultData);

        return jsonObject;
    }

    private void showConfirm(String time, String repeat, String content) {
        BaseOutMode outMode = new BaseOutMode();
        outMode.domain = "SESSION_SHOW";
        outMode.type = "NOTE_SHOW";
        outMode.originType = domain;

        JSONObject jsonObject = buildReminder(time, repeat, content, true);

        outMode.data = jsonObject;

        onResponse(outMode.toString(), domain, intent);
    }

    @Override
    public void handle(SessionRequest request) {

        LogUtil.e("ReminderSession", "putMode----------");

        domain = "cn.gardario.note";

        // Requests from UNKNOWN or any other domain match no branch and produce no reply.
        if ("cn.gardario.note".equals(request.domain)) {
            captureContext(request);
            ReminderResult reminderResult = (ReminderResult) request;
            intent = reminderResult.intent;
            content = reminderResult.content;
            // Time and repeat are passed as null here, so the first confirmation shows only the
            // content.
            showConfirm(null, null, content);
        } else if ("DOMAIN_LOCAL".equals(request.domain)) {
            LocalRequest localConfirmRequest = (LocalRequest) request;

            BaseOutMode outMode = new BaseOutMode();
            outMode.domain = "SESSION_END";
            outMode.originType = domain;
            outMode.originCode = intent;

            // Only code 0 is treated as a user decision; any other code shows the confirmation
            // again with the stored fields.
            switch (localConfirmRequest.getCode()) {

                case 0:
                    // A confirm value other than ok or cancel sends nothing but still resets the
                    // session; a null value throws NullPointerException.
                    if (localConfirmRequest.getConfirm().equals("ok")) {
                        outMode.type = "REMINDER_OK";
                        storeMemo(time, content);
                        JSONObject jsonObject = buildReminder(time, repeat, content, false);
                        outMode.data = jsonObject;

                        onResponse(outMode.toString(), domain, intent);

                    } else if (localConfirmRequest.getConfirm().equals("cancel")) {
                        outMode.type = "REMINDER_CANCEL";
                        JSONObject jsonObject = new JSONObject();

                        putIfPresent(jsonObject, "answer", PreferenceKeys.REMINDER_CANCEL_ANSWER);

                        outMode.data = jsonObject;

                        onResponse(outMode.toString(), domain, intent);

                    }
                    reset();
                    break;
                default:
                    showConfirm(time, repeat, content);
                    break;
            }

        } else if ("DOMAIN_RECOGNIZER".equals(request.domain)) {

            // Recognizer text is echoed as a question under SESSION_SHOW, which keeps the session
            // open.
            BaseOutMode outMode = new BaseOutMode();
            outMode.domain = "SESSION_SHOW";
            outMode.type = "TALK_SHOW";
            outMode.originType = domain;
            JSONObject jsonObject = new JSONObject();

            putIfPresent(jsonObject, "question", request.inputText);

            outMode.data = jsonObject;
            LogUtil.e("ReminderSession", " ReminderSession :-----" + request.inputText);
            onResponse(outMode.toString(), domain, intent);
        }

    }

    @Override
    public boolean accepts(SessionRequest request) {
        // This local loop variable shadows the domain field; the field is not changed.
        for (String domain : reminderDomains) {
            if (request.domain.equals(domain)) {
                return true;
            }
        }
        return false;
    }
}
