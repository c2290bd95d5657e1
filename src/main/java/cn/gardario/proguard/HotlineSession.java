package cn.gardario.proguard;

import cn.gardario.preference.PreferenceKeys;
import cn.gardario.vui.modes.ContactInfo;
import cn.gardario.vui.modes.PhoneNumberInfo;
import cn.gardario.vui.service.ContactProvider;

import org.json.JSONObject;

/**
 * Single-turn session: the hotline named is looked up among the contacts; its number is shown
 * for calling (HOTLINE_SHOW), else the no-result answer.
 */
public class HotlineSession extends BaseSession {
	private ContactProvider contactProvider;

	public void setContactProvider(ContactProvider contactProvider) {
		this.contactProvider = contactProvider;
	}

	@Override
	public boolean accepts(SessionRequest request) {
		return "cn.gardario.hotline".equals(request.domain);
	}

	@Override
	public void handle(SessionRequest request) {
		if (!accepts(request))
			return;
		captureContext(request);
		HotlineRequest hotline = (HotlineRequest) request;
		ContactInfo contact = contactProvider != null && hotline.name != null
				? contactProvider.getContact(hotline.name) : null;
		BaseOutMode out = new BaseOutMode();
		out.domain = "SESSION_END";
		out.originType = request.domain;
		out.originCode = request.sessionId;
		JSONObject data = new JSONObject();
		if (contact != null && contact.getPhones().size() > 0) {
			out.type = "HOTLINE_SHOW";
			JSONObject result = new JSONObject();
			putIfPresent(result, "name", contact.getDisplayName());
			putIfPresent(result, "number", ((PhoneNumberInfo) contact.getPhones().get(0)).getNumber());
			putSafe(data, "result", result);
			putIfPresent(data, "answer", hotline.answerText);
		} else {
			out.type = "TALK_SHOW";
			putIfPresent(data, "answer", PreferenceKeys.NO_RESULT_ANSWER);
		}
		out.data = data;
		onResponse(out.toString(), request.domain, request.sessionId);
		reset();
	}
}
