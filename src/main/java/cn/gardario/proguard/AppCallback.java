/*
 * Forwards state changes to the owning DataModelCenter under the key "APP": activate goes to
 * markUpdateDone, and deactivate goes to markInitDone.
 */
package cn.gardario.proguard;

import cn.gardario.vui.service.StateListener;

final class AppCallback implements StateListener {
    final DataModelCenter owner;

    AppCallback(DataModelCenter owner) {
        this.owner = owner;
    }

    @Override // cn.gardario.vui.service.StateListener
    public void activate() {
        this.owner.markUpdateDone("APP");
    }

    @Override // cn.gardario.vui.service.StateListener
    public void deactivate() {
        this.owner.markInitDone("APP");
    }
}
