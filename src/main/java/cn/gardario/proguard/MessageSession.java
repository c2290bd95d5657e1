/*
 * Runs a multi-turn dialog for composing and sending a text message, driven by SessionRequest
 * events whose domain string picks the branch in handle. The current step is kept in currentType.
 * The flow goes from finding the recipient (by number, by name, or by asking for input) through
 * picking from several contacts or several numbers, then to collecting message text, and ends on
 * confirm or cancel. Recipient fields, the contact list and the message text are kept between
 * calls so later events can act on them. Every reply is a BaseOutMode whose JSON data is built
 * here and passed to onResponse. setContactOperate must be called before lookups can find
 * contacts.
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

public class MessageSession extends BaseSession {
	
	/**
	 * Recipient fields are filled while the recipient is resolved, and are read later by
	 * buildConfirmReply and buildSmsOkReply.
	 */
	private String name;
	/**
	 * Holds String.valueOf of the contact's photo id, not an image.
	 */
	private String photo;
	private String number;
	private String contactId;
	/**
	 * Raw list of PhoneNumberInfo for the chosen contact; in MUTIPLE_NUMBERS, handleLocalInput
	 * picks from it by position.
	 */
	private ArrayList phones;
	
	/**
	 * Assigned only at the start of handle, so it is null before the first call and
	 * "cn.gardario.sms" after it. Replies use it as originType and as onResponse's domain.
	 */
	private String domain;
	/**
	 * Taken from the latest sms request and stamped on replies as originCode.
	 */
	private String sessionId;
	/**
	 * Message text. An sms request, hand input or contact detail replaces it; accumulateContent
	 * appends to it with a comma.
	 */
	private String content;
	
	/**
	 * Dialog state. The values assigned here are INPUT_CONTACT, MUTIPLE_CONTACTS, MUTIPLE_NUMBERS
	 * and INPUT_FREETEXT_SMS; handle and needsPrompt branch on them.
	 */
	public String currentType;
	private final int initialIndex = 0;
	/**
	 * Converts the user's 1-based choice to a list position, e.g. choice 2 maps to get(1).
	 */
	private final int unitIndex =1;
	
	/**
	 * accepts() matches against these domains. MAYBE_SEARCH, DOMAIN_KEY and DOMAIN_RECOGNIZER are
	 * not listed, so while consumed is set those requests take the not-accepted branch in handle.
	 */
	private static final String[] domains =new String[]{
		"cn.gardario.sms",
		"DOMAIN_LOCAL",
		"DOMAIN_HAND_INPUT_CONTENT",
		"UNKNOWN",
		"cn.gardario.contact"
	};
	
	/**
	 * While this is null, each lookup is skipped and logged. contacts then keeps whatever list it
	 * held before.
	 */
	private ContactProvider contactOperate;
	/**
	 * Result of the last name search. A later MUTIPLE_CONTACTS index choice reads it, so no other
	 * search may run between the list reply and the choice.
	 */
	private ArrayList contacts;

	public MessageSession(){
	
	}	
	
	@Override
	public void handle(SessionRequest putMode){
		LogUtil.i("MessageSession","putMode :"+putMode.domain);
		
		// Set on every call before any reply is built, because every reply reads it.
		domain = "cn.gardario.sms";
		// consumed comes from BaseSession; only then are foreign or out-of-state requests filtered
		// out before the dispatch below.
		if(consumed){
			boolean local = "DOMAIN_LOCAL".equals(putMode.domain);
			if(!accepts(putMode)){
				// Recognizer events are dropped silently. Other unlisted domains except DOMAIN_KEY
				// get the re-prompt from buildTalkReply. A DOMAIN_KEY event resets only on the
				// "back" command.
				if("DOMAIN_RECOGNIZER".equals(putMode.domain))
					return;
				else if (! "DOMAIN_KEY".equals(putMode.domain)) {
					onResponse(buildTalkReply().toString(), domain, sessionId);
					return;
				} else {//back
					// Casting is safe only if every DOMAIN_KEY request is a BackEvent.
					String command = ((BackEvent)putMode).getCommand();
					if("back".equals(command)){
						reset();
					}
					return;
				}
			}else if(!("cn.gardario.sms".equals(putMode.domain)||local)){
				if("MUTIPLE_CONTACTS".equals(currentType)||"MUTIPLE_NUMBERS".equals(currentType)){//可以规范error code
					onResponse(buildTalkReply().toString(), domain, sessionId);
					return;
				}
			}
		}
				
		if("cn.gardario.sms".equals(putMode.domain)){//may have no command text
			captureContext(putMode);
			
			// Relies on every request with the sms domain being an SmsRequest.
			SmsRequest sms = (SmsRequest) putMode;
			sessionId = sms.sessionId;
			
			// The request's sessionId doubles as an action key. SMS_ACTION continues below,
			// READ_ACTION ends the session, and any other value returns after sessionId and
			// context were already stored.
			if(PreferenceKeys.SMS_ACTION.equals(putMode.sessionId)){

			}else if(PreferenceKeys.READ_ACTION.equals(putMode.sessionId)){
				sendReadComplete();
				reset();
				return;
			}else
				return;
			
			// Empty strings count as absent. A number wins over a name, and with neither the user
			// is asked for a contact.
			if(sms.number!=null&&!sms.number.equals("")){//send message with number
				if(sms.content!=null&&!sms.content.equals("")){//photo and name must be known first
					handleSmsSend(sms);
				}else{
					sendNumberMessage(sms.number,sms.name);
				}
			}else if(sms.name!=null&&!sms.name.equals("")){//send message with name
				if(sms.content!=null&&!sms.content.equals("")){
					handleSmsByContact(sms);
				}else
					sendNameMessage(sms.name);
			}else{
				sendContactInput();
			}
			
		}else if("DOMAIN_LOCAL".equals(putMode.domain)){
			LocalInputEvent inputEvent = (LocalInputEvent)putMode;
			// needsPrompt can itself send a cancel reply and reset for a selection state; it
			// returns false in that case.
			boolean needPrompt = needsPrompt(inputEvent);
			System.out.println("current type: "+currentType +"  "+needPrompt );
			if(needPrompt){
				BaseOutMode out = new BaseOutMode();
				out.domain = "SESSION_SHOW";
				out.type = "TALK_SHOW";
				out.originType = domain;
				out.originCode = sessionId;
				JSONObject obj = new JSONObject();
				String prompt = null;
				// For any state other than these four, prompt stays null.
				if("INPUT_FREETEXT_SMS".equals(currentType)){
					prompt = PreferenceKeys.FREETEXT_PROMPT;
				}else if("MUTIPLE_NUMBERS".equals(currentType)){
					prompt = PreferenceKeys.SELECT_NUMBER_PROMPT;
				}else if("MUTIPLE_CONTACTS".equals(currentType)){
					prompt = PreferenceKeys.SELECT_CONTACT_PROMPT;
				}else if("INPUT_CONTACT".equals(currentType)){
					prompt = PreferenceKeys.CONTACT_INPUT_PROMPT;
				}
				putIfPresent(obj, "answer", prompt);
				out.data = obj;
				onResponse(out.toString(),domain,sessionId);
			}
			else{
				// Event types: 0 is a confirm command, 1 is text input, 2 is an index choice.
				// Other types do nothing here.
				int type = inputEvent.getType();
				switch (type) {
				case 0://confirm
					if("INPUT_FREETEXT_SMS".equals(currentType)){
						BaseOutMode out = new BaseOutMode();
						out.domain = "SESSION_END";
						out.originType = domain;
						out.originCode = sessionId;
						// getCommand must be non-null. A command other than ok, send or cancel
						// sends nothing and keeps the state.
						if(inputEvent.getCommand().equals("ok")||inputEvent.getCommand().equals("send")){

							out.type = "SMS_OK";
							out.data = buildSmsOkReply();
							onResponse(out.toString(),domain,sessionId);
							reset();
						}else if(inputEvent.getCommand().equals("cancel")){

							out.type = "TALK_SHOW";
							JSONObject obj = new JSONObject();
							putIfPresent(obj, "answer", PreferenceKeys.CANCEL_PROMPT);
							out.data = obj;
							onResponse(out.toString(),domain,sessionId);
							reset();
						}
					}else if("MUTIPLE_CONTACTS".equals(currentType)){
						sendContentPrompt();
					}else if("MUTIPLE_NUMBERS".equals(currentType)){
						sendContentPromptAgain();
					}
					break;
				case 1://text input
					System.out.println("mCurrentType: "+currentType);
					if("INPUT_FREETEXT_SMS".equals(currentType)||"INPUT_CONTACT".equals(currentType)){
						String text = DataTool.delChar(inputEvent.getInput());
						if("INPUT_CONTACT".equals(currentType)){
							// isNumeric returns true for an empty string, so text that delChar
							// empties is treated as a number.
							if(isNumeric(text))
								sendNumberMessage(text,null);
							else
								sendNameMessage(text);
						}else{
							accumulateContent(text);
						}
					}
					break;
				case 2://index

					handleLocalInput(inputEvent);

					break;

				default:
					break;
				}
			}
			
		}else if("MAYBE_SEARCH".equals(putMode.domain)||"UNKNOWN".equals(putMode.domain)){
			String text = null;
			if("UNKNOWN".equals(putMode.domain))
				text = ((ChatRequest)putMode).getText();
			else
				text = ((MaybeSearchMessage)putMode).getText();
			if("INPUT_FREETEXT_SMS".equals(currentType)||"INPUT_CONTACT".equals(currentType)){
				if("INPUT_CONTACT".equals(currentType)){
					text = DataTool.delChar(text);
					if(isNumeric(text))
						sendNumberMessage(text,null);
					else
						sendNameMessage(text);
				}else
					accumulateContent(text);
			}
		}else if("DOMAIN_HAND_INPUT_CONTENT".equals(putMode.domain)){
			// Hand input replaces content instead of appending, and moves straight to the confirm
			// step.
			currentType = "INPUT_FREETEXT_SMS";
			HandInputEvent handInput = (HandInputEvent)putMode;
			content = handInput.getText();
			sendFreeTextReply(handInput.getText());
		}else if("cn.gardario.contact".equals(putMode.domain)){
			ContactMode contactMode = (ContactMode) putMode;
			String name = contactMode.getName();
			String detail = contactMode.getDetail();
			String contactName = contactMode.getContactName();

			StringBuffer sb = new StringBuffer();
			// With detail, content becomes the name and detail, e.g. name "A" and detail "X" give
			// "姓名:A\nX". replyContactDetails may then overwrite it.
			if(detail != null){
				sb.append("姓名:").append(name).append("\n").append(detail);
				content = sb.toString();
				LogUtil.e("MessageSession", " transfer data :"+content );
			}
			if(contactName!=null && !"".equals(contactName)){
				// The detail lookup searches by name, while the recipient search uses contactName.
				// A false result means contacts were found, so recipient resolution continues.
				if(!replyContactDetails(name))
					sendNameMessage(contactName);
			}else{
				sendContactInput();
			}
		}
		
	}
	
	@Override
	public String getDomain(){
		return domain;
	}
	
	@Override
	public boolean accepts(SessionRequest putMode){
		// Linear match over domains. putMode.domain must be non-null, since equals is called on
		// it.
		boolean accepts = false;
		for(String domain:domains){
			if(putMode.domain.equals(domain)){
				accepts = true;
				break;
			}
		}
		
		return accepts;
	}
	
	/**
	 * has message with number and content
	 */
	private void handleSmsSend(SmsRequest sms) {
		
		// Moves directly to the confirm step. The lookup by number only fills name and photo;
		// contactId keeps its earlier value.
		BaseOutMode out = new BaseOutMode();
		out.domain = "SESSION_SHOW";
		out.originType = domain;
		out.originCode = sessionId;
		currentType = "INPUT_FREETEXT_SMS";
		out.type = currentType;

		number = sms.number;
		content = sms.content;
		
		ContactInfo curContactInfo = null;
		if(contactOperate != null){		
			curContactInfo = contactOperate.getContact(number);
		}else{
			SessionUtils.logNullArgument(MessageSession.class.getSimpleName(), "IContactOperate");
		}
		
		if(curContactInfo != null){
			name=curContactInfo.getDisplayName();
			photo =String.valueOf(curContactInfo.getPhotoId());
		}

		// buildConfirmReply reads the fields set above, so they must be assigned before this call.
		out.data = buildConfirmReply(content);

		System.out.print("sendMsgWithNumberAndContent : ");

		onResponse(out.toString(),domain,sessionId);
		
	}
	
	/**
	 * has message with name and content
	 */
	private void handleSmsByContact(SmsRequest sms) {
		
		BaseOutMode out = new BaseOutMode();
		out.domain = "SESSION_SHOW";
		out.originType = domain;
		out.originCode = sessionId;

		// content is stored before the search, so it survives into the later selection and confirm
		// steps.
		content = sms.content;
		
		if(contactOperate != null){		
			contacts = contactOperate.search(sms.name);
		}else{
			SessionUtils.logNullArgument(MessageSession.class.getSimpleName(), "IContactOperate");
		}
		
		if(contacts!=null){
			// More than one match leads to a contact choice, exactly one goes on to its numbers,
			// and none ends the session. Only the no-match branch marks the reply SESSION_END; the
			// other failure replies stay SESSION_SHOW but still reset.
			if(contacts.size()>1){
				currentType = "MUTIPLE_CONTACTS";
				out.type = currentType;
				out.data = buildContactListReply(contacts,content);
				onResponse(out.toString(),domain,sessionId);
			}else if(contacts.size()==1){
				ContactInfo contactInfo = (ContactInfo)contacts.get(initialIndex);
				name=contactInfo.getDisplayName();
				photo =String.valueOf(contactInfo.getPhotoId());
				phones = contactInfo.getPhones();
				contactId=String.valueOf(contactInfo.getId());
				// One number goes straight to confirm, several ask for a number choice, and none
				// replies with error code 1 (no number).
				if(phones!=null){
					if(phones.size()>1){
						currentType = "MUTIPLE_NUMBERS";
						out.type = currentType;
						out.data = buildMultiNumberReply(phones,name,photo,content,contactId);
						onResponse(out.toString(),domain,sessionId);
					}else if(phones.size()==1){
						currentType = "INPUT_FREETEXT_SMS";
						out.type = currentType;
						number = ((PhoneNumberInfo)phones.get(initialIndex)).getNumber();
						out.data = buildConfirmReply(content);
						onResponse(out.toString(),domain,sessionId);
					}else if(phones.size()==0){
						out.type = "TALK_SHOW";
						out.data = buildNotFoundReply(1, sms.name, null);
						onResponse(out.toString(),domain,sessionId);
						reset();
					}
				}else{
					out.type = "TALK_SHOW";
					out.data = buildNotFoundReply(0, sms.name, null);
					onResponse(out.toString(),domain,sessionId);
					reset();
				}
			}else if(contacts.size()==0){
				out.domain = "SESSION_END";
				out.type = "TALK_SHOW";
				out.data = buildNotFoundReply(0, sms.name, null);
				onResponse(out.toString(),domain,sessionId);
				reset();
			}
		}else{
			out.type = "TALK_SHOW";
			out.data = buildNotFoundReply(0, sms.name, null);
			onResponse(out.toString(),domain,sessionId);
			reset();
		}
	}
	
	private void sendTalkEnd(BaseOutMode out,int errorCode,String searchName){
		
		// Overwrites type, data, domain and origin fields on the given object, so whatever the
		// caller set on them earlier does not reach the reply.
		out.type = "TALK_SHOW";
		out.data = buildNotFoundReply(errorCode, searchName, null);
		out.domain = "SESSION_END";
		out.originType = domain;
		out.originCode = sessionId;
		onResponse(out.toString(),domain,sessionId);
	}
	
	private void sendNumberMessage(String number,String name){
		
		BaseOutMode out = new BaseOutMode();
		out.domain = "SESSION_SHOW";
		out.originType = domain;
		out.originCode = sessionId;
		currentType = "INPUT_FREETEXT_SMS";
		out.type = currentType;
		
		// Stores the number first; when name is given, photo and contactId keep their previous
		// values. Without a name, a lookup by number fills name, photo and id if a contact
		// matches.
		this.number = number;

		if(name==null||"".equals(name)){
			ContactInfo curContactInfo = null;
			if(contactOperate != null){		
				curContactInfo = contactOperate.getContact(number);
			}else{
				SessionUtils.logNullArgument(MessageSession.class.getSimpleName(), "IContactOperate");
			}
			
			if(curContactInfo != null){
				this.name=curContactInfo.getDisplayName();
				photo =String.valueOf(curContactInfo.getPhotoId());
				contactId = String.valueOf(curContactInfo.getId());
			}
			
		}else{
			this.name = name;
		}

		// Passes null, but the reply still shows the content field, which may hold text from an
		// earlier step.
		out.data = buildConfirmReply(null);

		System.out.print("sendMsgWithNumber : ");

		onResponse(out.toString(),domain,sessionId);
	}
	
	private void handleLocalInput(LocalInputEvent inputEvent){
		// In MUTIPLE_CONTACTS the index chooses from contacts and leads to the number step; in
		// MUTIPLE_NUMBERS it chooses the number and leads to confirm. Freetext state appends event
		// content instead.
		if("MUTIPLE_CONTACTS".equals(currentType)){
			BaseOutMode out = new BaseOutMode();
			out.domain = "SESSION_SHOW";
			out.originType = domain;
			out.originCode = sessionId;
			JSONObject dataJson = null;
			// The index text must be a decimal integer, or Integer.valueOf throws
			// NumberFormatException.
			int num = Integer.valueOf(inputEvent.getIndexText());

			// Accepts 1..contacts.size(); for 3 contacts, choice 3 gives get(2) and choice 4
			// re-prompts without changing state.
			if(num>=unitIndex&&num<=contacts.size()){//contact according to index was found out successfully
				ContactInfo contactInfo = (ContactInfo)contacts.get(num-unitIndex);
				name=contactInfo.getDisplayName();
				photo =String.valueOf(contactInfo.getPhotoId());
				phones = contactInfo.getPhones();
				contactId = String.valueOf(contactInfo.getId());
				if(phones.size()>1){//prompt to select number
					currentType = "MUTIPLE_NUMBERS";
					out.type = currentType;
					dataJson = buildMultiNumberReply(phones,name,photo,null,contactId);
				}else if(phones.size()==1){
					currentType = "INPUT_FREETEXT_SMS";
					out.type = currentType;
					number = ((PhoneNumberInfo)phones.get(0)).getNumber();
					dataJson = buildConfirmReply(null);
				}else{//should not be null
					out.type = "TALK_SHOW";
					// sendTalkEnd replaces the type set above and ends the session, so the method
					// returns before the shared onResponse below.
					sendTalkEnd(out, 1, name);
					reset();
					return;
				}
			}else{//language understanding error
				out.type = "TALK_SHOW";
				dataJson = new JSONObject();
				putIfPresent(dataJson, "answer", PreferenceKeys.SELECT_CONTACT_PROMPT);				
			}
			out.data = dataJson;
			onResponse(out.toString(),domain,sessionId);
		}else if("MUTIPLE_NUMBERS".equals(currentType)){
			BaseOutMode out = new BaseOutMode();
			out.originType = domain;
			out.originCode = sessionId;
			out.type = currentType;

			JSONObject dataJson = null;
			int num = Integer.valueOf(inputEvent.getIndexText());

			// Accepts 1..phones.size(). An out-of-range choice re-prompts and stays in
			// MUTIPLE_NUMBERS.
			if(num>=unitIndex&&num<=phones.size()){//prompt to select number
				currentType = "INPUT_FREETEXT_SMS";
				out.type = currentType;
				number = ((PhoneNumberInfo)phones.get(num-unitIndex)).getNumber();
				dataJson = buildConfirmReply(null);
			}else{//language understanding error
				out.type = "TALK_SHOW";
				dataJson = new JSONObject();
				putIfPresent(dataJson, "answer", PreferenceKeys.SELECT_NUMBER_PROMPT);
			}
			out.domain = "SESSION_SHOW";
			out.data = dataJson;

			onResponse(out.toString(),domain,sessionId);
				
			
		}else if(currentType!=null&&"INPUT_FREETEXT_SMS".equals(currentType)){//freetext input
			String text = inputEvent.getContent();
			if(text!=null){
				accumulateContent(text);
			}
		}
		
	}
	
	protected JSONObject buildContactListReply(ArrayList contacts,String content ){
		// Each candidate lists all its numbers comma-joined, e.g. two numbers "a" and "b" become
		// "a,b".
		JSONArray datas = new JSONArray();
		for(int i = 0;i< contacts.size();i++){
			ContactInfo contactInfo = (ContactInfo)contacts.get(i);
			String name = contactInfo.getDisplayName();
			String id = String.valueOf(contactInfo.getPhotoId());
			String contactId = String.valueOf(contactInfo.getId());
			ArrayList contactPhones = contactInfo.getPhones();
			StringBuilder numberBuilder = new StringBuilder();
			for(int j = 0;j<contactPhones.size();j++){
				String curPhone = ((PhoneNumberInfo)contactPhones.get(j)).getNumber();
				numberBuilder.append(curPhone);
				if(j+1!=contactPhones.size()){
					numberBuilder.append(",");
				}
			}
			String number = numberBuilder.toString();
			
			JSONObject pCandidate = new JSONObject();
			putIfPresent(pCandidate, "id", contactId);
			putIfPresent(pCandidate, "name", name);
			putIfPresent(pCandidate, "pic", id);
			putIfPresent(pCandidate, "number", number);
			// onSelected is built from the zero-based loop index i.
			putIfPresent(pCandidate, "onSelected", PreferenceKeys.selectCommand(i));
			addToArray(datas, pCandidate);
			
		}
		
		JSONObject out = new JSONObject();
		putIfPresent(out, "answer", PreferenceKeys.CONTENT_PROMPT);
		JSONObject out_content = new JSONObject();
		putSafe(out_content, "person", datas);
		putIfPresent(out_content, "content", content);
		// The cancel action is a JSON string that names DOMAIN_LOCAL with confirm "cancel",
		// matching the command handle checks for.
		putIfPresent(out_content, "onCancel", "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"cancel\" , \"message\":\"取消\" }");
		putSafe(out, "result", out_content);
		return out;
	}
	
	private boolean needsPrompt(LocalInputEvent event){
		// Returns true when the event does not fit the state and a prompt should be shown instead.
		boolean needsPrompt = true;
		int type = event.getType();
		// In freetext state, confirm (0) needs no prompt, text (1) falls through to the final
		// check, and any other type is prompted.
		if("INPUT_FREETEXT_SMS".equals(currentType)){
			if(type != 1 && type != 0){
				return needsPrompt;
			}
			if(type == 0){
				return false;
			}
		}
		
		// In choice states, cancel sends the end reply and resets here. Other confirms and index
		// events (2) fall through, and remaining types are prompted.
		if( "MUTIPLE_NUMBERS".equals(currentType)
				|| "MUTIPLE_CONTACTS".equals(currentType)){
			if(type == 0){//confirmation to cancel
				BaseOutMode out = new BaseOutMode();
				out.domain = "SESSION_END";
				out.originCode = sessionId;
				out.originType = domain;
				if(event.getCommand().equals("cancel")){
					out.type = "TALK_SHOW";
					JSONObject obj = new JSONObject();
					putIfPresent(obj, "answer", PreferenceKeys.CANCEL_PROMPT);
					out.data = obj;	
					onResponse(out.toString(),domain,sessionId);
					reset();
					return false;
				}
			}
 			else if(type != 2){//只判断确认和索引
				return needsPrompt;
			}
		}
		
		// INPUT_CONTACT accepts only text input. Every other state falls through to no prompt.
		if(!"INPUT_CONTACT".equals(currentType) || type == 1){
			needsPrompt=false;
		}
		
		return needsPrompt;
	}

	private boolean isNumeric(String input){
		// Character.isDigit also accepts non-ASCII Unicode digits. A string of zero length has no
		// non-digit, so it returns true.
		for(int i=0;i<input.length();i++){
			if(!Character.isDigit(input.charAt(i))){
				return false;
			}
		}
		return true;
	}
	
	private void sendNameMessage(String name){
		System.out.print("sendMsgWithName : ");
	
			BaseOutMode out = new BaseOutMode();
			out.domain = "SESSION_SHOW";
			out.originType = domain;
			out.originCode = sessionId;
			
			// Same resolution as handleSmsByContact without content. setOperation is also told
			// about the choice states.
			if(contactOperate != null){		
				contacts = contactOperate.search(name);
			}else{
				SessionUtils.logNullArgument(MessageSession.class.getSimpleName(), "IContactOperate");
			}
			
			if(contacts!=null){
				if(contacts.size()>1){//以下可以和下面端第一条消息合并
					currentType = "MUTIPLE_CONTACTS";
					setOperation(currentType);
					out.type = currentType;
					out.data = buildContactListReply(contacts,null);	
					onResponse(out.toString(),domain,sessionId);
					
				}else if(contacts.size()==1){//name of contact is found out
					ContactInfo contactInfo = (ContactInfo)contacts.get(initialIndex);
					this.name=contactInfo.getDisplayName();
					photo =String.valueOf(contactInfo.getPhotoId());
					phones = contactInfo.getPhones();//联系人没有号码没考虑
					contactId=String.valueOf(contactInfo.getId());
					// When phones is null, nothing is sent and the state is left as it was.
					if(phones!=null){
						if(phones.size()>1){
							currentType = "MUTIPLE_NUMBERS";
							out.type = currentType;
							setOperation(currentType);
							out.data = buildMultiNumberReply(phones,this.name,photo,null, contactId);
							onResponse(out.toString(),domain,sessionId);
						}else if(phones.size()==1){
								currentType = "INPUT_FREETEXT_SMS";
								out.type = currentType;
								this.number = ((PhoneNumberInfo)phones.get(initialIndex)).getNumber();
								out.data = buildConfirmReply(null);
								onResponse(out.toString(),domain,sessionId);
						}else if(phones.size()==0){
							
							// name here is the searched text passed in, since the parameter
							// shadows the field.
							sendTalkEnd(out,1,name);
							reset();
						}
					}
					
				}else if(contacts.size()==0){
					
					sendTalkEnd(out,0,name);
					reset();
				}
			}else if(contacts == null){
				sendTalkEnd(out,0,name);
				reset();
			}
	}
	
	private void sendContactInput(){
		
		// Puts the session in INPUT_CONTACT, where text input or UNKNOWN text is taken as a number
		// or a name.
		BaseOutMode out = new BaseOutMode();
		out.domain = "SESSION_SHOW";
		out.originType = domain;
		out.originCode = sessionId;
		
		currentType = "INPUT_CONTACT";
		out.type = currentType;

		JSONObject out_data = new JSONObject();
		putIfPresent(out_data, "answer", PreferenceKeys.CONTACT_INPUT_PROMPT);
	
		out.data = out_data;
		onResponse(out.toString(),domain,sessionId);
	}
	
	/**
	 * returns true when no contact was found and the session was ended
	 */
	private boolean replyContactDetails(String contactName){
		ArrayList<ContactInfo> contactInfos = null;
		if(contactOperate != null){		
			contactInfos = contactOperate.search(contactName);
		}else{
			SessionUtils.logNullArgument(MessageSession.class.getSimpleName(), "IContactOperate");
		}

		boolean sessionEnded = false;
		BaseOutMode out = new BaseOutMode();
		out.domain = "SESSION_SHOW";
		out.originType = domain;

		// Found contacts overwrite content with all their names and numbers. E.g. A with one
		// number and B with two give "姓名:A\n号码:1;姓名:B\n号码:2\n号码:3".
		if(contactInfos!=null&&contactInfos.size()>=1){
			StringBuilder sb = new StringBuilder();
			
			for(int i=0;i<contactInfos.size();i++){
				StringBuilder sbd = new StringBuilder();
				ArrayList<PhoneNumberInfo> phones = contactInfos.get(i).getPhones();

				for(int j=0;j<phones.size();j++){
					sbd.append("号码:").append(phones.get(j).getNumber());
					if(j!=phones.size()-1){
						sbd.append("\n");
					}
				}
				
				sb.append("姓名:").append(contactInfos.get(i).getDisplayName()).append("\n").append(sbd.toString());
				if(i!=contactInfos.size()-1){
					sb.append(";");
				}
			}

			content = sb.toString();
		}else{
			// sendTalkEnd sets SESSION_END and originCode itself, so the domain set here is
			// overwritten.
			out.domain = "SESSION_END";
			sendTalkEnd(out, 0, contactName);
			reset();
			sessionEnded = true;
		}
		return sessionEnded;
	
	}
	
	private void sendContentPrompt() {
		
		// Sends a reply with no recipient data, of type INPUT_MSG_CONTENT, with the content
		// prompt.
		BaseOutMode out = new BaseOutMode();
		out.domain = "SESSION_SHOW";
		out.type = "INPUT_MSG_CONTENT";
		out.originType = domain;
		out.originCode = sessionId;

		JSONObject obj = new JSONObject();
		putIfPresent(obj, "answer", PreferenceKeys.CONTENT_PROMPT);
		out.data = obj;

		onResponse(out.toString(), domain, sessionId);
	}
	
	private void sendFreeTextReply(String text){
		// The reply carries the content field, not only the given text, so after accumulation the
		// whole message is shown.
		BaseOutMode out = new BaseOutMode();
		out.originType = domain;
		out.originCode = sessionId;
		out.domain = "SESSION_SHOW";
		out.type = "INPUT_FREETEXT_SMS";
		out.data = buildConfirmReply(text);
		onResponse(out.toString(),domain,sessionId);
	}


	private void accumulateContent(String text) {
		// The first piece replaces null; later pieces are comma-joined, e.g. "hi" then "there"
		// gives "hi,there".
		if(content == null){
			content = text;
		}else{
			StringBuilder sb = new StringBuilder();
			sb.append(content).append(",").append(text);
			content = sb.toString();
		}
		System.out.println("Out put message: " + text);
		sendFreeTextReply(text);
	}

	private JSONObject buildConfirmReply(String content){
		JSONObject data = new JSONObject();
		putIfPresent(data, "answer", PreferenceKeys.CONFIRM_PROMPT);
		// Attribution is derived from the number field, so number must be set before this call.
		String attribution = NumberAttribution.getVendorAndAttribution(number);
		JSONObject result = new JSONObject();
		putIfPresent(result, "id", contactId);
		putIfPresent(result, "name", name);
		putIfPresent(result, "pic", photo);
		// Filled from the content field, not from the parameter.
		putIfPresent(result, "content", this.content);
		putIfPresent(result, "number", number);
		putIfPresent(result, "numberAttribution", attribution);
		// The ok action names DOMAIN_LOCAL with confirm "ok", which handle accepts alongside
		// "send".
		putIfPresent(result, "onOK", "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"ok\" ,\"message\":\"确定\"}");
		putIfPresent(result, "onCancel", "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"cancel\" , \"message\":\"取消\" }");
		putSafe(data, "result", result);
		return data;
		
	}

	private JSONObject buildSmsOkReply(){
		// Collects the final recipient and content for the SMS_OK reply, which is sent before
		// reset.
		String answer = PreferenceKeys.SMS_SENT_PROMPT;
		JSONObject out = new JSONObject();
		putIfPresent(out, "answer", answer);
		JSONObject result = new JSONObject();
		putIfPresent(result, "name", name);
		putIfPresent(result, "pic", photo);
		putIfPresent(result, "number", number);
		putIfPresent(result, "content", content);
		putSafe(out, "result",result);
		return out;
	}
	
	private JSONObject buildNotFoundReply(int errorCode, String data, String data2){
		String answer = "";
		String code = null;
		// Code 0 means no contact matched and code 1 means the contact has no number. Any other
		// code leaves answer empty and code null.
		switch (errorCode) {
		case 0://not found
			answer = "没有找到联系人"+data;
			code = PreferenceKeys.CONTACT_NOT_FOUND;
			break;
		case 1://has no phone
			answer = "没有找到联系人"+data+"的号码";
			code = PreferenceKeys.NUMBER_NOT_FOUND;
			break;
		default:
			break;
		}
		
		JSONObject obj = new JSONObject();
		putIfPresent(obj, "answer", answer);
		putIfPresent(obj, PreferenceKeys.KEY_ERROR_CODE, code);
		return obj;
	}

	private void sendContentPromptAgain() {

		// Differs from sendContentPrompt only in using CONTENT_AGAIN_PROMPT; it is sent on a
		// confirm while a number choice is pending.
		BaseOutMode out = new BaseOutMode();
		out.domain = "SESSION_SHOW";
		out.type = "INPUT_MSG_CONTENT";
		out.originType = domain;
		out.originCode = sessionId;

		JSONObject obj = new JSONObject();
		putIfPresent(obj, "answer", PreferenceKeys.CONTENT_AGAIN_PROMPT);
		out.data = obj;

		onResponse(out.toString(), domain, sessionId);
	}

	private void sendReadComplete() {
		// Ends the session with type SMS_READ after a READ_ACTION request; handle resets right
		// after.
		BaseOutMode out = new BaseOutMode();
		out.domain = "SESSION_END";
		out.type = "SMS_READ";
		out.originType = domain;
		out.originCode = sessionId;

		JSONObject obj = new JSONObject();
		putIfPresent(obj, "answer", PreferenceKeys.READ_DONE_PROMPT);
		out.data = obj;

		onResponse(out.toString(), domain, sessionId);
	}
	
	private JSONObject buildMultiNumberReply(ArrayList phones,String name,String pic,String content, String contactId){
		JSONArray numbers = new JSONArray();
		for(int i = 0;i<phones.size();i++){
			PhoneNumberInfo phoneNumberInfo = (PhoneNumberInfo) phones.get(i);
			String number = phoneNumberInfo.getNumber();
			JSONObject ja = new JSONObject();
			putIfPresent(ja, "number", number);
			putIfPresent(ja, "numberAttribution", NumberAttribution.getVendorAndAttribution(number));
			putIfPresent(ja, "onSelected", PreferenceKeys.selectCommand(i));
			addToArray(numbers, ja);
		}
		// The answer embeds the count, e.g. two numbers give "...的2个号码...".
		String answer = "找到"+name+"的"+phones.size()+"个号码，请选择发送短信的号码";

		JSONObject out = new JSONObject();
		putIfPresent(out, "answer", answer);
		JSONObject result = new JSONObject();
		putIfPresent(result, "id", contactId);
		putIfPresent(result, "name", name);
		putIfPresent(result, "pic", pic);
		putSafe(result, "numbers", numbers);
		putIfPresent(result, "content", content);
		putIfPresent(result, "onCancel", "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"cancel\" , \"message\":\"取消\" }");
		putSafe(out, "result",result);
		return out;
	}

	/**
	 * Asks for a number choice unless the state is contact selection. originType is fixed to the
	 * sms domain rather than taken from domain.
	 */
	private BaseOutMode buildTalkReply(){
		BaseOutMode out = new BaseOutMode();
		out.domain = "SESSION_SHOW";
		out.type = "TALK_SHOW";
		out.originType = "cn.gardario.sms";
		out.originCode = sessionId;
		
		// Defaults to the number prompt for every state except MUTIPLE_CONTACTS.
		String prompt = PreferenceKeys.SELECT_NUMBER_PROMPT;
		if("MUTIPLE_CONTACTS".equals(currentType)){
			prompt = PreferenceKeys.SELECT_CONTACT_PROMPT;
		}
		JSONObject data =  new JSONObject();
		putIfPresent(data, "answer", prompt);
		out.data = data;
		
		return out;
	}

	public void setContactOperate(ContactProvider contactOpt) {
		// Until this is called, every lookup is skipped, so searches by name keep stale or null
		// results.
		this.contactOperate = contactOpt;

	}
	
}
