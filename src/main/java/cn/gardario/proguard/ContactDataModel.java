/*
 * Keeps an in-memory copy of contacts and their phone numbers and answers name, phone and pinyin
 * lookups on it; the data comes from the system contacts provider or the app's own database,
 * depending on PreferenceUtil.contactType. Loads fill the sync fields first. Those are then
 * published to the live fields that readers use, a new PinyinMatcher is built, and for the
 * provider source this object is queued as a DatabaseTask whose execute2 writes the live data into
 * the app database. start picks the source and registers a ContentObserver whose changes call
 * stop, which starts a fresh background load. Contacts and numbers are joined by
 * makeKey(contactId, contactType).
 */
package cn.gardario.proguard;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import cn.gardario.common.NumberFormat;
import cn.gardario.common.PinyinConverter;
import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceUtil;
import cn.gardario.vui.data.database.ContactCursorHelper;
import cn.gardario.vui.database.DatabaseOperateCenter;
import cn.gardario.vui.database.DatabaseTask;
import cn.gardario.vui.database.ReadableDatabaseHelper;
import cn.gardario.vui.database.WritableDatabaseHelper;
import cn.gardario.vui.modes.ContactInfo;
import cn.gardario.vui.modes.PhoneNumberInfo;
import cn.gardario.vui.service.ContactProvider;
import cn.gardario.vui.service.MediaService;
import cn.gardario.vui.service.ServiceHandle;
import cn.gardario.vui.service.StateListener;
import cn.gardario.vui.util.MathUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ContactDataModel implements DatabaseTask, MediaService {
	/**
	 * Column order here fixes the cursor indexes read in loadSystemContacts: 0 id, 1 display name,
	 * 2 photo id, 3 has-phone flag.
	 */
	private static final String[] CONTACT_PROJECTION = new String[] {
		Contacts._ID,
		Contacts.DISPLAY_NAME,
		Contacts.PHOTO_ID,
		Contacts.HAS_PHONE_NUMBER
	};
	
	private static final String[] CONTACT_NAME_PROJECTION = new String[] {
		Contacts._ID,
		Contacts.DISPLAY_NAME,
		Contacts.PHOTO_ID
	};
	
	/**
	 * Indexes used by loadSystemPhoneNumbers: 0 contact id, 1 number, 2 type, 3 label, 4 primary,
	 * 5 super primary.
	 */
	private static final String[] PHONE_PROJECTION = new String[] {
		Phone.CONTACT_ID, 
		Phone.NUMBER, 
		Phone.TYPE,
		Phone.LABEL,
		Phone.IS_PRIMARY,
		Phone.IS_SUPER_PRIMARY,
	};
	
	/*数据库相关*/
	private Context context = null;
	/**
	 * Set by start from contactType and watched by registerObserver; release sets both to null.
	 */
	private Uri contactUri;
	private Uri phoneUri;
	
	/*联系人异步加载同步线程*/
	private Thread initThread = null;
	/**
	 * Only one background load runs at a time: syncContacts starts a new thread only when this one
	 * is null or finished.
	 */
	private Thread syncThread = null;

	/*联系人数据库变化监听*/
	private ContentObserver contactObserver = new ContactChangeObserver(this, null);

	/*实现联系人查询接口*/
	private ContactProvider contactProvider = new cn.gardario.proguard.ContactSearcher(this);

	/*相关对象*/
	private DatabaseOperateCenter callback = null;
	private StateListener listener = null;
	
	/*联系人提示的数据结构*/
	ArrayList contacts = new ArrayList();
	/**
	 * Maps makeKey(contactId, contactType) to the contact's position in contacts, so it must be
	 * replaced together with that list.
	 */
	HashMap contactIndexMap = new HashMap();
	/**
	 * Counts only contacts whose has-phone flag is 1, so it can be lower than contacts.size() when
	 * contacts without numbers are included.
	 */
	int contactCount = 0;
	
	/*联系人电话号码*/
	HashMap phoneNumberMap = new HashMap();
	
	/*有用加载同步提示数据结构*/
	ArrayList syncContacts = new ArrayList();
	/**
	 * Load targets: the loaders append here, then saveSyncData or a runnable copies these
	 * references into the live fields above.
	 */
	HashMap syncIndexMap = new HashMap();
	int syncCount = 0;

	/*有效同步电话号码*/
	HashMap syncPhoneNumberMap = new HashMap();
	
	/*拼音匹配*/
	volatile PinyinMatcher pinyinMatcher = null;
	
	/*上次变化时间*/
	long lastChangeTime = 0;


	
	/**
	 * @return 某联系人对应的电话号码列表
	 */
	final ArrayList getPhoneNumbers(long contactId, int contactType) {
		// Returns null when the contact has no numbers; the list returned is the one stored in the
		// map.
		return (ArrayList) phoneNumberMap
				.get(makeKey(contactId, contactType));
	}

	/**
	 * 
	 * @return 已经安照名字进行查询，返回查询到的列表
	 */
	final ArrayList findContactsByName(String name) {
		// Display-name matches and nickname matches are gathered in one pass. If any nickname
		// matches, only those are returned; otherwise the exact display-name matches come back,
		// possibly as an empty list but never null. For the query 'Li', a contact with nickname
		// 'Li' wins over a contact whose display name is exactly 'Li'.
		ArrayList result = new ArrayList();
		ArrayList nickNameList = new ArrayList();

		if (contacts != null && contacts.size() > 0) {
			synchronized (contacts) {
				for (int i = 0; i < contacts.size(); i++) {
					ContactInfo contact = (ContactInfo) contacts.get(i);
					String displayName = contact.getDisplayName();
					ArrayList nickName = contact.getNickName();
					if (displayName.equals(name)) {
						result.add(contact);
					}

					if (nickName != null && nickName.size() > 0) {
						if (nickName.contains(name)){
							nickNameList.add(contact);
						}
					}
				}
			}
		}
		LogUtil.i("ContactDataModel", "-result size-" + result.size()
				+ " -nickNameList-" + nickNameList.size());
		if (nickNameList.size() > 0) {
			return nickNameList;
		} else {
			return result;
		}
	}
	
	private long makeKey(long contactId, int contactType) {
		// contactType fills the last decimal digit, so keys stay distinct while the type is 0 to
		// 9; contact 42 with type 1 gives 421.
		return contactId * 10 + contactType;
	}

	final ContactInfo findContactByPhone(String number) {
		// A null number becomes an empty string. Stored raw numbers then have spaces and hyphens
		// removed, so '138 0013-8000' becomes '13800138000' and must equal the cleaned query
		// exactly.
		String rawNumber = number == null ? "" : NumberFormat
				.getCleanPhoneNumber(number);

		synchronized (phoneNumberMap) {
			// The first matching number ends the search; when several contacts share a number,
			// which one wins depends on HashMap iteration order.
			for (Map.Entry<Long, ArrayList> entry : (Set<Map.Entry<Long, ArrayList>>)phoneNumberMap.entrySet()) {
				Long id = entry.getKey();
				for (int i = 0; i < ((ArrayList) phoneNumberMap.get(id)).size(); i++) {
					PhoneNumberInfo phoneNumber = (PhoneNumberInfo) ((ArrayList) phoneNumberMap.get(id)).get(i);
					String rawNum = phoneNumber.getRawNumber();
					String replaceStr = rawNum.replaceAll("( )*", "").replaceAll("(-)*", "");
					if (replaceStr.equals(rawNumber)) {
						Integer index = (Integer) contactIndexMap.get(makeKey(phoneNumber.getContactId(),phoneNumber.getContactType()));
						// A number whose contact is not in contactIndexMap, such as one left out
						// by the name selection, yields null.
						return index == null ? null : (ContactInfo) contacts.get(index);
					}
				}
			}
		}

		return null;
	}
	
	private void registerObserver() {
		LogUtil.d("ContactDataModel", "registerContactContentObserver");
		ContentResolver resolver = context.getContentResolver();

		// notifyForDescendants is true, so changes below either URI, such as a single contact's
		// row, also reach the observer.
		resolver.registerContentObserver(contactUri, true, contactObserver);
		resolver.registerContentObserver(phoneUri, true, contactObserver);
	}

	private void unregisterObserver() {
		LogUtil.d("ContactDataModel", "unregisterContactContentObserver");
		ContentResolver resolver = context.getContentResolver();

		// One call removes the single observer that was registered on both URIs.
		resolver.unregisterContentObserver(contactObserver);
	}
	
	/**
	 * Builds a new matcher from each contact's display name and nicknames, then publishes it with
	 * one write to the volatile field, so match() sees either the old matcher or a complete one.
	 * With no contacts, the previous matcher stays in place.
	 */
	final void buildPinyinMatcher() {

		LogUtil.d("ContactDataModel", "onDataDone");

		if (contacts != null && contacts.size() > 0) {

			LogUtil.d("ContactDataModel", "init PinyinMatcher data size:"
					+ contacts.size());
			PinyinMatcher matcher = new PinyinMatcher();

			for (int i = 0; i < contacts.size(); i++) {
				ContactInfo contactInfo = (ContactInfo) contacts.get(i);
				String quanpin = contactInfo.getQuanpin();
				// Drops the tone digits 0 to 4 after each run of letters, so 'zhang1san1' becomes
				// 'zhangsan'.
				String splitedPinyin = quanpin == null ? "" : quanpin.replaceAll(
						"([a-zA-Z]+)[0-4]", "$1");
				matcher.add(contactInfo.getDisplayName(),
						splitedPinyin);

				ArrayList nicknameList = contactInfo.getNickName();
				for (int j = 0; nicknameList != null && j < nicknameList.size(); j++) {
					String nickName = (String) nicknameList.get(j);
					String[] pinyinArr = PinyinConverter
							.getNameSpell1(nickName);
					if (pinyinArr != null) {
						String tempResult = pinyinArr[0];
						tempResult = tempResult == null ? "" : tempResult
								.replaceAll("([a-zA-Z]+)[0-4]", "$1");
						matcher.add(nickName, tempResult);
					}
				}
			}
			pinyinMatcher = matcher;
		}

		// Paired with listener.activate() in start: the listener is deactivated after every build
		// attempt, even when contacts is empty.
		if (listener != null) {
			listener.deactivate();
		}
	}
	
	/**
	 * Runs the whole load on the caller's thread and is used by start when the app database holds
	 * no contacts; only the save and the matcher build go to a background thread.
	 */
	private void initContacts() {
		LogUtil.d("ContactDataModel", "initSycContacts");

		loadSystemContacts();
		loadSystemPhoneNumbers();
		onLoadFinished();
		
		// From here the live fields and the sync fields are the same objects, until a load runnable
		// starts the sync fields on new ones.
		contacts = syncContacts;
		contactIndexMap = syncIndexMap;
		contactCount = syncCount;
		phoneNumberMap = syncPhoneNumberMap;
		
		// A still-running init thread means a save is already in progress, so no second one is
		// started.
		if (initThread == null || !initThread.isAlive()) {
			initThread = new Thread(new SyncSaveRunnable(this));
			initThread.setPriority(Thread.MAX_PRIORITY);
			initThread.setName("ContactDataModel_init");
			initThread.start();
		}
	}
	
	/**
	 * Requests made while a load thread is alive are dropped rather than queued, and the running
	 * load may have read the data before the newer change.
	 */
	private void syncContacts() {
		LogUtil.d("ContactDataModel", "SycContacts");

		if (syncThread == null || !syncThread.isAlive()) {
			
			Runnable runnable;
			
			// SYSTEM reloads from the provider and then saves to the app database; CUSTOM reloads
			// from the app database and only publishes, with no save.
			if("SYSTEM".equals(PreferenceUtil.contactType)) {
				runnable = new LoadRunnable(this) ;
			}
			else if("CUSTOM".equals(PreferenceUtil.contactType)){
				runnable = new LoadAllRunnable(this) ;
			}
			else {
				LogUtil.e("ContactDataModel", "Unsupported contact type!");
				return ;
			}
				
			syncThread = new Thread(runnable);
			syncThread.setPriority(Thread.MAX_PRIORITY);
			syncThread.setName("ContactDataModel_SyncContact_" + PreferenceUtil.contactType);
			syncThread.start();
		}
	}
	
	/**
	 * Publishes the sync fields as the live ones, rebuilds the matcher and passes this
	 * DatabaseTask to callback.addTask; without a callback from initialize, nothing is queued.
	 */
	final void saveSyncData() {
		LogUtil.d("ContactDataModel", "SaveDatas");
		
		contacts = syncContacts;
		contactIndexMap = syncIndexMap;
		contactCount = syncCount;
		phoneNumberMap = syncPhoneNumberMap;
		
		buildPinyinMatcher();
		
		if (callback != null) {
			callback.addTask(this);
		} else {
			LogUtil.i("ContactDataModel", "--SaveDatas---" + (callback == null));
		}	
	}
	
	/**
	 * Hook called after the loaders finish and before publishing; it does nothing.
	 */
	final void onLoadFinished() {
	}

	/**
	 * Appends to the sync fields, so the caller must start them empty. Every row gets contactType
	 * 1, matching the phone number keys.
	 */
	final void loadSystemContacts() {
		String sortOrder = null;
		final String selection;
		
		// The has-phone condition is pushed into the query when contacts without numbers are
		// excluded.
		if(PreferenceUtil.includeContactsWithoutPhone())
			selection = Contacts.DISPLAY_NAME + " NOTNULL AND "
					+ Contacts.DISPLAY_NAME + " != '' " ;
		else
			selection = Contacts.DISPLAY_NAME + " NOTNULL AND "
					+ Contacts.DISPLAY_NAME + " != '' AND " + Contacts.HAS_PHONE_NUMBER + "=1";

		final ContentResolver resolver = context.getContentResolver();
		
		Cursor cursor = ContactCursorHelper.query(context, resolver, 
                Contacts.CONTENT_URI, CONTACT_PROJECTION, selection, null,
                sortOrder);
		
		if (cursor != null) {

			if (cursor.getCount() > 0) {

				KeywordExtractor extractor = new KeywordExtractor();

				while (cursor.moveToNext()) {

					String displayName = null;
					long contactId = -1;
					int photoId = -1;
					int hasPhoneNumber = -1;

					ContactInfo contact = new ContactInfo();

					contactId = cursor.getLong(0);
					contact.setContactId(contactId);
					contact.setContactType(1);

					displayName = cursor.getString(1);
					hasPhoneNumber = cursor.getInt(3);
					contact.setDisplayName(displayName);
					
					// Nickname keywords are derived from the display name alone; they feed
					// findContactsByName, collectContactNames and the pinyin matcher.
					ArrayList temp = extractor
							.extractKeywords(new String[]{displayName});
					contact.setNickNameList(temp);
					
					photoId = cursor.getInt(2);
					contact.setPhotoId(photoId);
					contact.setHasPhoneNumber(hasPhoneNumber);
					
					String pinyin[] = PinyinConverter.getNameSpell1(displayName);
					if (pinyin != null) {
						contact.setQuanpin(pinyin[0]);
					}

					StringBuilder nickBuilder = new StringBuilder();
					for (int x = 0; temp != null && x < temp.size(); x++) {
						nickBuilder.append(temp.get(x) + " ");
					}
					
					// The int id is the same makeKey value used as the map key; for contact 42
					// that is 421.
					contact.setId((int)makeKey(contact.getContactId(), contact.getContactType()));
					// With contacts without numbers included, every row is kept, but syncCount
					// counts only those flagged 1: five rows, two of them without numbers, give
					// five contacts and a syncCount of 3.
					if(PreferenceUtil.includeContactsWithoutPhone()) {
						syncContacts.add(contact);
						syncIndexMap.put(makeKey(contact.getContactId(), contact.getContactType()),syncContacts.size() - 1);
						
						if(contact.hasPhoneNumber() == 1)
							syncCount++;
							
					}
					else {
						if(contact.hasPhoneNumber() == 1) {
							syncContacts.add(contact);
							syncIndexMap.put(makeKey(contact.getContactId(),contact.getContactType()), syncContacts.size() - 1);
							syncCount++;
						}
						else{
							// Rows without a number go to contactsWithoutPhone instead of the sync
							// list and index.
							contactsWithoutPhone.add(contact) ;
						}
					}
				}
			}
			cursor.close();
		}
	}
	
	/**
	 * Loads contacts the same way as loadSystemContacts but from the app's own contacts table,
	 * whose column order gives 0 id, 2 display name, 3 photo id and 5 has-phone flag; it appends
	 * to the sync fields in the same way.
	 */
	final void loadCustomContacts() {
		final ReadableDatabaseHelper dbHelper;
		final Cursor cursor;
		
		String selection;

		if(PreferenceUtil.includeContactsWithoutPhone())
			selection = Contacts.DISPLAY_NAME + " NOTNULL AND "
					+ Contacts.DISPLAY_NAME + " != '' " ;
		else
			selection = Contacts.DISPLAY_NAME + " NOTNULL AND "
					+ Contacts.DISPLAY_NAME + " != '' AND " + Contacts.HAS_PHONE_NUMBER + "=1";
		
		dbHelper = new ReadableDatabaseHelper(context);

		cursor = dbHelper.queryContactsWhere(null, selection, null);
		
		if (cursor != null) {

			if (cursor.getCount() > 0) {

				KeywordExtractor extractor = new KeywordExtractor();

				while (cursor.moveToNext()) {

					String displayName = null;
					long contactId = -1;
					int photoId = -1;
					int hasPhoneNumber = -1;

					ContactInfo contact = new ContactInfo();

					contactId = cursor.getInt(0);
					contact.setContactId(contactId);
					contact.setContactType(1);
					
					displayName = cursor.getString(2);
					hasPhoneNumber = cursor.getInt(5);
					contact.setDisplayName(displayName);
					
					ArrayList temp = extractor
							.extractKeywords(new String[]{displayName});
					contact.setNickNameList(temp);
					
					photoId = cursor.getInt(3);
					contact.setPhotoId(photoId);
					contact.setHasPhoneNumber(hasPhoneNumber);

					String pinyin[] = PinyinConverter.getNameSpell1(displayName);
					if (pinyin != null) {
						contact.setQuanpin(pinyin[0]);
					}

					StringBuilder nickBuilder = new StringBuilder();
					for (int x = 0; temp != null && x < temp.size(); x++) {
						nickBuilder.append(temp.get(x) + " ");
					}

					contact.setId((int)makeKey(contact.getContactId(), contact.getContactType()));
					if(PreferenceUtil.includeContactsWithoutPhone()) {
						syncContacts.add(contact);
						syncIndexMap.put(makeKey(contact.getContactId(), contact.getContactType()),syncContacts.size() - 1);
					
						if(contact.hasPhoneNumber() == 1)
							syncCount++;
							
					}
					else{
						if(contact.hasPhoneNumber() == 1) {
							syncContacts.add(contact);
							syncIndexMap.put(makeKey(contact.getContactId(),contact.getContactType()), syncContacts.size() - 1);
							syncCount++;
						}
						else{
							contactsWithoutPhone.add(contact) ;
						}	
					}
					
				}
			}
			cursor.close();
		}
		// The helper is opened for each call and closed here, after the cursor.
		dbHelper.close();
	}
	
	
	
	/**
	 * Reads every phone row with no selection, so numbers are kept even for contacts that the name
	 * or has-phone filter left out; rows for one contact go into one list in cursor order.
	 */
	final void loadSystemPhoneNumbers() {
		
		final ContentResolver cr = context.getContentResolver();

		Cursor cursor = cr.query(Phone.CONTENT_URI, PHONE_PROJECTION, null,
                null, null);

		if (cursor != null) {

			if (cursor.getCount() > 0) {
				
				while (cursor.moveToNext()) {
					PhoneNumberInfo phoneNumber = new PhoneNumberInfo();
					
					phoneNumber.setContactId(cursor.getInt(0));
					phoneNumber.setContactType(1);
					phoneNumber.setLabel(cursor.getString(3));
					
					String number = cursor.getString(1);
					
					phoneNumber.setNumber(number);
					// rawNumber holds the cleaned form that lookups and getPhones return, while
					// number keeps the provider's text.
					phoneNumber.setRawNumber(NumberFormat
							.getCleanPhoneNumber(phoneNumber.getNumber()));
					
					phoneNumber.setType(cursor.getInt(2));
					phoneNumber.setPrimaryValue(cursor.getInt(4));
					phoneNumber.setSuperPrimaryValue(cursor.getInt(5));

					long key = makeKey(phoneNumber.getContactId(),phoneNumber.getContactType());
					// Numbers of one contact share a key and collect in one list; for contact 42
					// that key is 421.
					if (syncPhoneNumberMap.containsKey(key)) {
						((ArrayList) syncPhoneNumberMap.get(key))
								.add(phoneNumber);
					} else {
						ArrayList list = new ArrayList();
						list.add(phoneNumber);
						syncPhoneNumberMap.put(key, list);
					}
				}
			}
			cursor.close();
		}
	}
	
	/**
	 * Groups numbers the same way as loadSystemPhoneNumbers but from the app database's phone
	 * table, read at columns 1 contact id, 3 number, 4 type, 5 label, 6 primary and 7 super
	 * primary.
	 */
	final void loadCustomPhoneNumbers() {

		final ReadableDatabaseHelper dbHelper;
		final Cursor cursor;

		dbHelper = new ReadableDatabaseHelper(context);
		cursor = dbHelper.queryPhone(null, null);
		
		if (cursor != null) {

			if (cursor.getCount() > 0) {
				
				while (cursor.moveToNext()) {
					PhoneNumberInfo phoneNumber = new PhoneNumberInfo();
					
					phoneNumber.setContactId(cursor.getInt(1));
					phoneNumber.setContactType(1);
					phoneNumber.setLabel(cursor.getString(5));
					
					String number = cursor.getString(3);
					
					phoneNumber.setNumber(number);
					phoneNumber.setRawNumber(NumberFormat
							.getCleanPhoneNumber(phoneNumber.getNumber()));
					
					phoneNumber.setType(cursor.getInt(4));
					phoneNumber.setPrimaryValue(cursor.getInt(6));
					phoneNumber.setSuperPrimaryValue(cursor.getInt(7));

					long key = makeKey(phoneNumber.getContactId(),phoneNumber.getContactType());
							
					if (syncPhoneNumberMap.containsKey(key)) {
						((ArrayList) syncPhoneNumberMap.get(key))
								.add(phoneNumber);
					} else {
						ArrayList list = new ArrayList();
						list.add(phoneNumber);
						syncPhoneNumberMap.put(key, list);
					}
				}
			}
			cursor.close();
		}
		dbHelper.close();

	}

	/**
	 * Returns the display names from the live list, each followed by that contact's nicknames,
	 * with duplicates kept; an empty list gives an empty result.
	 */
	private ArrayList collectContactNames() {

		ArrayList words = new ArrayList();

		if (contacts != null && contacts.size() > 0) {
			
			for (int i = 0; i < contacts.size(); i++) {
				ContactInfo contact = (ContactInfo) contacts.get(i);

				words.add(contact.getDisplayName());
				if (contact.getNickName() != null
						&& contact.getNickName().size() > 0) {
					words.addAll(contact.getNickName());
				} else {
					LogUtil.e("ContactDataModel", "---the contact nickname is null---");
				}
			}
		} else {
			LogUtil.e("ContactDataModel", "---mContacts != null---"
					+ (contacts != null) + " size: " + contacts.size());
		}

		return words;
	}
	
	/**
	 * Lookup facade over the outer model's live data; each call reads whatever the last publish
	 * left in place.
	 */
	final private class ContactSearcher {
		
		ContactSearcher() {

		}

		public ArrayList getContacts(String key) {
			return ContactDataModel.this.findContactsByName(key);
		}

		/**
		 * Returns the cleaned raw numbers in stored order, or null when the contact has none.
		 */
		public String[] getPhones(long contact, int type) {
			ArrayList list = ContactDataModel.this.getPhoneNumbers(contact,type);
			if (list == null || list.size() == 0) {
				return null;
			}
			String[] arrayStr = new String[list.size()];
			String temp = null;
			for (int i = 0; i < list.size(); i++) {
				temp = ((PhoneNumberInfo) list.get(i)).getRawNumber();
				arrayStr[i] = temp;
			}
			return arrayStr;
		}

		public String[] getRawPhones(long contact, int type) {
			return getPhones(contact, type);
		}

		public ContactInfo findContactByPhone(String key) {
			return ContactDataModel.this.findContactByPhone(key);
		}

		public ArrayList getContactNames() {
			return ContactDataModel.this.collectContactNames();
		}

		/**
		 * Before the first matcher is built, or for a null key, matches is left untouched.
		 */
		public void match(String key, ArrayList matches) {
			if (pinyinMatcher != null && key != null) {
				pinyinMatcher.match(key, matches);
			}
		}

		public HashMap getPhoneTypes(long contactId, int contactType) {
			HashMap typeMap = new HashMap();

			ArrayList phonenumbers =ContactDataModel.this.getPhoneNumbers(contactId, contactType);
			if (phonenumbers == null || phonenumbers.size() == 0) {
				return null;
			}

			for (int i = 0; i < phonenumbers.size(); i++) {
				int type = ((PhoneNumberInfo) phonenumbers.get(i)).getType();
				if (typeMap.containsKey(type) && type != Phone.TYPE_CUSTOM) {
					int j = 0;

					if (j < 6) {
						if (ContactInfo.mTypes[j] == type) {
							ContactInfo item = new ContactInfo();
							item.setContactId(contactId);
							item.setContactType(contactType);
							item.setDisplayName(ContactInfo.mTypesTag[j]);

							typeMap.put(ContactInfo.mTypes[j], item);
						}
					}
				} else {
					ContactInfo item = new ContactInfo();
					item.setContactId(contactId);
					item.setContactType(contactType);
					item
							.setDisplayName(ContactInfo.mTypesTag[ContactInfo.mTypesTag.length - 1]);

					typeMap.put(ContactInfo.mTypes[ContactInfo.mTypesTag.length - 1], item);
				}
			}
			return typeMap;
		
		}

		/**
		 * Returns null when the contact has no numbers at all, but an empty array when it has
		 * numbers and none of them is of phoneType.
		 */
		public String[] getRawPhones(long contactId, int contactType,
				int phoneType) {
			ArrayList list = ContactDataModel.this.getPhoneNumbers(contactId, contactType);
			if (list == null || list.size() == 0) {
				return null;
			}
			ArrayList result = new ArrayList();
			
			String[] arrayStr = null;
			for (int i = 0; i < list.size(); i++) {
				if (((PhoneNumberInfo) list.get(i)).getType() == phoneType) {
					result.add(((PhoneNumberInfo) list.get(i)).getRawNumber());
				}
			}
			
			arrayStr = new String[result.size()];
			for (int i = 0; i < result.size(); i++) {
				arrayStr[i] = (String) result.get(i);
			}

			return arrayStr;

		}

	}

	
	/**
	 * Must run before start, which needs context for the resolver and the databases; callback
	 * receives this task after each save.
	 */
	@Override
	public void initialize(Context context, DatabaseOperateCenter loader) {
		this.context = context;
		callback = loader;
	}

	/**
	 * Replaces the app database's contacts: the table is cleared outside the transaction, then
	 * every live contact and number is added inside it. endTransaction sits in a finally block, so
	 * an exception still closes the transaction.
	 */
	@Override
	public void execute2(WritableDatabaseHelper dbHelper) {
		LogUtil.i("ContactDataModel", "--saveData-dbHelper-");
		if (dbHelper != null) {
			dbHelper.clearContacts();
			
			dbHelper.beginTransaction();
			try {
				if (contacts != null && contacts.size() > 0) {

					synchronized (contacts) {
						for (int i = 0; i < contacts.size(); i++) {
							dbHelper.addContact((ContactInfo) contacts.get(i));
						}
					}
				}
				
				if (phoneNumberMap != null) {

					synchronized (phoneNumberMap) {
						for (long key : (Set<Long>)phoneNumberMap.keySet()) {
							if (phoneNumberMap.get(key) != null
									&& ((ArrayList) phoneNumberMap.get(key)).size() > 0) {

								if (phoneNumberMap.get(key) != null
										&& ((ArrayList) phoneNumberMap.get(key)).size() > 0) {

									for (int j = 0; j < ((ArrayList) phoneNumberMap
											.get(key)).size(); j++) {

										dbHelper
												.addPhone((PhoneNumberInfo) (((ArrayList) phoneNumberMap
														.get(key)).get(j)));
									}
								}
							}
						}
					}
					
				}
			
			} finally {
				dbHelper.endTransaction();
			}
		}

	}

	@Override
	public void setCallback(StateListener listener) {
		
		this.listener = listener;
	}

	/**
	 * 没有电话号码的联系人
	 */
	ArrayList contactsWithoutPhone = new ArrayList();
	
	/**
	 * Order matters here: the contact type picks the URIs before registerObserver runs, and an
	 * unsupported type returns before registering the observer or activating the listener.
	 */
	@Override
	public void start() {
		LogUtil.d("ContactDataModel", "contact startTime:"
				+ MathUtil.getNowTime());

		PreferenceUtil.load();

		if ("SYSTEM".equals(PreferenceUtil.contactType)) {
			
			contactUri = Contacts.CONTENT_URI;
			phoneUri = Phone.CONTENT_URI;

		} else if ("CUSTOM".equals(PreferenceUtil.contactType)) {

			contactUri = cn.gardario.vui.database.ContactProvider.contactUri;
			phoneUri = cn.gardario.vui.database.ContactProvider.phoneUri;

		} else {
			LogUtil.e("ContactDataModel", "Unsupported contact type!");
			return ;
		}
		registerObserver();

		if (listener != null) {
			listener.activate();
		}
		
		if("SYSTEM".equals(PreferenceUtil.contactType)) {
				
			final ReadableDatabaseHelper dbHelper = new ReadableDatabaseHelper(context) ;
			final Cursor cursor;
				
			LogUtil.i("ContactDataModel", "--start to load app db--"
					+ System.currentTimeMillis());
		
			// The app database is only checked for rows; its contents are not loaded here.
			cursor = dbHelper.queryContacts(!PreferenceUtil.includeContactsWithoutPhone());
		
			// With cached rows, the live list is emptied and reloaded on a background thread, so
			// lookups see no contacts until LoadRunnable publishes. With no cached rows,
			// initContacts loads synchronously.
			if (cursor != null && cursor.getCount() > 0) {
				
				contacts.clear();
				contactCount = 0;
				
				LogUtil.i("ContactDataModel", "service start to sync contact");
				
				syncContacts();
				
			}
			else {
				initContacts();
			}
			
			if(cursor != null)
				cursor.close();
			dbHelper.close();
			
			LogUtil.d("ContactDataModel", "contact endTime:"
				+ MathUtil.getNowTime());
		}
		else if("CUSTOM".equals(PreferenceUtil.contactType))
			syncContacts();
		
	}

	/**
	 * Called by ContactChangeObserver; it does not stop anything and only requests a background
	 * reload through syncContacts.
	 */
	@Override
	public void stop() {
		LogUtil.d("ContactDataModel", "contact update startTime:"
				+ MathUtil.getNowTime());
		syncContacts();

		LogUtil.d("ContactDataModel", "contact update endTime:"
				+ MathUtil.getNowTime());
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public ServiceHandle getSession() {
		return contactProvider;
	}

	@Override
	public ArrayList getItems() {
		return collectContactNames();

	}

	/**
	 * Unregisters and drops the observer and the URIs; the loaded data and any running load thread
	 * are left as they are.
	 */
	@Override
	public void release() {
		LogUtil.d("ContactDataModel", "release");

		unregisterObserver();

		contactObserver = null;

		contactUri = null;
		phoneUri = null;

	}
	
}
