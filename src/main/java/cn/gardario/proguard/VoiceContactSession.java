/*
 * Runs a voice dialogue, over several turns, that ends in placing a phone call. handle filters
 * each request by whether consumed is set and by its domain. It then routes call requests, contact
 * names, local UI results and unrecognized text to searchContacts, confirmNumber or
 * handleLocalResult. The mode field records the current step: choosing a contact, choosing a
 * number, confirming the call, or waiting for a contact. The contact, phone and number fields hold
 * what earlier steps found, so each turn reads state left by the one before. Each step builds a
 * BaseOutMode with JSON data, sends it through onResponse, and calls reset when the dialogue ends.
 */
package cn.gardario.proguard;

import cn.gardario.common.DataTool;
import cn.gardario.common.NumberAttribution;
import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceKeys;
import cn.gardario.vui.modes.ContactInfo;
import cn.gardario.vui.modes.PhoneNumberInfo;
import cn.gardario.vui.service.ContactProvider;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoiceContactSession extends BaseSession {
	//当前session支持的domain
	private static final String[] SUPPORTED_DOMAINS = {"cn.gardario.call" , "cn.gardario.contact", "DOMAIN_LOCAL" ,"UNKNOWN" , "MAYBE_SEARCH"};

	private String displayName = "";
	private String photoId;
	private String number = "";
	private String contactId;
	/**
	 * Current dialogue step. The values this class sets are MUTIPLE_CONTACTS, MUTIPLE_NUMBERS,
	 * CONFIRM_CALL and INPUT_CONTACT, and handleLocalResult, buildSelectionSession and the type 2
	 * branch of handle all branch on it.
	 */
	private String mode;
	
	/**
	 * handle sets this to the call domain before any branch runs, and it is passed to onResponse
	 * and used as originType. The sessionId below is copied only from call-domain requests.
	 */
	private String domain;
	private String sessionId;

	/**
	 * Contacts from the last search, as ContactInfo objects. A type 2 selection index counts from
	 * 1 into this list, so the list must not change between the list prompt and the reply.
	 */
	private ArrayList contacts;
	/**
	 * Phone numbers of the chosen contact, as PhoneNumberInfo objects. A selection made in
	 * MUTIPLE_NUMBERS mode indexes into this list the same way.
	 */
	private ArrayList phones;
	/**
	 * Provider for contact lookups, set through setContactOperate. When it is null, searchContacts
	 * and confirmNumber only log and skip the lookup.
	 */
	private ContactProvider contactOperate;

	/**
	 * 通信录结果模板
	 */
	public String resultTemplate = "{\"name\":\"{0}\" , \"pic\":\"{1}\" , \"number\":\"{2}\" , \"answer\":\"{3}\" , \"onOK\":\"" +
			"{\\\"service\\\":\\\"DOMAIN_LOCAL\\\" , \\\"confirm\\\":\\\"ok\\\" ,\\\"message\\\":\\\"确定\\\"}\" ," +
			"\"onCancel\":\"{\\\"service\\\":\\\"DOMAIN_LOCAL\\\" , \\\"confirm\\\":\\\"cancel\\\" , \\\"message\\\":\\\"取消\\\" }\"}}";

	/**
	 * Searches for a name and replies by how many contacts and numbers match. Several contacts
	 * give a list prompt, and one contact with several numbers gives a number list. One contact
	 * with one number asks to confirm the call. A result with nothing to call ends the session.
	 */
	private void searchContacts(String idName , String type) {
		// Stored before the search, so a cancel reply from buildCancelledSession names what the
		// user asked for. A single match overwrites it with the contact's own name.
		displayName = idName;
		if (contactOperate != null) {
			contacts = contactOperate.search(idName);
		} else {
			SessionUtils.logNullArgument("CallSession", "IContactOperate");
		}
		
		// When no provider was set, contacts was not reassigned, so this check sees the value it
		// held before the call.
		if (contacts != null) {
			if (contacts.size() > 1) { // 目标联系人有多个
				mode = "MUTIPLE_CONTACTS";
				setOperation(mode);
				BaseOutMode outMode = new BaseOutMode();
				outMode.domain = "SESSION_SHOW";
				outMode.type = mode;
				outMode.data = buildContactListResult(contacts);
				outMode.originType = domain;
				outMode.originCode = sessionId;
				onResponse(outMode.toString(), domain, sessionId);
			} else if (contacts.size() == 1) {  // 目标联系人存在
				BaseOutMode outMode = new BaseOutMode();
				outMode.domain = "SESSION_SHOW";
				ContactInfo info = (ContactInfo) contacts.get(0);
				displayName = info.getDisplayName();
				contactId = String.valueOf(info.getId());
				photoId = String.valueOf(info.getPhotoId());
				phones = info.getPhones();
				JSONObject result = null;
				// A contact with a null or empty phone list gets TALK_SHOW with the no-number
				// answer, and the session is reset after that reply.
				if (phones != null) {
					if (phones.size() > 1) { // 给定联系人有多个号码
						mode = "MUTIPLE_NUMBERS";
						setOperation(mode);
						outMode.type = mode;
						result = buildNumberListResult(phones, displayName, photoId, contactId);
					} else if (phones.size() == 1) { // 给定联系人存在，只有一个号码
						mode = "CONFIRM_CALL";
						outMode.type = mode;
						// Stored so buildCallOkResult reports this number when the user confirms.
						number = ((PhoneNumberInfo) phones.get(0)).getNumber();
						result = buildContactResult(contactId, displayName, photoId, number);
					} else if (phones.size() == 0) { // 给定联系人存在，但没有对应号码
						outMode.type = "TALK_SHOW";
						result = buildNoContactResult();
					}
				} else { // 给定联系人没有号码列表
					outMode.type = "TALK_SHOW";
					result = buildNoContactResult();
				}
				outMode.originType = domain;
				outMode.originCode = sessionId;
				outMode.data = result;
				onResponse(outMode.toString(), domain, sessionId);
				// Only the no-number outcome ends the session here. The list and confirm outcomes
				// stay open for the user's next reply.
				if ("TALK_SHOW".equals(outMode.type)) {
					reset();
				}
			} else if (contacts.size() == 0) { // 给定联系人不存在
				// With no match, the reply is a SESSION_END whose answer is formatted with the
				// searched name.
				onResponse(buildCancelledSession().toString(), domain, sessionId);
				reset();
			}
		} else {
			onResponse(buildCancelledSession().toString(), domain, sessionId);
			reset();
		}
	}

	/**
	 * Checks a local UI result against the current mode and returns true when it has already
	 * replied, so handle skips its own switch. In a list mode only type 2 passes, in CONFIRM_CALL
	 * only type 0, and in INPUT_CONTACT only type 1. Other types get the prompt for that step
	 * again, and in any other mode every type passes. For example, a type 1 result in CONFIRM_CALL
	 * mode re-sends the confirm prompt.
	 */
	private boolean handleLocalResult(LocalResult localResult) {
		int type = localResult.getType();
		LogUtil.i("CallSession", "type--------: " + type + "  " + mode);
		// 处理多个选择
		if ("MUTIPLE_CONTACTS".equals(mode)
				|| "MUTIPLE_NUMBERS".equals(mode)) {
			if (type == 0) {
				BaseOutMode outMode = new BaseOutMode();
				outMode.domain = "SESSION_END";
				outMode.originCode = sessionId;
				outMode.originType = domain;
				// A type 0 result other than "cancel" repeats the list prompt.
				if (localResult.getResult().equals("cancel")) {
					// Cancelling the list ends the session with the cancel answer.
					outMode.type = "TALK_SHOW";
					JSONObject data = new JSONObject();
					putIfPresent(data, "answer",
							PreferenceKeys.CANCEL_ANSWER);
					outMode.data = data;
					onResponse(outMode.toString(), domain, sessionId);
					reset();
					return true;
				}
				onResponse(buildSelectionSession().toString(), domain, sessionId);
				return true;
			} else if (type != 2 || type == -1) {
				BaseOutMode outMode = new BaseOutMode();
				outMode.domain = "SESSION_SHOW";
				outMode.type = "TALK_SHOW";
				outMode.originType = "cn.gardario.call";
				outMode.originCode = sessionId;
				JSONObject data = new JSONObject();
				putIfPresent(data, "answer", "MUTIPLE_CONTACTS".equals(mode) ? PreferenceKeys.CONTACT_LIST_ANSWER
						: PreferenceKeys.NUMBER_LIST_ANSWER);
				outMode.data = data;
				onResponse(outMode.toString(), domain, sessionId);
				return true;
			}
		}
		// While waiting for confirmation, only type 0 results go on to the switch in handle, and
		// every other type repeats the confirm question.
		if ("CONFIRM_CALL".equals(mode)
				&& (type != 0 || type == -1)) {
			// 未确认时再次询问是否呼叫
			BaseOutMode outMode = new BaseOutMode();
			outMode.domain = "SESSION_SHOW";
			outMode.type = "TALK_SHOW";
			outMode.originType = "cn.gardario.call";
			outMode.originCode = sessionId;
			JSONObject data = new JSONObject();
			putIfPresent(data, "answer", PreferenceKeys.CONFIRM_CALL_ANSWER);
			outMode.data = data;
			onResponse(outMode.toString(), domain, sessionId);
			return true;
		}
		// 处理输入联系人
		if ("INPUT_CONTACT".equals(mode)) {
			System.out.println("--INPUT_CONTACT--");
			// Only a type 1 free-text result is taken as the contact, and any other type asks for
			// a contact again.
			if (type != 1 || type == -1) {
				BaseOutMode outMode = new BaseOutMode();
				outMode.domain = "SESSION_SHOW";
				outMode.type = "TALK_SHOW";
				outMode.originType = "cn.gardario.call";
				outMode.originCode = sessionId;
				JSONObject data = new JSONObject();
				putIfPresent(data, "answer",
						PreferenceKeys.INPUT_CONTACT_ANSWER);
				outMode.data = data;
				onResponse(outMode.toString(), domain, sessionId);
				return true;
			}
		}
		return false;
	}

	/**
	 * 确认单个号码是否需要呼叫
	 */
	private void confirmNumber(String num) {
		// In both branches mode becomes CONFIRM_CALL. A number found in the contacts shows the
		// contact card with a formatted answer, while an unknown number shows only the number, its
		// attribution and the unformatted answer.
		BaseOutMode outMode = new BaseOutMode();
		outMode.domain = "SESSION_SHOW";
		JSONObject result = null;
		ContactInfo info = null;
		// Stored first, so buildCallOkResult can report it after the user confirms.
		number = num;
		if (contactOperate != null) {
			info = contactOperate.getContact(number);
		} else {
			SessionUtils.logNullArgument("CallSession", "IContactOperate");
		}
		
		if (info != null) { // 号码存在通信录中
			contactId = String.valueOf(info.getId());
			displayName = info.getDisplayName();
			photoId = String.valueOf(info.getPhotoId());
			// 显示信息,询问是否呼叫。
			mode = "CONFIRM_CALL";
			outMode.type = mode;
			result = buildContactResult(contactId, displayName,
					photoId, number);
		} else { // 号码不存在通信录中
			// 显示号码，询问是否呼叫。
			mode = "CONFIRM_CALL";
			outMode.type = mode;
			result = buildNumberConfirmResult(number);
		}
		outMode.data = result;
		outMode.originType = domain;
		outMode.originCode = sessionId;
		onResponse(outMode.toString(), domain, sessionId);
	}
	
	/**
	 * 转化为通信录选中
	 */
	private JSONObject buildContactListResult(ArrayList contacts) {
		// Builds one entry per contact, in list order. The select value in each onSelected string
		// is the position counting from 1, and the type 2 branch of handle subtracts one to get
		// back the list index.
		JSONArray results = new JSONArray();
		JSONObject person;
		String name_img1 = null;
		String name_img2 = null;
		String name_number = null;
		String name_id = null;
		String onSelected = null;
		ArrayList phones = null;
		StringBuilder sb = null;
		for (int i=0; i<contacts.size(); i++) {
			ContactInfo info = (ContactInfo) contacts.get(i);
			name_img1 = info.getDisplayName();
			name_img2 = String.valueOf(info.getPhotoId());
			name_id = String.valueOf(info.getId());
			phones = info.getPhones();
			sb = new StringBuilder();
			// A contact's numbers are joined with commas, so the numbers 123 and 456 give
			// "123,456". A null phone list gives an empty string.
			for (int j=0; phones != null && j<phones.size(); j++) {
				sb.append(((PhoneNumberInfo)phones.get(j)).getNumber());
				if ((j+1) != phones.size()) {
					sb.append(",");
				}
			}
			name_number = sb.toString();
			// For the third contact i is 2, so the string carries select "3".
			onSelected = "{\"service\":\"DOMAIN_LOCAL\" , \"select\":\"" + (i+1) + "\"}";
			person = new JSONObject();
			putIfPresent(person, "id", name_id);
			putIfPresent(person, "name", name_img1);
			putIfPresent(person, "pic", name_img2);
			putIfPresent(person, "number", name_number);
			putIfPresent(person, "onSelected", onSelected);
			addToArray(results, person);
			
		}
		JSONObject contactListResult = new JSONObject();
		putSafe(contactListResult, "person", results);
		putIfPresent(contactListResult, "onCancel", "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"cancel\" , \"message\":\"取消\" }");
		JSONObject result = new JSONObject();
		putIfPresent(result, "answer", PreferenceKeys.CONTACT_LIST_ANSWER);
		putSafe(result, "result", contactListResult);
		return result;
	}

	/**
	 * 最终结果表
	 */
	private JSONObject buildContactResult(String id, String name, String pic, String number) {
		// The confirm answer is formatted with the contact name and the number. Attribution here
		// comes from getAttributionAndVendor, while the number list and the confirm step for a
		// bare number use getVendorAndAttribution.
		String answer = DataTool.formatString(PreferenceKeys.CONFIRM_CALL_ANSWER, name, number);
		JSONObject result = new JSONObject();
		putIfPresent(result, "answer", answer);
		String attribution = NumberAttribution.getAttributionAndVendor(number);
		JSONObject buildResult = new JSONObject();
		putIfPresent(buildResult, "id", id);
		putIfPresent(buildResult, "name", name);
		putIfPresent(buildResult, "pic", pic);
		putIfPresent(buildResult, "number", number);
		putIfPresent(buildResult, "numberAttribution", attribution);
		// These strings carry the local-domain service and the ok or cancel value that the type 0
		// branch of handle compares getResult against.
		putIfPresent(buildResult, "onOK", "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"ok\" ,\"message\":\"确定\"}");
		putIfPresent(buildResult, "onCancel", "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"cancel\" , \"message\":\"取消\" }");
		putSafe(result, "result", buildResult);
		return result;
	}
	
	/**
	 * 号码选择
	 */
	private JSONObject buildNumberListResult(ArrayList phones, String name, String pic, String id) {
		// Each number gets the same select string, counted from 1, as the contact list, so a reply
		// with select 2 picks phones.get(1).
		JSONObject numberListResult = new JSONObject();
		JSONArray numbers = new JSONArray();
		String number = null;
		String attribution = null;
		String onSelected = null;
		JSONObject person;
		for (int i=0; i<phones.size(); i++) {
			number = ((PhoneNumberInfo)phones.get(i)).getNumber();
			onSelected = "{\"service\":\"DOMAIN_LOCAL\" , \"select\":\"" + (i+1) + "\"}";
			attribution = NumberAttribution.getVendorAndAttribution(number);
			person = new JSONObject();
			putIfPresent(person, "number", number);
			putIfPresent(person, "numberAttribution", attribution);
			putIfPresent(person, "onSelected", onSelected);
			addToArray(numbers, person);
		}
		JSONObject result = new JSONObject();
		putSafe(result, "numbers", numbers);
		putIfPresent(result, "name", name);
		putIfPresent(result, "id", id);
		putIfPresent(result, "pic", pic);
		putIfPresent(result, "onCancel", "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"cancel\" , \"message\":\"取消\" }");
		// The answer reads whole unformatted too, as the re-prompts send it.
		putIfPresent(numberListResult, "answer", DataTool.formatString(PreferenceKeys.NUMBER_LIST_ANSWER, name, phones.size()));
		putSafe(numberListResult, "result", result);
		return numberListResult;
	}
	
	/**
	 * 未找到联系人时结束session
	 */
	private BaseOutMode buildCancelledSession() {
		// Ends the session after a failed search. Its only caller is searchContacts, so
		// displayName still holds the searched text. The answer is formatted with that text, and
		// the cancelled action is added under the action key.
		BaseOutMode mode = new BaseOutMode();
		mode.domain = "SESSION_END";
		mode.type = "TALK_SHOW";
		mode.originType = "cn.gardario.call";
		mode.originCode = sessionId;
		JSONObject cancelResult = new JSONObject();
		String con = DataTool.formatString(PreferenceKeys.CANCELLED_ANSWER, displayName);
		putIfPresent(cancelResult, "answer", con);
		putIfPresent(cancelResult, PreferenceKeys.ACTION_KEY, PreferenceKeys.CANCELLED_ACTION);
		mode.data = cancelResult;
		return mode;
	}
	
	/**
	 * Re-sends the prompt of the current step without ending the session. The local variable mode
	 * shadows the field, so the step is read through this.mode. MUTIPLE_NUMBERS, and any mode not
	 * named here including null, get the number list answer.
	 */
	private BaseOutMode buildSelectionSession() {
		BaseOutMode mode = new BaseOutMode();
		mode.domain = "SESSION_SHOW";
		mode.type = "TALK_SHOW";
		mode.originType = "cn.gardario.call";
		mode.originCode = sessionId;
		JSONObject result = new JSONObject();
		putIfPresent(result, "answer", "MUTIPLE_CONTACTS".equals(this.mode) ? PreferenceKeys.CONTACT_LIST_ANSWER
				: "CONFIRM_CALL".equals(this.mode) ? PreferenceKeys.CONFIRM_CALL_ANSWER
				: "INPUT_CONTACT".equals(this.mode) ? PreferenceKeys.INPUT_CONTACT_ANSWER
				: PreferenceKeys.NUMBER_LIST_ANSWER);
		mode.data = result;
		return mode;
	}
	
	/**
	 * Null and empty text do not count as digits. For example
	 * "10086" gives true and "10a" gives false.
	 */
	private boolean isDigits(String text) {
		boolean result = false;
		// The loop returns false at the first non-digit. Character.isDigit also accepts non-ASCII
		// decimal digits, such as full-width ones.
		for (int i=0; text != null && i<text.length(); i++) {
			if (!Character.isDigit(text.charAt(i))) {
				return result;
			}
		}
		result = text != null && text.length() > 0;
		return result;
	}
	
	/**
	 * Used when a contact has no numbers. By then displayName holds that contact's own name, so
	 * the answer names the contact rather than the search text.
	 */
	private JSONObject buildNoContactResult() {
		JSONObject noContactResult = new JSONObject();
		String answer = DataTool.formatString(PreferenceKeys.NO_CONTACT_ANSWER, displayName);
		putIfPresent(noContactResult, "answer", answer);
		putIfPresent(noContactResult, PreferenceKeys.ACTION_KEY, PreferenceKeys.NO_CONTACT_ACTION);
		return noContactResult;
	}
	
	/**
	 * Used for a number that is not in the contacts, so the answer is the confirm template
	 * unformatted. The result holds only the number, its attribution and the ok and cancel
	 * actions.
	 */
	private JSONObject buildNumberConfirmResult(String number) {
		String answer = PreferenceKeys.CONFIRM_CALL_ANSWER;
		JSONObject numberConfirmResult = new JSONObject();
		putIfPresent(numberConfirmResult, "answer", answer);
		String attribution = NumberAttribution.getVendorAndAttribution(number);
		JSONObject result = new JSONObject();
		putIfPresent(result, "number", number);
		putIfPresent(result, "numberAttribution", attribution);
		putIfPresent(result, "onOK", "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"ok\" ,\"message\":\"确定\"}");
		putIfPresent(result, "onCancel", "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"cancel\" , \"message\":\"取消\" }");
		putSafe(numberConfirmResult, "result", result);
		return numberConfirmResult;
	}
	
	/**
	 * Reads the contact fields and the number left by the last confirm step, so it relies on
	 * confirmNumber, searchContacts or a selection having set them.
	 */
	private JSONObject buildCallOkResult() {
		String answer = DataTool.formatString(PreferenceKeys.CALL_OK_ANSWER, displayName);
		JSONObject callOkResult = new JSONObject();
		putIfPresent(callOkResult, "answer", answer);
		String attribution = NumberAttribution.getAttributionAndVendor(number);
		JSONObject result = new JSONObject();
		putIfPresent(result, "id", contactId);
		putIfPresent(result, "name", displayName);
		putIfPresent(result, "pic", photoId);
		putIfPresent(result, "number", number);
		putIfPresent(result, "numberAttribution", attribution);
		putSafe(callOkResult, "result", result);
		return callOkResult;
	}
	
	@Override
	public String getDomain() {
		return "cn.gardario.call";
	}
	
	/**
	 * Routes one request. When consumed is set, contact, unknown and search requests during a list
	 * step re-send the list prompt, and recognizer requests are dropped. A back key resets the
	 * session, and a domain outside the supported list re-sends the current prompt. A key event
	 * other than back passes on but matches no branch below. When consumed is not set, only
	 * supported domains get through.
	 */
	@Override
	public void handle(SessionRequest request) {
		super.handle(request);
		if (consumed) {
			if (accepts(request)) {
				if ("cn.gardario.call".equals(request.domain)
						|| "DOMAIN_LOCAL".equals(request.domain)) {
					// 本session的领域，继续处理
				} else { // 其他领域打断多选时重新提示
					if ("MUTIPLE_CONTACTS".equals(mode)
							|| "MUTIPLE_NUMBERS".equals(mode)) {
						onResponse(buildSelectionSession().toString(), domain, sessionId);
						return;
					}
				}
			} else {
				if ("DOMAIN_RECOGNIZER".equals(request.domain)) {
					return;
				}
				
				if ("DOMAIN_KEY".equals(request.domain)) {
					if ("back".equals(((BackEvent)request).getAction())) {
						// 返回键结束session
						reset();
						return;
					}
				} else { // 其他领域，重新提示选择
					// This is re-prompted in any mode, with the prompt of the current step.
					onResponse(buildSelectionSession().toString(), domain, sessionId);
					return;
				}
			}
		} else {
			if (!accepts(request)) {
				return;
			}
		}
		
		// Every request that gets this far moves the session to the call domain, including
		// contact, local and unknown ones.
		domain = "cn.gardario.call";
		if ("cn.gardario.call".equals(request.domain)) { // 通话消息
			ContactRequest cRequest = (ContactRequest) request;
			sessionId = cRequest.sessionId;
			// A number takes priority over a name when both are given.
			if (cRequest.number != null && !cRequest.number.equals("")) { // 已知要呼叫的号码
				confirmNumber(cRequest.number);
			} else if (cRequest.name != null
					&& !cRequest.name.equals("")) { // 已知要呼叫的名字
				searchContacts(cRequest.name , cRequest.type);
			} else if ((cRequest.number == null || cRequest.number
					.equals(""))
					&& (cRequest.name == null || cRequest.name.equals(""))) {
				// 未知呼叫对象
				BaseOutMode outMode = new BaseOutMode();
				// With neither a number nor a name, the session asks for a contact and enters
				// INPUT_CONTACT, so the next free text or unrecognized text is taken as a name or
				// a number.
				outMode.domain = "SESSION_SHOW";
				mode = "INPUT_CONTACT";
				outMode.type = mode;
				outMode.originType = domain;
				outMode.originCode = sessionId;
				JSONObject data = new JSONObject();
				putIfPresent(data, "answer", PreferenceKeys.INPUT_CONTACT_ANSWER);
				outMode.data = data;
				onResponse(outMode.toString(), domain, sessionId);
			}
		} else if ("cn.gardario.contact".equals(request.domain)) {
			// 通讯录 名字
			ContactRequest cRequest = (ContactRequest) request;
			// The contact domain always goes to a name search, whatever the current mode.
			searchContacts(cRequest.name , cRequest.type);
		} else if ("DOMAIN_LOCAL".equals(request.domain)) {
			// 本地domain
			LocalResult localResult = (LocalResult) request;
			int type = localResult.getType();
			// handleLocalResult answers results that do not fit the current step, and only the
			// ones it lets through reach this switch.
			if (!handleLocalResult(localResult)) {
				LogUtil.i("CallSession", "---DOMAIN_LOCAL---" + request.domain);
				switch (type) {
				case 0:
					// 回调按键
					BaseOutMode outMode = new BaseOutMode();
					outMode.domain = "SESSION_END";
					outMode.originCode = sessionId;
					outMode.originType = domain;
					// A result other than ok or cancel sends nothing, but the session is still
					// reset below.
					if (localResult.getResult().equals("ok")) {
						// 确认呼叫
						outMode.type = "CALL_OK";
						outMode.data = buildCallOkResult();
						onResponse(outMode.toString(), domain, sessionId);
					} else if (localResult.getResult().equals("cancel")) {
						outMode.type = "CALL_CANCEL";
						JSONObject data = new JSONObject();
						putIfPresent(data, "answer", PreferenceKeys.CANCEL_ANSWER);
						outMode.data = data;
						onResponse(outMode.toString(), domain, sessionId);
					}
					reset();
					break;
				case 1:
					// 自由文本
					String freeText = localResult.getFreeText();
					String getFreetext = DataTool.delChar(freeText);
					LogUtil.e("CallSession", "getFreetext is" + getFreetext
							+ " " + freeText);
					// Text made only of digits is treated as a phone number to confirm, and
					// anything else as a name to search.
					if (isDigits(getFreetext)) {
						confirmNumber(getFreetext);
					} else {
						// 调用通信录服务
						searchContacts(getFreetext, null);
					}
					break;
				case 2:
					if ("MUTIPLE_CONTACTS".equals(mode)) {
						BaseOutMode outmode = new BaseOutMode();
						outmode.domain = "SESSION_SHOW";
						outmode.originType = domain;
						outmode.originCode = sessionId;
						JSONObject result = null;
						// The index is parsed as an int, so a non-numeric index throws
						// NumberFormatException. An index outside the list repeats the list
						// prompt and keeps the mode.
						int select = Integer.valueOf(localResult
								.getIndex());
						// With three contacts, select 2 picks contacts.get(1), while select 0 or 4
						// takes the else branch.
						if (select >= 1 && select <= contacts.size()) {
							ContactInfo info = (ContactInfo) contacts
									.get(select - 1);
							displayName = info.getDisplayName();
							photoId = String.valueOf(info
									.getPhotoId());
							phones = info.getPhones();
							contactId = String.valueOf(info.getId());
							// Uses the same outcome rules as a single search match: several
							// numbers lead to a number list, one number to the confirm step, and
							// none ends the session.
							if (phones != null) {
								if (phones.size() > 1) {
									mode = "MUTIPLE_NUMBERS";
									outmode.type = mode;
									result = buildNumberListResult(
											phones, displayName,
											photoId, contactId);
								} else if (phones.size() == 1) {
									mode = "CONFIRM_CALL";
									outmode.type = mode;
									number = ((PhoneNumberInfo) phones
											.get(0)).getNumber();
									result = buildContactResult(contactId,
											displayName, photoId, number);
								} else {
									outmode.type = "TALK_SHOW";
									outmode.data = buildNoContactResult();
									onResponse(outmode.toString(),domain , sessionId);
									reset();
									return;
								}
							} else {
								outmode.type = "TALK_SHOW";
								outmode.data = buildNoContactResult();
								onResponse(outmode.toString(), domain, sessionId);
								reset();
								return;
							}
						} else {
							outmode.type = "TALK_SHOW";
							String answer = PreferenceKeys.CONTACT_LIST_ANSWER;
							result = new JSONObject ();
							putIfPresent(result, "answer", answer);
						}
						outmode.data = result;
						// 接收多选的结果
						onResponse(outmode.toString(), domain, sessionId);
					} else if ("MUTIPLE_NUMBERS".equals(mode)) {
						BaseOutMode outmode = new BaseOutMode();
						outmode.type = mode;
						JSONObject result = null;
						// Uses the same 1-based index and throws the same NumberFormatException.
						// With two numbers, select 2 confirms phones.get(1), and select 3 repeats
						// the number prompt with the mode unchanged.
						int select = Integer.valueOf(localResult.getIndex());
						if (select >= 1 && select <= phones.size()) {
							mode = "CONFIRM_CALL";
							outmode.type = mode;
							number = ((PhoneNumberInfo) phones
									.get(select - 1)).getNumber();

							result = buildContactResult(contactId, displayName, photoId, number);
						} else {
							String answer = PreferenceKeys.NUMBER_LIST_ANSWER;
							outmode.type = "TALK_SHOW";
							result = new JSONObject ();
							putIfPresent(result, "answer", answer);
						}
						outmode.domain = "SESSION_SHOW";
						outmode.data = result;
						outmode.originType = domain;
						outmode.originCode = sessionId;
						onResponse(outmode.toString(), domain, sessionId);
					}
					// In a mode other than the two list steps, a type 2 result sends no reply.
					break;
				}
			}
		} else if ("UNKNOWN".equals(request.domain)
				|| "MAYBE_SEARCH".equals(request.domain)) {
			// 未知领域
			String text = "UNKNOWN".equals(request.domain) ? ((ChatRequest) request).getText() : ((MaybeSearchMessage) request).getText();
			if ("INPUT_CONTACT".equals(mode)) {
				// 等待输入联系人
				text = DataTool.delChar(text);
				if (isDigits(text)) {
					confirmNumber(text);
				} else {
					searchContacts(text, null);
				}
			} else {
				// 清除session
				BaseOutMode outMode = new BaseOutMode();
				outMode.domain = "SESSION_END";
				outMode.originType = domain;
				outMode.originCode = sessionId;
				outMode.type = "TALK_SHOW";
				JSONObject data = new JSONObject();
				putIfPresent(data, "answer", PreferenceKeys.UNKNOWN_ANSWER);
				outMode.data = data;
				onResponse(outMode.toString(), domain, sessionId);
				reset();
			}
		}
	}
	
	/**
	 * Must be called before searches or number checks can use the contact list.
	 */
	public void setContactOperate(ContactProvider cOperate) {
		contactOperate = cOperate;
	}

	@Override
	public boolean accepts(SessionRequest request) {
		boolean result = false;
		for (String domain : SUPPORTED_DOMAINS) {
			if (domain.equals(request.domain)) {
				result = true;
				break;
			}
		}
		return result;
	}
}
