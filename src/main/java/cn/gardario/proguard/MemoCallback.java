/*
 * Forwards state changes to the owning DataModelCenter under the key "MEMO": activate goes to
 * markUpdateDone, and deactivate goes to markInitDone.
 */
package cn.gardario.proguard;

import cn.gardario.vui.service.StateListener;

final class MemoCallback implements StateListener {
    final DataModelCenter owner;

    MemoCallback(DataModelCenter owner) {
        this.owner = owner;
    }

    @Override // cn.gardario.vui.service.StateListener
    public void activate() {
        this.owner.markUpdateDone("MEMO");
    }

    @Override // cn.gardario.vui.service.StateListener
    public void deactivate() {
        this.owner.markInitDone("MEMO");
    }
}
