/*
 * Turns fallback, error, hand-input, key, calculator and local requests into a single SESSION_END
 * reply. accepts matches the request's domain against a fixed list, and handle builds a
 * BaseOutMode whose type and JSON data depend on the mode passed to the constructor, sends its
 * string form through onResponse and then calls reset. According to the mode, the request is cast
 * to ChatRequest, HandInputRequest or CalculatorRequest, so the mode and the request's class must
 * agree.
 */
package cn.gardario.proguard;

import cn.gardario.preference.PreferenceKeys;

import org.json.JSONObject;

public class FallbackSession extends BaseSession {

    /**
     * Compared with equals against the request's domain, so a match must be exact and
     * case-sensitive.
     */
    private static final String[] domains = {
            "DOMAIN_ERROR",
            "UNKNOWN",
            "cn.gardario.calculator",
            "cn.gardario.chat",
            "cn.gardario.calendar",
            "cn.gardario.error",
            "DOMAIN_LOCAL",
            "DOMAIN_HAND_INPUT_CONTENT",
            "DOMAIN_KEY",
            "DOMAIN_FULLVOICE"
    };

    private String sessionId;
    /**
     * Fixed at construction. A mode with no case in the switch, such as 2, 12 or -1, falls to
     * default: the reply then has only its domain and origin fields set, with type and data left
     * unset.
     */
    private int mode = -1;
    private String domain;
    public FallbackSession(int mode){
        this.mode = mode;
    }

    /**
     * Only modes 1 and 13 pass an rc, which is the request's sequence as a decimal string. Only
     * modes 3 to 6 pass a code: CANCEL_TYPE, SEND_TYPE, BACK_KEY or SEND_TYPE.
     */
    private JSONObject buildResult(String text, String answerText, String rc, String code) {
        JSONObject result = new JSONObject();
        putIfPresent(result, "answer", answerText);
        putIfPresent(result, "rc", rc);
        putIfPresent(result, "code", code);
        return result;
    }

    @Override
    public void handle(SessionRequest request) {

        // These values are read before the switch, so onResponse always gets the request's own
        // domain and id, even when a mode overwrites originType (modes 1, 9, 11, 13 and 14).
        domain = request.domain;
        sessionId = request.sessionId;
        this.captureContext(request);
        BaseOutMode fallbackMode = new BaseOutMode();
        fallbackMode.domain = "SESSION_END";
        // These are the default origin fields. Some modes replace originType with a fixed domain.
        fallbackMode.originType = request.domain;
        fallbackMode.originCode = request.sessionId;
        // the mode given at construction selects which fallback answer is built
        switch (mode) {
            case 0:
                // A request that is not a ChatRequest makes this cast throw ClassCastException.
                ChatRequest noResultRequest = (ChatRequest) request;
                fallbackMode.type = "TALK_SHOW";
                JSONObject noResultData = buildResult(noResultRequest.getInputText(),
                        PreferenceKeys.NO_RESULT_ANSWER,
                        null,
                        null);
                fallbackMode.data = noResultData;
                break;
            case 1:
                ChatRequest errorRequest = (ChatRequest) request;
                fallbackMode.type = "ERROR_SHOW";
                // The error reply is tagged DOMAIN_ERROR whatever domain the request came from. A
                // null message falls back to ERROR_ANSWER.
                fallbackMode.originType = "DOMAIN_ERROR";
                String errorAnswer = errorRequest.getMessage();
                if(errorAnswer == null){
                    errorAnswer = PreferenceKeys.ERROR_ANSWER;
                }
                // The rc carries the request's sequence, so a sequence of 7 is stored as "7".
                JSONObject errorData = buildResult(errorRequest.getInputText(),
                        errorAnswer,
                        String.valueOf(request.sequence),
                        null);
                fallbackMode.data = errorData;
                break;
            case 3:
                HandInputRequest backRequest = (HandInputRequest) request;
                fallbackMode.type = "TALK_SHOW";
                fallbackMode.data = buildResult(backRequest.getInputText(), PreferenceKeys.CANCEL_ANSWER,
                        null, "CANCEL_TYPE");
                break;
            case 4:
                HandInputRequest sendRequest = (HandInputRequest) request;
                fallbackMode.type = "TALK_SHOW";
                fallbackMode.data = buildResult(sendRequest.getInputText(), PreferenceKeys.HAND_INPUT_SEND_ANSWER, null, "SEND_TYPE");
                break;
            // Modes 5 to 7 never read the request, so these modes accept any request class.
            case 5:
                fallbackMode.type = "TALK_SHOW";
                fallbackMode.data = buildResult(null, PreferenceKeys.CANCEL_ANSWER, null, "BACK_KEY");
                break;
            case 6:
                fallbackMode.type = "TALK_SHOW";
                fallbackMode.data = buildResult(null, PreferenceKeys.KEY_SEND_ANSWER, null, "SEND_TYPE");
                break;
            case 7:
                fallbackMode.type = "TALK_SHOW";
                fallbackMode.data = buildResult(null,
                        PreferenceKeys.NO_RESULT_ANSWER,
                        null,
                        null);
                break;
            case 8:
            // Modes 8 and 10 use the request's message, or NO_RESULT_ANSWER when the message is
            // null.
            case 10:
                ChatRequest feedBack = (ChatRequest) request;
                fallbackMode.type = "TALK_SHOW";
                String answer = feedBack.getMessage();
                if(answer == null){
                    answer = PreferenceKeys.NO_RESULT_ANSWER;
                }
                JSONObject data = buildResult(null, answer, null, null);
                fallbackMode.data = data;
                break;
            case 9:
            case 11:
                // The calculator's result string is used directly as the answer, and originType is
                // forced to the calculator domain.
                CalculatorRequest arithmeticRequest = (CalculatorRequest) request;
                fallbackMode.domain = "SESSION_END";
                fallbackMode.type = "TALK_SHOW";
                fallbackMode.data = buildResult(null, arithmeticRequest.result, null, null);
                fallbackMode.originType = "cn.gardario.calculator";
                break;
            case 13:
                ChatRequest occurRequest = (ChatRequest) request;
                // This mode works like mode 1, but the reply is tagged with the error domain
                // instead of DOMAIN_ERROR.
                fallbackMode.type = "ERROR_SHOW";
                fallbackMode.originType = "cn.gardario.error";
                String occurMode = occurRequest.getMessage();
                if (occurMode == null) {
                    occurMode = PreferenceKeys.ERROR_ANSWER;
                }
                fallbackMode.data = buildResult(occurRequest.getInputText(), occurMode,
                        String.valueOf(request.sequence), null);
                break;
            case 14:
                ChatRequest localRequest = (ChatRequest) request;
                fallbackMode.domain = "SESSION_END";
                // The reply's display type is copied from the request rather than fixed here.
                fallbackMode.type = localRequest.type;
                fallbackMode.data = buildResult(null, localRequest.answer, null, null);
                fallbackMode.originType = "DOMAIN_FULLVOICE";
                break;
            default:
        }
        // Every mode, default included, reaches this call, so each handle call sends exactly one
        // reply and then resets.
        this.onResponse(fallbackMode.toString(), domain, sessionId);
        this.reset();
    }

    @Override
    public boolean accepts(SessionRequest request) {
        boolean result = false;
        for (String domain : domains) {
            // request.domain is dereferenced here, so a request with a null domain throws
            // NullPointerException.
            if (request.domain.equals(domain)) {
                result = true;
                break;
            }
        }
        return result;
    }

}
