/*
 * Handles contact-domain requests for a voice session and answers each one by serializing a
 * BaseOutMode and passing it to onResponse. A contact search event is resolved in one of two ways.
 * A given number is shown as a single-number card. A name is looked up through the contact
 * provider, which gives a choice list, a number card, a not-found answer or, for a few fixed
 * names, an app launch or page open. Later local choice events (a spoken name or a selected index)
 * are read according to the state field: INPUT_CONTACT, MUTIPLE_CONTACTS or CONTACT_SHOW. Replies
 * marked SESSION_END are followed by reset(). The contact provider and app searcher are used
 * without null checks, so both setters must run before handle.
 */
package cn.gardario.proguard;

import cn.gardario.common.DataTool;
import cn.gardario.common.NumberAttribution;
import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceKeys;
import cn.gardario.vui.modes.AppInfo;
import cn.gardario.vui.modes.ContactInfo;
import cn.gardario.vui.modes.PhoneNumberInfo;
import cn.gardario.vui.service.ContactProvider;
import cn.gardario.vui.service.SearchProvider;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactSession extends BaseSession {
	private static final String TAG = "ContactSession";
	/**
	 * accepts compares request.domain with each entry exactly; DOMAIN_LOCAL is the domain handle
	 * reads as a ChoiceEvent.
	 */
	private static final String[] ownDomains = {"cn.gardario.contact", "DOMAIN_LOCAL", "UNKNOWN"};
	private ContactProvider contactProvider;
	public SearchProvider appSearcher;

	private String sessionId, domain;
	/**
	 * Dialog state for the current contact: the name, photo and id are kept so a later index
	 * selection can rebuild the card without searching again.
	 */
	private String number, contactName, photoId, state, contactId;
	/**
	 * contacts holds the last search result and phones the chosen contact's numbers; both are
	 * indexed by 1-based choices, so index 1 maps to get(0).
	 */
	private ArrayList contacts, phones, appResults;
	/**
	 * Names that tryOpenWebsite matches exactly; each position pairs with the target chosen in
	 * that method, so reordering changes which address a name opens.
	 */
	private String[] siteNames = {"百度", "搜狐", "新浪", "淘宝", "阿里巴巴", "中国移动", "中国联通"};

	/**
	 * Returns a one-element array describing a CONTACT_SEND intent whose contactNumber array holds
	 * the numbers in list order; it is attached under onSendContact in each number card.
	 */
	private JSONArray buildContactSendResponse(String name, ArrayList numbers, String receiverName) {
		String text = "把" + name + "的号码发给" + receiverName;
		JSONArray data = new JSONArray();
		JSONObject element = new JSONObject();
		putIfPresent(element, "rc", "0");
		putIfPresent(element, "code", "CONTACT_SEND");
		putIfPresent(element, "service", "cn.gardario.contact");
		putIfPresent(element, "text", text);

		JSONObject semantic = new JSONObject();
		JSONObject intent = new JSONObject();
		putIfPresent(intent, "name", name);

		JSONArray makeArray = new JSONArray();
		for (int i=0; i<numbers.size(); i++) {
			Object number = numbers.get(i);
			makeArray.put(number);
		}
		putSafe(intent, "contactNumber", makeArray);
		putIfPresent(intent, "receiverName", receiverName);
		putSafe(semantic, "intent", intent);
		putSafe(element, "semantic", semantic);
		putIfPresent(element, "codeUnsupportedText", "很抱歉，暂不支持联系人发送功能，请参考帮助尝试其他指令");
		putIfPresent(element, "history", "cn.gardario.contact");
		data.put(element);
		return data;
	}
	
	/**
	 * One-element array holding a call intent for a single number; buildContactListResponse
	 * attaches it as onCall on each number entry.
	 */
	private JSONArray buildCallIntent(String name, String number) {
		JSONArray data = new JSONArray();
        JSONObject element = new JSONObject();
        putIfPresent(element, "rc", "0");
        putIfPresent(element, "service", "cn.gardario.call");
        
        JSONObject semantic = new JSONObject();
        JSONObject intent = new JSONObject();
        putIfPresent(intent, "name", name);
        putIfPresent(intent, "number", number);
        putSafe(semantic, "intent", intent);
        putSafe(element, "semantic", semantic);
        putIfPresent(element, "history", "cn.gardario.call");
        data.put(element);
		return data;
	}
	
	/**
	 * The local names are swapped: the object called semantic holds the slots and goes under
	 * "intent", and the one called intent goes under "semantic". The result is
	 * element.semantic.intent.{name,number,content}, the same nesting as the call intent.
	 */
	private JSONArray buildSmsIntent(String name, String number, String content) {
		JSONArray data = new JSONArray();
		JSONObject element = new JSONObject();
		putIfPresent(element, "rc", "0");
		putIfPresent(element, "id", "test_id");
		putIfPresent(element, "service", "cn.gardario.sms");
		putIfPresent(element, "code", "SMS_SEND");
		putSafe(element, "hasAnswer", false);
		
		JSONObject intent = new JSONObject();
		JSONObject semantic = new JSONObject();
		putIfPresent(semantic, "name", name);
		putIfPresent(semantic, "number", number);
		putIfPresent(semantic, "content", content);
		putIfPresent(semantic, "codeUnsupportedText", "暂不支持发送短信操作");
		putSafe(intent, "intent", semantic);
		putSafe(element, "semantic", intent);
		putIfPresent(element, "history", "cn.gardario.sms");
		data.put(element);
		return data; 
	}
	
	/**
	 * Only the first app in the list is launched; a null or empty list returns with no reply and
	 * no reset.
	 */
	private void launchApps( ArrayList apps) {
		BaseOutMode bse;
		if (null == apps || apps.size() == 0)
			return;
		bse = new BaseOutMode();
		bse.originType = "cn.gardario.appmgr";
		bse.originCode = "APP_LAUNCH";
		bse.type = "APP_LAUNCH";
		AppInfo appInfo = (AppInfo) apps.get(0);
		
		bse.domain = "SESSION_END";
		bse.data = buildAppLaunchAnswer(appInfo, "打开");
		onResponse(bse.toString(), "cn.gardario.appmgr", "APP_LAUNCH");
		reset();
	}
	
	/**
	 * The answer text joins the launchType verb with the app label; result carries the label,
	 * package and class so the receiver can start that component.
	 */
	private JSONObject buildAppLaunchAnswer(final AppInfo appInfo, final String launchType) {
		JSONObject answerObject = new JSONObject();
		putIfPresent(answerObject, "answer","正在为您"+launchType+"应用"+appInfo.mAppLabel);
		JSONObject result = buildAppInfo(appInfo.mAppLabel, appInfo.mPackageName, appInfo.mClassName);
		putSafe(answerObject, "result", result);
		
		return answerObject;
	}
	
	private JSONObject buildAppInfo(final String app_name, final String package_name, final String class_name) {
		JSONObject result = new JSONObject();
		putIfPresent(result, "app_name", app_name);
		putIfPresent(result, "package_name", package_name);
		putIfPresent(result, "class_name", class_name);

		return result;
	}

	/**
	 * Acts only while a contact choice is pending (MUTIPLE_CONTACTS) and returns true when it has
	 * replied. In that state a type 0 "cancel" command ends the session with the cancel answer and
	 * resets. Any other type 0 command returns false, and so does type 2, which handle then treats
	 * as an index selection.
	 */
	private boolean handleMultipleChoice(ChoiceEvent choiceEvent) {
		int t = choiceEvent.getType();
		BaseOutMode session;
		LogUtil.i(TAG, "type--------: "+t + "  " + state);
		if(("MUTIPLE_CONTACTS").equals(state)){
			if(t == 0){
				String cm = choiceEvent.getCommand();
				session = new BaseOutMode();
				session.domain = "SESSION_END";
				session.originCode = sessionId;
				session.originType = domain;
				if (cm.equals("cancel")){
					
					session.type = "TALK_SHOW";
					JSONObject answerObj = new JSONObject();
					putIfPresent(answerObj, "answer", PreferenceKeys.ANSWER_CANCEL);
					session.data = answerObj;
					onResponse(session.toString(), domain, sessionId);
					reset();
					return true;
				}
			} else if (t != 2 || t == -1) {
				BaseOutMode bse = new BaseOutMode();
				bse.domain = "SESSION_SHOW";
				bse.type = "TALK_SHOW";
				bse.originType = "cn.gardario.call";
				bse.originCode = sessionId;
				JSONObject answerObj = new JSONObject();
				// The enclosing check guarantees MUTIPLE_CONTACTS, so the invalid-choice answer is
				// the one sent.
				putIfPresent(answerObj, "answer", ("MUTIPLE_CONTACTS".equals(state)) ? PreferenceKeys.ANSWER_INVALID_CHOICE : PreferenceKeys.ANSWER_CONTACT_NUMBERS);
				bse.data = answerObj;
				onResponse(bse.toString(), domain, sessionId);
				return true;
			}
		}
		return false;
	}

	/**
	 * After DataTool.delChar, a name made only of digits is treated as a phone number and shown
	 * directly; anything else is searched as a contact name.
	 */
	private void handleSpokenName(String spokenName){
		String name;
		
		System.out.print("sendMsgWithName : ");
		name = DataTool.delChar(spokenName);
		if (isAllDigits(name)) {
			sendNumberContact(name, null);
		} else {
			searchContactsByName(name);
		}
	}

	// 显示contact提示引导页
	private void showContactPrompt(){
		BaseOutMode session;
		session = new BaseOutMode();
		session.originType = domain;
		session.originCode = sessionId;
		session.domain = "SESSION_SHOW";
		// Setting INPUT_CONTACT makes the next spoken choice go to handleSpokenName.
		state = "INPUT_CONTACT";
		session.type = state;
		JSONObject answer = new JSONObject();
		putIfPresent(answer, "answer", PreferenceKeys.ANSWER_CHOOSE_CONTACT);
		session.data = answer;
		onResponse(session.toString(), domain, sessionId);
	}
	
	
	/**
	 * Builds a prompt that repeats the pending question without changing state. The answer is
	 * invalid-choice while in MUTIPLE_CONTACTS and the contact-numbers text otherwise.
	 */
	private BaseOutMode buildChoiceSession() {
		BaseOutMode bse;
		bse = new BaseOutMode();
		bse.domain = "SESSION_SHOW";
		bse.type = "TALK_SHOW";
		bse.originType = "cn.gardario.sms";
		bse.originCode = sessionId;
		JSONObject answerObj = new JSONObject();
		putIfPresent(answerObj, "answer",
				("MUTIPLE_CONTACTS".equals(state)) ? PreferenceKeys.ANSWER_INVALID_CHOICE : PreferenceKeys.ANSWER_CONTACT_NUMBERS);
		bse.data = answerObj;
		
		return bse;
	}
	
	/**
	 * Used when a search event has neither a name nor a number; INPUT_CONTACT makes the next
	 * spoken reply count as the name.
	 */
	private void askForContactName() {
		BaseOutMode out = new BaseOutMode();
		out.domain = "SESSION_SHOW";
		out.originCode = sessionId;
		out.originType = domain;
		state = "INPUT_CONTACT";
		out.type = state;

		JSONObject answer = new JSONObject();
		putIfPresent(answer, "answer", PreferenceKeys.ANSWER_INPUT_CONTACT);
		out.data = answer;

		onResponse(out.toString(), domain, sessionId);
	}
	
	/**
	 * In MUTIPLE_CONTACTS a 1-based index picks from contacts; for example, with three matches,
	 * index 2 selects contacts.get(1), and 0 or 4 gets the invalid-choice answer. In INPUT_CONTACT
	 * the input prompt is repeated. In any other state a TALK_SHOW reply with null data is sent.
	 */
	private void handleContactChoice(ChoiceEvent choiceEvent) {
		BaseOutMode bse = new BaseOutMode();
		JSONObject answerObj = null;
		
		bse.domain = "SESSION_SHOW";
		bse.originType = domain;
		bse.originCode = sessionId;
		
		if (("MUTIPLE_CONTACTS").equals(state)) {
			int selected = Integer.valueOf(choiceEvent.getIndex());
			
			if (selected > 0 && selected <= contacts.size()) {
				ContactInfo contact = (ContactInfo) contacts.get(selected - 1);
				contactName = contact.getDisplayName();
				photoId = String.valueOf(contact.getPhotoId());
				phones = contact.getPhones();
				contactId = String.valueOf(contact.getId());

				// Both outcomes of a valid selection finish the dialog, so SESSION_END is set
				// before the phone check.
				bse.domain = "SESSION_END";
				if (null != phones && phones.size() > 0) {
					state = "CONTACT_SHOW";
					bse.type = "CONTACT_SHOW";
					
					answerObj = buildContactListResponse(contactId, phones, contactName, photoId);
				} else {
					String text = DataTool.formatString(PreferenceKeys.ANSWER_NO_NUMBER, contactName);
					answerObj = new JSONObject();
					bse.type = "TALK_SHOW";
					putIfPresent(answerObj, "answer", text);
				}

				bse.data = answerObj;
				onResponse(bse.toString(), domain, sessionId);

				// The return stops the shared TALK_SHOW reply at the end of the method from being
				// sent a second time.
				reset();
				return;
			}

			bse.type = "TALK_SHOW";
			String answer = PreferenceKeys.ANSWER_INVALID_CHOICE;
			answerObj = new JSONObject();
			putIfPresent(answerObj, "answer", answer);
		} else if ("INPUT_CONTACT".equals(state)) {
			String answer = PreferenceKeys.ANSWER_INPUT_CONTACT;
			answerObj = new JSONObject();
			putIfPresent(answerObj, "answer", answer);
		}
		
		// Every path that reaches this point gets TALK_SHOW, including the invalid-choice branch
		// that already set it.
		bse.type = "TALK_SHOW";
		bse.originType = domain;
		bse.originCode = sessionId;
		bse.data = answerObj;
		onResponse(bse.toString(), domain, sessionId);
	}
	
	
	
	/**
	 * Builds one entry per matched contact, with all of that contact's numbers joined into one
	 * string and a select command taken from the 0-based position. onCancel is stored as a
	 * JSON-formatted string, not as a nested object.
	 */
	protected JSONObject buildContactChoices(ArrayList contacts) {
		JSONArray contactList = new JSONArray();
		for (int i = 0; i < contacts.size(); i++) {
			ContactInfo contact = (ContactInfo) contacts.get(i);
			String name = contact.getDisplayName();
			String photoId = String.valueOf(contact.getPhotoId());
			String id = String.valueOf(contact.getId());

			//每个人员可能有多个号码
			StringBuilder strBuf = new StringBuilder();
			ArrayList tmpPhones = contact.getPhones();
			for (int j = 0; j < tmpPhones.size(); j ++) {
				PhoneNumberInfo phone = (PhoneNumberInfo)tmpPhones.get(j);
				String numberTmp = phone.getNumber();
				strBuf.append(numberTmp);
				// The comma goes only between numbers, so numbers A and B give "A,B" and a single
				// number gets no separator.
				if ((j+1) != tmpPhones.size()) {
					strBuf.append(",");
				}
			}
			String number = strBuf.toString();
			String onSelected = PreferenceKeys.selectCommand(i);
			JSONObject contactObj = new JSONObject();
			putIfPresent(contactObj, "id", id);
			putIfPresent(contactObj, "name", name);
			putIfPresent(contactObj, "pic", photoId);
			putIfPresent(contactObj, "number", number);
			putIfPresent(contactObj, "onSelected", onSelected);

			contactList.put(contactObj);
		}

		JSONObject result = new JSONObject();
		putSafe(result, "person", contactList);
		String onCancel = "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"cancel\" , \"message\":\"取消\" }";
		putIfPresent(result, "onCancel", onCancel);

		JSONObject answerObj = new JSONObject();
		putIfPresent(answerObj, "answer", PreferenceKeys.ANSWER_CHOOSE_CONTACT);
		putSafe(answerObj, "result", result);

		return answerObj;
	}
	
	/**
	 * Answer used when exactly one contact matched but it has no numbers; it adds the no-number
	 * help text under the contact-help key.
	 */
	private JSONObject noNumberFound(String contactName) {
		JSONObject answerObj;
		String answer = "没有找到联系人" + contactName + "的号码";
		answerObj = new JSONObject();
		putIfPresent(answerObj, "answer", answer);
		putIfPresent(answerObj, PreferenceKeys.KEY_CONTACT_HELP, PreferenceKeys.CONTACT_NO_NUMBER_HELP);
		return answerObj;
	}

	/**
	 * Always ends the session with a card that has one number. With no given name, the number is
	 * looked up to fill name, photo and id. If no contact matches, those fields keep whatever
	 * values they already held.
	 */
	private void sendNumberContact(String number, String pName) {
		BaseOutMode bse = new BaseOutMode();
		bse.domain = "SESSION_END";
		this.state = "CONTACT_SHOW";
		bse.type = this.state;
		bse.originType = domain;
		bse.originCode = sessionId;

		this.number = number;
		
		if (pName == null) {
			ContactInfo contact = contactProvider.getContact(this.number);
			if (null != contact) {
				this.contactName = contact.getDisplayName();
				this.photoId = String.valueOf(contact.getPhotoId());
				this.contactId = String.valueOf(contact.getId());
			}
		} else {
			this.contactName = pName;
		}
		// The raw number is wrapped in a PhoneNumberInfo so the shared card builder can handle it
		// like a stored number.
		ArrayList list = new ArrayList();
		PhoneNumberInfo p = new PhoneNumberInfo();
		p.setNumber(number);
		list.add(p);
		bse.data = buildContactListResponse(contactId, list, this.contactName, this.photoId);
		onResponse(bse.toString(), domain, sessionId);
		reset();
	}

	/**
	 * The result count decides the outcome. More than one match sends a choice list and keeps the
	 * session open in MUTIPLE_CONTACTS. Exactly one sends its card, or a no-number answer. Zero or
	 * a null result first tries tryOpenWebsite and otherwise sends not-found. Every outcome except
	 * the choice list resets.
	 */
	private void searchContactsByName(String contactName) {
		BaseOutMode bse = new BaseOutMode();
		bse.originType = domain;
		bse.originCode = sessionId;
		contacts = contactProvider.search(contactName);
		if (null != contacts) {
			if (contacts.size() > 1) {
				bse.domain = "SESSION_SHOW";
				state = "MUTIPLE_CONTACTS";
				// Records the pending operation on the base session before the choice list is
				// sent.
				setOperation(state);
				bse.type = state;

				JSONObject answerObj = buildContactChoices(contacts);
				bse.data = answerObj;
				onResponse(bse.toString(), domain, sessionId);
				return;
			} else if (contacts.size() == 1) {

				ContactInfo contact = (ContactInfo) contacts.get(0);
				contactName = contact.getDisplayName();
				photoId = String.valueOf(contact.getPhotoId());
				phones = contact.getPhones();
				contactId = String.valueOf(contact.getId());

				bse.domain = "SESSION_END";
				JSONObject answerObj;
				if (null != phones && phones.size() > 0) {
					state = "CONTACT_SHOW";
					bse.type = state;

					answerObj = buildContactListResponse(contactId, phones, contactName, photoId);
				} else {
					bse.type = "TALK_SHOW";
					answerObj = noNumberFound(contactName);
				}

				bse.data = answerObj;
				onResponse(bse.toString(), domain, sessionId);
				reset();
				return;
			} else {
				if (tryOpenWebsite(contactName)) {
					reset();
					return;
				} else {
					bse.domain = "SESSION_END";
					bse.type = "TALK_SHOW";
					JSONObject answerObj2 = notFoundAnswer(contactName);
					bse.data = answerObj2;
					onResponse(bse.toString(), domain, sessionId);
					reset();
					return;
				}
			}
		} else {
			if (tryOpenWebsite(contactName)) {
				reset();
				return;
			} else {
				bse.domain = "SESSION_END";
				bse.type = "TALK_SHOW";
				JSONObject answerObj2 = notFoundAnswer(contactName);
				bse.data = answerObj2;
				onResponse(bse.toString(), domain, sessionId);
				reset();
				return;
			}
		}
	}

	/**
	 * 联系人列表的处理
	 */
	private JSONObject buildContactListResponse(String cid, ArrayList phones,
			String contactName0, String photoId0) {
		// For each number, builds an entry with a select command, call and SMS intents and, when
		// the number is non-empty, its attribution. The plain number strings are collected for the
		// send-contact intent. The answer text is formatted with the contact name and the number
		// count, so two numbers give a count of 2.
		JSONArray persons = new JSONArray();
		ArrayList numbers = new ArrayList();
		for (int i = 0; i < phones.size(); i++) {
			PhoneNumberInfo p = (PhoneNumberInfo) phones.get(i);
			String number = p.getNumber();
			numbers.add(number);
			String secode = PreferenceKeys.selectCommand(i);
			
			JSONObject person = new JSONObject();
			putIfPresent(person, "number", number);
			// Attribution lookup is skipped for null or empty numbers; the entry still carries the
			// number key.
			if (null != number && !"".equals(number)){
				String numberAttributionVendor = NumberAttribution.getAttributionAndVendor(number);
				putIfPresent(person, "numberAttribution", numberAttributionVendor);
			}
			putIfPresent(person, "onSelected", secode);
			/**
			 * 那么打电话相关的语义会一起给过来，
			 * 
			 * 发短信的语义也在其中，但是vui暂不支持调用系统短信模块
			 */
			JSONArray smsIntent = buildSmsIntent(contactName0, number, null);
			JSONArray callIntent = buildCallIntent(contactName0, number);
			putSafe(person, "onSMS", smsIntent);
			putSafe(person, "onCall", callIntent);
			persons.put(person);
		}

		String message = DataTool.formatString(PreferenceKeys.ANSWER_CONTACT_NUMBERS, contactName0, phones.size());
		JSONObject answerObj = new JSONObject();
		putIfPresent(answerObj, "answer", message);
		JSONObject result = new JSONObject();
		putIfPresent(result, "id", cid);
		putIfPresent(result, "name", contactName0);
		putIfPresent(result, "pic", photoId0);
		putSafe(result, "numbers", persons);
		// Passing null as receiverName leaves the receiver to be filled in later by whoever acts
		// on this intent.
		JSONArray sendContactObj = buildContactSendResponse(contactName0, numbers, null);
		putSafe(result, "onSendContact", sendContactObj);
		putSafe(answerObj, "result", result);
		return answerObj;
	}

	/**
	 * Scans from the last character back. An empty string returns true, and Character.isDigit also
	 * accepts non-ASCII Unicode digits such as full-width ones.
	 */
	private boolean isAllDigits(String contactName) {
		for (int i = (contactName.length()) - 1; i >= 0; i--) {
			if (!Character.isDigit(contactName.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Answer for a name with no contact match and no site match; it adds the not-found help text
	 * under the contact-help key.
	 */
	private JSONObject notFoundAnswer(String contactName) {
		String answer;
		JSONObject answerObj;
		answer = "没有找到联系人" + contactName + "，请重新查找";
		answerObj = new JSONObject();
		putIfPresent(answerObj, "answer", answer);
		putIfPresent(answerObj, PreferenceKeys.KEY_CONTACT_HELP, PreferenceKeys.CONTACT_NOT_FOUND_HELP);
		return answerObj;
	}
	
	/**
	 * 当在通讯录搜索不到相关内容时，应该先搜索应用，如果没有搜索到，应该再打开网站
	 */

	// 如果在联系人中搜索不到product，先搜索应用，如果都没有才处理链接
	private boolean tryOpenWebsite(String contactName) {
		// Only an exact match with one of siteNames counts. On a match it returns true whether it
		// launched an app or sent the page reply, and the caller then resets. With no match it
		// returns false without sending anything.
		String url0 = null;

		for (int k = 0; k < siteNames.length; k++) {
			if (contactName.equals(siteNames[k])) {
				// The chain picks the address at the same index as the matched name; the trailing
				// null is never reached because this branch runs only after a match.
				url0 = contactName.equals(siteNames[0]) ? "http://m.baidu.com"
						: contactName.equals(siteNames[1]) ? "http://m.sohu.com/"
								: contactName.equals(siteNames[2]) ? "http://3g.sina.com.cn"
										: contactName.equals(siteNames[3]) ? "http://m.taobao.com"
												: contactName.equals(siteNames[4]) ? "http://china.alibaba.com"
														: contactName.equals(siteNames[5]) ? "http://m.baidu.com/s?word=%E4%B8%AD%E5%9B%BD%E7%A7%BB%E5%8A%A8"
																: contactName.equals(siteNames[6]) ? "http://mob.10010.com"
																		: null;

				// 搜索应用
				appResults = appSearcher.search(contactName);

				if (null != appResults && appResults.size() > 0) {
					LogUtil.d(TAG, "search App app size :" + appResults.size());

					launchApps(appResults);

				} else {
					// This reply is built as a plain JSONObject using PreferenceKeys field names
					// rather than a BaseOutMode.
					JSONObject obj = new JSONObject();
					putIfPresent(obj, PreferenceKeys.KEY_DOMAIN, "SESSION_END");
					putIfPresent(obj, PreferenceKeys.KEY_TYPE, "APP_LAUNCH");
					putIfPresent(obj, PreferenceKeys.KEY_ORIGIN_TYPE, "cn.gardario.appmgr");
					putIfPresent(obj, PreferenceKeys.KEY_ORIGIN_CODE, "APP_LAUNCH");

					JSONObject data = new JSONObject();

					JSONObject result = new JSONObject();
					putIfPresent(result, "url", url0);
					putIfPresent(result, "keyword", contactName);
					putIfPresent(data, "answer", "为您打开" + contactName);
					putSafe(data, "result", result);

					putSafe(obj, "data", data);

					onResponse(obj.toString(), "cn.gardario.appmgr", "APP_LAUNCH");
				}
				return true;
			}
		}
		return false;
	}
	

	@Override
	public boolean accepts(SessionRequest request) {
		boolean canAccept = false;
		for (String domain : ownDomains) {
			if (request.domain.equals(domain)) {
				canAccept = true;
				break;
			}
		}
		return canAccept;
	}

	@Override
	public void handle(SessionRequest request) {
		// Set on every call, so every reply carries the contact domain as its origin.
		domain = "cn.gardario.contact";
		// While the session holds the dialog, recognizer events are ignored and the back key
		// resets. Other key commands fall through to the checks below, which match neither domain,
		// so nothing is sent. Any other foreign domain gets the pending prompt repeated.
		if (consumed) {
			if (!accepts(request)) {
				if ("DOMAIN_RECOGNIZER".equals(request.domain)) {
					return;
				}
				if ("DOMAIN_KEY".equals(request.domain)) {
					// Assumes every DOMAIN_KEY request is a KeyPressedEvent.
					KeyPressedEvent k = (KeyPressedEvent) request;
					String c = k.getCommand();
					if ("back".equals(c)) {
						reset();
						return;
					}
				} else {
					onResponse(buildChoiceSession().toString(), domain, sessionId);
					return;
				}
			} else if (!"cn.gardario.contact".equals(request.domain)
					&& !"DOMAIN_LOCAL".equals(request.domain)) {

				// An accepted domain that is neither contact nor local, such as UNKNOWN, repeats
				// the prompt while a choice is pending.
				if (("MUTIPLE_CONTACTS").equals(state)) {

					onResponse(buildChoiceSession().toString(), domain, sessionId);
					return;
				}
			}
		}
		// The event's sessionId carries the operation code: CONTACT_SEARCH starts a lookup, and
		// any other code is treated as a contact-added notice that ends the session.
		if ("cn.gardario.contact".equals(request.domain)) {
			ContactEvent ce;
			captureContext(request);
			ce = (ContactEvent) request;
			sessionId = ce.sessionId;
			LogUtil.i(TAG, "code:" + request.sessionId);
			if ("CONTACT_SEARCH".equals(request.sessionId)) {
				// With both name and number, the number is shown under the given name without a
				// search. A name alone is searched, and a number alone is looked up.
				if (null != ce.contactName && !ce.contactName.equals("")) {
					if (null != ce.number && !ce.number.equals("")) {
						sendNumberContact(ce.number, ce.contactName);
					} else {
						searchContactsByName(ce.contactName);
					}
				} else if (null != ce.number && !ce.number.equals("")) {
					sendNumberContact(ce.number, null);
				} else {
					// 语义中名字和号码都为空时
					askForContactName();
				}
			} else {
				sendContactAdded(ce);
				reset();
			}
			return;
		}

		if ("DOMAIN_LOCAL".equals(request.domain)) {
			ChoiceEvent choiceEvent = (ChoiceEvent) request;
			if (handleMultipleChoice(choiceEvent)) {
				return;
			}

			switch (choiceEvent.getType()) {
			case 1:// 如果是语音
				if (("MUTIPLE_CONTACTS").equals(state)) {
					showContactPrompt();
					break;
				}
				if ("INPUT_CONTACT".equals(state)){
					handleSpokenName(choiceEvent.getSpokenName());
				}
				break;
			case 2:// 选择某一项
				// The typed text is passed to the base session before the index is read.
				setInputText(choiceEvent.getInputText());
				LogUtil.i(TAG, "contact .." + state);
				// While a card is shown, a 1-based index narrows it to one number. For example,
				// with two phones, index 2 shows phones.get(1) and resets; an index out of range
				// sends nothing and keeps the session.
				if ("CONTACT_SHOW".equals(state)) {
					LogUtil.i(TAG, "---contact_show select----");
					int selected = Integer.valueOf(choiceEvent.getIndex());
					if ((phones != null) && selected > 0 && selected <= phones.size()) {
						PhoneNumberInfo info = (PhoneNumberInfo) phones.get(selected - 1);
						ArrayList list = new ArrayList();
						list.add(info);
						BaseOutMode bse = new BaseOutMode();
						bse.domain = "SESSION_END";
						this.state = "CONTACT_SHOW";
						bse.type = this.state;
						bse.originType = domain;
						bse.originCode = sessionId;
						bse.data = buildContactListResponse(contactId, list, this.contactName, this.photoId);
						onResponse(bse.toString(), domain, sessionId);
						reset();
					}
					break;
				}
				handleContactChoice(choiceEvent);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Confirms an added contact by appending its name to the added-contact answer and echoing its
	 * number and name; the caller resets afterwards.
	 */
	private void sendContactAdded(ContactEvent ce) {
		BaseOutMode bse = new BaseOutMode();
		bse.domain = "SESSION_END";
		bse.type = "CONTACT_ADD";
		bse.originType = domain;
		bse.originCode = sessionId;
		JSONObject data = new JSONObject();
		String answer = PreferenceKeys.ANSWER_CONTACT_ADDED + ce.contactName;
		putIfPresent(data, "answer", answer);
		JSONObject result = new JSONObject();
		putIfPresent(result, "number", ce.number);
		putIfPresent(result, "name", ce.contactName);
		putSafe(data, "result", result);
		bse.data = data;
		onResponse(bse.toString(), domain, sessionId);
	}
	
	/**
	 * Must be set before handle receives a search or a spoken name, since both call the provider
	 * without a null check.
	 */
	public void setContactProvider(ContactProvider provider) {
		contactProvider = provider;
	}

	/**
	 * Must be set before a name matches siteNames, because tryOpenWebsite calls the searcher
	 * without a null check.
	 */
	public void setAppSearcher(SearchProvider searcher) {
		appSearcher = searcher;
	}

}
