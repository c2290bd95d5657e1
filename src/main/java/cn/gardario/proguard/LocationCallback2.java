/*
 * Forwards state changes to the owning DataModelCenter under the key "LOCATION": activate goes to
 * markUpdateDone, and deactivate goes to markInitDone.
 */
package cn.gardario.proguard;

import cn.gardario.vui.service.StateListener;

final class LocationCallback2 implements StateListener {
    final DataModelCenter owner;

    LocationCallback2(DataModelCenter owner) {
        this.owner = owner;
    }

    @Override // cn.gardario.vui.service.StateListener
    public void activate() {
        this.owner.markUpdateDone("LOCATION");
    }

    @Override // cn.gardario.vui.service.StateListener
    public void deactivate() {
        this.owner.markInitDone("LOCATION");
    }
}
