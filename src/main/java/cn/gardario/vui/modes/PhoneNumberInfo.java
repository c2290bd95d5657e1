package cn.gardario.vui.modes;

/**
 * One phone number of a contact, with its clean digits and place of issue.
 */
public class PhoneNumberInfo {
	private long contactId;
	private int contactType;
	private String number;
	private String rawNumber;
	private int type;
	private String label;
	private int primaryValue;
	private int superPrimaryValue;
	private String attribution;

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

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getRawNumber() {
		return rawNumber;
	}

	public void setRawNumber(String rawNumber) {
		this.rawNumber = rawNumber;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getPrimaryValue() {
		return primaryValue;
	}

	public void setPrimaryValue(int primaryValue) {
		this.primaryValue = primaryValue;
	}

	public int getSuperPrimaryValue() {
		return superPrimaryValue;
	}

	public void setSuperPrimaryValue(int superPrimaryValue) {
		this.superPrimaryValue = superPrimaryValue;
	}

	public String getAttribution() {
		return attribution;
	}

	public void setAttribution(String attribution) {
		this.attribution = attribution;
	}
}
