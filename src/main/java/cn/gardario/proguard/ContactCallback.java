/*
 * Forwards state changes to the owning DataModelCenter under the key "CONTACT": activate goes to
 * markUpdateDone, and deactivate goes to markInitDone.
 */
package cn.gardario.proguard;

import cn.gardario.vui.service.StateListener;

final class ContactCallback implements StateListener {
    final DataModelCenter owner;

    ContactCallback(DataModelCenter owner) {
        this.owner = owner;
    }

    @Override // cn.gardario.vui.service.StateListener
    public void activate() {
        this.owner.markUpdateDone("CONTACT");
    }

    @Override // cn.gardario.vui.service.StateListener
    public void deactivate() {
        this.owner.markInitDone("CONTACT");
    }
}
