package cn.gardario.vui.modes;

/**
 * An installed app's launcher entry, with the pinyin of its label.
 */
public class AppInfo {
	public String mAppLabel;
	public String mAppLabelPinyin;
	public String mPackageName;
	public String mClassName;

	public AppInfo(String label, String labelPinyin, String packageName, String className) {
		mAppLabel = label;
		mAppLabelPinyin = labelPinyin;
		mPackageName = packageName;
		mClassName = className;
	}
}
