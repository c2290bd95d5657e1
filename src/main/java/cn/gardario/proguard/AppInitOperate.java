/*
 * Init-wizard operation that performs AppDataModel's first full app load by calling initApps.
 */
package cn.gardario.proguard;

import cn.gardario.common.wizard.IInitWizardOperate;

final class AppInitOperate implements IInitWizardOperate {
	final AppDataModel owner;

	AppInitOperate(AppDataModel appdatamodel) {
		owner = appdatamodel;
	}

	@Override
	public void initialization() {
		owner.initApps();
	}
}
