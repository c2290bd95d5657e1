/*
 * Main screen activity that inflates its layout, answers true for every key event passed to
 * interceptKeyEvent, and reports that the screen saver may not be shown.
 */
package com.brivelia.sport;

import android.os.Bundle;
import android.view.KeyEvent;

import com.brivelia.common.module.BaseActivity;

public class MainActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sport_activity_main);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean interceptKeyEvent(KeyEvent event) {
        return true;
    }

    @Override
    public boolean canShowScreenSaver(){
        return  false;
    }

}
