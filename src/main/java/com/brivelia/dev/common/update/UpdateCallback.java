/*
 * UpgradeReceiver hands the broadcast extras to this callback when their auto flag is false.
 */
package com.brivelia.dev.common.update;

import android.os.Bundle;

public interface UpdateCallback {
    void onUpdate(Bundle bundle);
}
