/*
 * Forwards state changes to the owning DataModelCenter under the key "WEATHER": activate goes to
 * markUpdateDone, and deactivate goes to markInitDone.
 */
package cn.gardario.proguard;

import cn.gardario.vui.service.StateListener;

final class WeatherCallback implements StateListener {
    final DataModelCenter owner;

    WeatherCallback(DataModelCenter owner) {
        this.owner = owner;
    }

    @Override // cn.gardario.vui.service.StateListener
    public void activate() {
        this.owner.markUpdateDone("WEATHER");
    }

    @Override // cn.gardario.vui.service.StateListener
    public void deactivate() {
        this.owner.markInitDone("WEATHER");
    }
}
