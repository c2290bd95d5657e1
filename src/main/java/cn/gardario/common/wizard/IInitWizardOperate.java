package cn.gardario.common.wizard;

/**
 * One step run by the InitWizardCenter.
 */
public interface IInitWizardOperate {
	void initialization();
}
