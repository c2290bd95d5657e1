/*
 * Told by ReserveConfirmListener whether its attempt to add a reservation succeeded.
 */
package com.brivelia.sport.browse.reserve;

public interface ReserveResultCallback {
    
    void onResult(boolean success);
}
