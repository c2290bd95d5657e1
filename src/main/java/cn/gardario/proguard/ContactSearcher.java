/*
 * Searches contacts by a name key through the data model's pinyin matcher and returns them with
 * phone numbers attached. search first asks for exact pinyin matches and falls back to fuzzy
 * matching only when those yield no contact. Each accepted name is resolved to contacts with
 * findContactsByName. Each contact then gets its numbers from getPhoneNumbers, and each number
 * gets an attribution from NumberAttribution. Lookup by phone number is passed straight to the
 * data model.
 */
package cn.gardario.proguard;

import cn.gardario.common.NumberAttribution;
import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceDefaults;
import cn.gardario.vui.modes.ContactInfo;
import cn.gardario.vui.modes.PhoneNumberInfo;
import cn.gardario.vui.service.ContactProvider;
import cn.gardario.vui.util.MathUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds no state of its own; every query reads the shared ContactDataModel given at construction.
 */
final class ContactSearcher implements ContactProvider {
	final ContactDataModel dataModel;

	ContactSearcher(ContactDataModel contactDataModel) {
		dataModel = contactDataModel;
	}

	@Override
	public ArrayList<ContactInfo> search(String contactKey) {
		LogUtil.i("ContactDataModel", "start searchContactsByName name=" + contactKey + ">>>>>startTime="+MathUtil.getNowTime());
		ArrayList<ContactInfo> infoList = new ArrayList<ContactInfo>();
		// The LinkedHashSet drops a contact found under two matched names while keeping the order
		// of first match.
		Set<ContactInfo> contactSet = new LinkedHashSet<ContactInfo>();
		
		LogUtil.i("ContactDataModel", "--searchContactsByName--"
				+ dataModel.contacts.size() + "  "
				+ (dataModel.pinyinMatcher == null));
		if (dataModel.contacts != null && dataModel.contacts.size() > 0
				&& dataModel.pinyinMatcher != null) {
			List<NameMatch> matchList = dataModel.pinyinMatcher.findWordsMatched(
					contactKey, -1);
			if ( matchList != null
					&& matchList.size() > 0 ) {

				for (int m = 0; m < matchList.size(); m++) {
					NameMatch nameMatch = matchList.get(m);
					// A match counts only if it has a non-empty name and a confidence strictly
					// above the threshold, so a confidence equal to the threshold is skipped.
					if ( nameMatch != null
							&& nameMatch.name.length() > 0
							&& nameMatch.confidence > PreferenceDefaults.confidenceThreshold ) {
						LogUtil.i("ContactDataModel", "拼音匹配到的人名:"
								+ nameMatch.name + "...置信度为:"
								+ nameMatch.confidence);
						ArrayList<ContactInfo> tempList = dataModel.findContactsByName(nameMatch.name);
						if (tempList.size() > 0) {
							contactSet.addAll(tempList);
						}
					}
				}
			}
		}
		if ( contactSet != null
				&& contactSet.size() > 0 ) {
			Iterator<ContactInfo> it = contactSet.iterator();
			while (it.hasNext()) {
				ContactInfo contactInfo = it.next();
				infoList.add(contactInfo);
			}
		}
		
		// Phones are loaded here only for exact results; the else branch loads them itself for
		// fuzzy results.
		if ( infoList != null
				&& infoList.size() > 0 ) {
			//没有模糊匹配
			ArrayList<PhoneNumberInfo> phoneList = new ArrayList<PhoneNumberInfo>();
			for (int i = 0; i < infoList.size(); i++) {
				ContactInfo info = infoList.get(i);
				//加载每个联系人的电话
				phoneList = dataModel.getPhoneNumbers(info
						.getContactId(), info.getContactType());
				// cleanPhone is called on every contact before its numbers are added, including
				// when getPhoneNumbers returns null or an empty list.
				info.cleanPhone();
				if ( phoneList != null
						&& phoneList.size() > 0 ) {
					for (int j = 0; j < phoneList.size(); j++) {
						PhoneNumberInfo phoneNumberInfo = phoneList.get(j);
						// The attribution lookup relies on NumberAttribution having been loaded
						// from attribution.mg in DataModelCenter.start.
						phoneNumberInfo.setAttribution( NumberAttribution
								.getAttributionAndVendor(phoneNumberInfo
										.getNumber()));
						info.addPhone(phoneNumberInfo);
					}
					
				}
			}
		}else {
			// Fuzzy matching runs only when the exact pass gave no contact, and only under the
			// same contacts and matcher checks.
			if (dataModel.contacts != null && dataModel.contacts.size() > 0 && dataModel.pinyinMatcher != null) {
				LogUtil.i("ContactDataModel", "start findWordsFuzzyMatched>>>>>startTime="+MathUtil.getNowTime());
				List<NameMatch> matchList = dataModel.pinyinMatcher.findWordsFuzzyMatched(contactKey);
				LogUtil.i("ContactDataModel", "end findWordsFuzzyMatched>>>>>endTime="+MathUtil.getNowTime());
				if ( matchList != null
						&& matchList.size() > 0 ) {

					for (int m = 0; m < matchList.size(); m++) {
						NameMatch nameMatch = matchList.get(m);
						if ( nameMatch != null
								&& nameMatch.name.length() > 0
								&& nameMatch.confidence > PreferenceDefaults.confidenceThreshold ) {
							LogUtil.i("ContactDataModel", "拼音匹配到的人名:"
									+ nameMatch.name + "...置信度为:"
									+ nameMatch.confidence);
							ArrayList<ContactInfo> tempList = dataModel.findContactsByName(nameMatch.name);
							if (tempList.size() > 0) {
								// Unlike the exact pass, contacts go straight into infoList with
								// no set. A contact found under two fuzzy names therefore appears
								// twice, and its phones are loaded again each time.
								infoList.addAll(tempList);
								for (int i = 0; i < tempList.size(); i++) {
									ContactInfo info = tempList
											.get(i);
									//加载每个联系人的电话
									ArrayList<PhoneNumberInfo> phoneList = dataModel.getPhoneNumbers(info
											.getContactId(), info.getContactType());
									info.cleanPhone();
									for (int s = 0; s < phoneList.size(); s++) {
										PhoneNumberInfo phoneNumberInfo = phoneList.get(s);
										phoneNumberInfo.setAttribution( NumberAttribution
												.getAttributionAndVendor(phoneNumberInfo
														.getNumber()));
										info.addPhone(phoneNumberInfo);
									}
								}
							
							}
						}
					}
				}
			}
		}
		
		LogUtil.i("ContactDataModel", "end searchContactsByName name=" + contactKey + ">>>>>endTime="+MathUtil.getNowTime());
		// Returns an empty list, never null, when neither pass finds a contact.
		return infoList;
	}

	@Override
	public ContactInfo getContact(String phoneNumber) {
		// Reverse lookup is delegated entirely to the data model, and this method sets no
		// attribution.
		return dataModel.findContactByPhone(phoneNumber);
	}

}
