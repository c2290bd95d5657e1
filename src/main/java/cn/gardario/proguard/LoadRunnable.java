/*
 * Background reload for the SYSTEM contact type: fills fresh sync collections from the contacts
 * provider. Then, when runSaveAfterLoad is set, as the constructor always does, it calls
 * saveSyncData to publish them, rebuild the matcher and queue the database save.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

class LoadRunnable implements Runnable {
    final ContactDataModel owner;
    private boolean runSaveAfterLoad;

    LoadRunnable(ContactDataModel contactdatamodel) {
        super();
        owner = contactdatamodel;
        runSaveAfterLoad = true;
    }

    public void run() {
        // The loaders append, so they start on new collections; the published ones stay as they
        // are for readers until these replace them.
        owner.syncContacts = new ArrayList();
        owner.syncIndexMap = new HashMap();
        owner.syncCount = 0;
        owner.syncPhoneNumberMap = new HashMap();
        // contactsWithoutPhone is shared and cleared in place, because the loaders add to it.
        owner.contactsWithoutPhone.clear();
        long l = System.currentTimeMillis();
        LogUtil.i("ContactDataModel", (new StringBuilder()).append("--start to load all db--").append(l).toString());
        owner.loadSystemContacts();
        owner.loadSystemPhoneNumbers();
        long l1 = System.currentTimeMillis();
        LogUtil.i("ContactDataModel", (new StringBuilder()).append("--end to load all db--").append(l1 - l).toString());
        owner.onLoadFinished();
        // Before saveSyncData runs, contacts still holds the previous data, so the two logged
        // sizes can differ.
        LogUtil.d("ContactDataModel", (new StringBuilder()).append("SyncRunnable mContacts.size()=").append(owner.contacts.size()).append(",mContacts_Syc.size()").append(owner.syncContacts.size()).toString());
        if(runSaveAfterLoad)
            owner.saveSyncData();
    }
}
