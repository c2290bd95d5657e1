/*
 * Background reload for the CUSTOM contact type: fills fresh sync collections from the app
 * database, publishes them as the model's live fields and rebuilds the pinyin matcher, without
 * saving back to the database.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

class LoadAllRunnable implements Runnable {
    final ContactDataModel owner;

    LoadAllRunnable(ContactDataModel contactdatamodel) {
        super();
        owner = contactdatamodel;
    }

    public void run() {
        // The loaders append, so they start on new collections; the published ones stay as they
        // are for readers until these replace them.
        owner.syncContacts = new ArrayList();
        owner.syncIndexMap = new HashMap();
        owner.syncCount = 0;
        owner.syncPhoneNumberMap = new HashMap();
        // contactsWithoutPhone is one shared list, so it is cleared in place rather than replaced.
        owner.contactsWithoutPhone.clear();
        long l = System.currentTimeMillis();
        LogUtil.i("ContactDataModel", (new StringBuilder()).append("--start to load all db--").append(l).toString());
        owner.loadCustomContacts();
        owner.loadCustomPhoneNumbers();
        long l1 = System.currentTimeMillis();
        LogUtil.i("ContactDataModel", (new StringBuilder()).append("--end to load all db--").append(l1 - l).toString());
        // These writes take the place of saveSyncData's first steps; no DatabaseTask is queued
        // afterwards.
        owner.contacts = owner.syncContacts;
        owner.contactIndexMap = owner.syncIndexMap;
        owner.contactCount = owner.syncCount;
        owner.phoneNumberMap = owner.syncPhoneNumberMap;
        owner.buildPinyinMatcher();
        LogUtil.d("ContactDataModel", (new StringBuilder()).append("SyncRunnable mContacts.size()=").append(owner.contacts.size()).append(",mContacts_Syc.size()").append(owner.syncContacts.size()).toString());
    }
}
