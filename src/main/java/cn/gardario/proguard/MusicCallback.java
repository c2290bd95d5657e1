/*
 * Forwards state changes to the owning DataModelCenter under the key "MUSIC": activate goes to
 * markUpdateDone, and deactivate goes to markInitDone.
 */
package cn.gardario.proguard;

import cn.gardario.vui.service.StateListener;

final class MusicCallback implements StateListener {
    final DataModelCenter owner;

    MusicCallback(DataModelCenter owner) {
        this.owner = owner;
    }

    @Override // cn.gardario.vui.service.StateListener
    public void activate() {
        this.owner.markUpdateDone("MUSIC");
    }

    @Override // cn.gardario.vui.service.StateListener
    public void deactivate() {
        this.owner.markInitDone("MUSIC");
    }
}
