package cn.gardario.vui.modes;

import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;

/**
 * A contact: display name with its pinyin, nicknames and phone numbers.
 */
public class ContactInfo {
	/** Phone types a contact's numbers are grouped by, with their names; the last is the rest. */
	public static final int[] mTypes = {Phone.TYPE_MOBILE, Phone.TYPE_HOME, Phone.TYPE_WORK,
			Phone.TYPE_FAX_WORK, Phone.TYPE_PAGER, Phone.TYPE_OTHER};
	public static final String[] mTypesTag = {"手机", "住宅", "单位", "传真", "寻呼", "其他"};

	private int id;
	private long contactId;
	private int contactType;
	private String displayName;
	private String quanpin;
	private int photoId;
	private int hasPhoneNumber;
	private ArrayList nickName;
	private ArrayList phones = new ArrayList();

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getContactId() {
		return contactId;
	}

	public void setContactId(long contactId) {
		this.contactId = contactId;
	}

	public int getContactType() {
		return contactType;
	}

	public void setContactType(int contactType) {
		this.contactType = contactType;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getQuanpin() {
		return quanpin;
	}

	public void setQuanpin(String quanpin) {
		this.quanpin = quanpin;
	}

	public int getPhotoId() {
		return photoId;
	}

	public void setPhotoId(int photoId) {
		this.photoId = photoId;
	}

	public int hasPhoneNumber() {
		return hasPhoneNumber;
	}

	public void setHasPhoneNumber(int hasPhoneNumber) {
		this.hasPhoneNumber = hasPhoneNumber;
	}

	public ArrayList getNickName() {
		return nickName;
	}

	public void setNickNameList(ArrayList nickName) {
		this.nickName = nickName;
	}

	public ArrayList getPhones() {
		return phones;
	}

	public void addPhone(PhoneNumberInfo phone) {
		phones.add(phone);
	}

	/** Drops the numbers, which a search fills in anew. */
	public void cleanPhone() {
		phones.clear();
	}
}
