// Stand-in for leanback's Row (obfuscated "be"): a row of the browse list.
package android.support.v17.leanback.widget;

public class be {
}
