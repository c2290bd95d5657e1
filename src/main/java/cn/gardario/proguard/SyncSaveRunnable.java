/*
 * Runs saveSyncData on its own thread, started by initContacts after a synchronous load.
 */
package cn.gardario.proguard;

class SyncSaveRunnable implements Runnable {
    final ContactDataModel owner;

    SyncSaveRunnable(ContactDataModel contactdatamodel) {
        super();
        owner = contactdatamodel;
    }

    public void run() {
        owner.saveSyncData();
    }
}
