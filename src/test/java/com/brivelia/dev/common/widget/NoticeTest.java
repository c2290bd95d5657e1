package com.brivelia.dev.common.widget;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;

import com.brivelia.sport.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notices: the toast, the animated notice pop and the digital clock. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void toastShowsTheTextAndGoesAfterItsTime() throws Exception {
        NoticeToast.makeText(activity, "已预约", 300).show();
        ToastDialog toast = (ToastDialog) NoticeToast.toastRef.get();
        assertTrue(toast.isShowing());
        assertEquals("已预约", toast.getTextView().getText().toString());
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(toast.isShowing());
    }

    @Test
    public void noticePopAnimatesItsTextInAndDismisses() throws Exception {
        Host host = new Host();
        NoticePop pop = new NoticePop(activity);
        pop.setNoticeFlag(NoticePop.FLAG_UPDATE_DOWN);
        pop.setNoticeMessage("42%");
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.LEFT, 30, 30);
        host.run(3000);
        // round, ring, text background and then the text, one step after another
        assertEquals("发现新版本", pop.mTxtNotice1.getText().toString());
        assertTrue(pop.mTxtNotice2.isShown());
        assertEquals("42%", pop.mTxtNotice2.getText().toString());
        pop.dismissPop();
        host.run(2000);
        assertFalse(pop.isShowing());
    }

    @Test
    public void clockShowsTheTimeAndTicks() throws Exception {
        VstDigitalClock clock = new VstDigitalClock(activity);
        activity.setContentView(clock);
        shadowOf(Looper.getMainLooper()).idle();
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
        assertEquals(hhmm.format(new Date(System.currentTimeMillis())), clock.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(hhmm.format(new Date(System.currentTimeMillis())), clock.getText().toString());
    }
}
