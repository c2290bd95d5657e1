package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the common session answers: a spoken answer, or an error with its code.
 */
public class SessionUtils {

	/**
	 * A TALK_SHOW end answer; answers[0] is the text, answers[1] (if any) the request's code.
	 */
	public static ResponseMessage createWithAnswers(String domain, String sequence, String[] answers) {
		ResponseMessage msg = new ResponseMessage();
		msg.domain = "SESSION_END";
		msg.type = "TALK_SHOW";
		msg.originType = domain;
		msg.originCode = answers.length > 1 ? answers[1] : null;
		msg.data = answerData(answers[0], "sequence", sequence);
		return msg;
	}

	/**
	 * An ERROR_SHOW end answer with the error's message and code.
	 */
	public static ResponseMessage createWithIndex(String domain, String sessionId, String message, int code) {
		ResponseMessage msg = new ResponseMessage();
		msg.domain = "SESSION_END";
		msg.type = "ERROR_SHOW";
		msg.originType = domain;
		msg.originCode = sessionId;
		msg.data = answerData(message, "error_code", String.valueOf(code));
		return msg;
	}

	/**
	 * An ERROR_SHOW end answer naming its error type; answers as in createWithAnswers.
	 */
	public static ResponseMessage createWithError(String domain, String sequence, String errorType, String[] answers) {
		ResponseMessage msg = createWithAnswers(domain, sequence, answers);
		msg.type = "ERROR_SHOW";
		try {
			msg.data.put("error_code", errorType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msg;
	}

	public static void logNullArgument(String tag, String name) {
		LogUtil.e(tag, name + " is null");
	}

	private static JSONObject answerData(String answer, String key, String value) {
		JSONObject data = new JSONObject();
		try {
			data.put("answer", answer);
			data.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
}
