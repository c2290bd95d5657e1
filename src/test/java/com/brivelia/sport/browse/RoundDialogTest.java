package com.brivelia.sport.browse;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brivelia.sport.R;
import com.brivelia.sport.browse.bean.MenuBaseBean;
import com.brivelia.sport.browse.bean.SecondMenuBean;
import com.brivelia.sport.browse.views.EnlargeTextView;
import com.brivelia.sport.browse.views.OnItemChangeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The round picker's grid and its rule: only rounds whose value is "true" can be chosen. */
@RunWith(RobolectricTestRunner.class)
public class RoundDialogTest {

    final List<Integer> chosen = new ArrayList<Integer>();

    static int rounds(View row) {
        int n = 0;
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            n += ((ViewGroup) row).getChildAt(i) instanceof EnlargeTextView ? 1 : 0;
        }
        return n;
    }

    void key(RoundDialog dialog, int code) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void roundsGoEightToARowAndOnlyPlayedOnesCanBeChosen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MenuBaseBean> list = new ArrayList<MenuBaseBean>();
        for (int i = 1; i <= 10; i++) {
            MenuBaseBean round = new MenuBaseBean();
            round.setTitle("R" + i);
            round.setValue(i <= 6 ? "true" : "false");
            list.add(round);
        }
        SecondMenuBean menu = new SecondMenuBean();
        menu.setGroups(list);
        RoundDialog dialog = new RoundDialog(activity, R.style.round_dialog, new OnItemChangeListener() {
            @Override
            public void onItemChanged(int position, View view, boolean selected) {
                chosen.add(position);
            }
        }, menu);
        // built on the latest played round
        assertEquals(Arrays.asList(5), chosen);
        ViewGroup rows = (ViewGroup) dialog.findViewById(R.id.dialog_container);
        assertEquals(8, rounds(rows.getChildAt(0)));
        assertEquals(2, rounds(rows.getChildAt(1)));

        dialog.show();
        key(dialog, KeyEvent.KEYCODE_DPAD_DOWN);
        key(dialog, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(Arrays.asList(5), chosen);
        key(dialog, KeyEvent.KEYCODE_DPAD_UP);
        key(dialog, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(dialog, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(Arrays.asList(5, 1), chosen);
    }

    @Test
    public void aMatchWithoutRoundsTakesKeys() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundDialog dialog = new RoundDialog(activity, R.style.round_dialog, null, new SecondMenuBean());
        dialog.show();
        key(dialog, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(dialog, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(0, ((ViewGroup) dialog.findViewById(R.id.dialog_container)).getChildCount());
    }
}
