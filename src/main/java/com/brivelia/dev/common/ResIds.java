/*
 * Collects fixed integer resource identifiers as named constants that other code refers to by
 * name.
 */
package com.brivelia.dev.common;

public final class ResIds {
    public final static int AppTheme = 2131820545;
    public final static int AppBaseTheme = 2131820544;

    public final static int upgradDialog_common = 2131820598;
    public final static int global_text = 2131820595;
    public final static int MicrophoneVoiceDialog = 2131820546;

}
