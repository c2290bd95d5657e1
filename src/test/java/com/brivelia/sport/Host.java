package com.brivelia.sport;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.gardario.proguard.DeviceData;
import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app, as a TV would: launches the launcher activity, runs the main
 * looper and the clock while the app's threads work, follows the activities and services that the
 * app starts, fires alarms, sends broadcasts and remote keys, and shows what is on screen.
 */
public class Host {

    final Application app = RuntimeEnvironment.getApplication();
    final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
    final List<Service> services = new ArrayList<Service>();
    final Set<SurfaceHolder> surfaces = new HashSet<SurfaceHolder>();
    public StandInServer server;

    public Host() throws Exception {
        server = StandInServer.start();
        // The system's side of binding. A service whose binder is an interface stub is created when
        // the app first uses it, however it bound; one that hands out its own binder object is
        // created on a binding that asks for it (robolectric.bindRealServices).
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
        for (ServiceInfo s : info.services) {
            Intent intent = new Intent().setClassName(s.packageName, s.name);
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(s.name);
            if (Robolectric.buildService(cls, intent).get().onBind(intent) instanceof IInterface) {
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), new HostBinder(intent));
            }
        }
        // A TV is driven by keys, not touch.
        ((android.app.Instrumentation) Class.forName("androidx.test.platform.app.InstrumentationRegistry")
                .getMethod("getInstrumentation").invoke(null)).setInTouchMode(false);
        // The device's media decoder: every source plays for a minute after 100 ms of preparing.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(60000, 100);
            }
        });
        // The device's network location (-Dlocation=lat,lng), as a TV's network provider gives it.
        String[] at = System.getProperty("location", "").split(",");
        if (at.length == 2) {
            Location here = new Location(LocationManager.NETWORK_PROVIDER);
            here.setLatitude(Double.parseDouble(at[0].trim()));
            here.setLongitude(Double.parseDouble(at[1].trim()));
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        }
        // The device's contacts and songs.
        DeviceData.load("src/test/resources/device.csv");
    }

    /** Launches the activity that the manifest names as launcher. */
    public Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(main);
    }

    /** Creates, starts and resumes the activity that the intent names, above the current one. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        controller.setup();
        return controller.get();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Lets the clock and the main looper run for ms, giving the app's threads real time as well.
     * The clock moves on between tasks, as on a device, so a task that posts itself again ends.
     */
    public void run(long ms) throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long start = SystemClock.uptimeMillis();
        for (long t = 0; t < ms; t += 10) {
            // a task may move the clock itself (a frame does): the step ends when its time is up
            for (int i = 0; i < 100 && !main.isIdle() && SystemClock.uptimeMillis() < start + t + 10; i++) {
                main.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, start + t + 10 - SystemClock.uptimeMillis())));
            if (t % 50 == 0) {
                Thread.sleep(5);
                follow();
            }
        }
        follow();
    }

    /** Starts what the app asked for and drops the activities that finished. */
    void follow() throws Exception {
        Intent intent;
        while ((intent = nextStarted()) != null) {
            ComponentName component = intent.getComponent();
            if (component == null) {
                List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
                if (found.isEmpty()) {
                    System.out.println("[host] no activity here for " + intent);
                    continue;
                }
                intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
            }
            start(intent);
        }
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (service.getComponent() == null) {
                System.out.println("[host] no service here for " + service);
                continue;
            }
            service(service).onStartCommand(service, 0, services.size());
        }
        if (current() != null) {
            createSurfaces(current().getWindow().getDecorView());
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                boolean top = i == stack.size() - 1;
                stack.remove(i);
                c.pause().stop().destroy();
                if (top && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).resume();
                }
            }
        }
    }

    /** The app's service that the intent names, created once. */
    @SuppressWarnings("unchecked")
    Service service(Intent intent) throws Exception {
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        for (Service s : services) {
            if (s.getClass() == cls) {
                return s;
            }
        }
        Service s = Robolectric.buildService((Class<? extends Service>) cls, intent).create().get();
        services.add(s);
        return s;
    }

    /** The binder that the system hands a bound app: it reaches the service's own. */
    class HostBinder extends Binder {
        final Intent intent;

        HostBinder(Intent intent) {
            this.intent = intent;
        }

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            try {
                return service(intent).onBind(intent).queryLocalInterface(descriptor);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The window system's part: a SurfaceView on screen gets its surface. */
    void createSurfaces(View view) {
        if (view instanceof SurfaceView && view.isShown()) {
            SurfaceHolder holder = ((SurfaceView) view).getHolder();
            if (surfaces.add(holder)) {
                for (SurfaceHolder.Callback cb : new ArrayList<SurfaceHolder.Callback>(shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks())) {
                    cb.surfaceCreated(holder);
                    cb.surfaceChanged(holder, 1, view.getWidth(), view.getHeight());
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                createSurfaces(group.getChildAt(i));
            }
        }
    }

    Intent nextStarted() {
        for (ActivityController<? extends Activity> c : stack) {
            Intent i = shadowOf(c.get()).getNextStartedActivity();
            if (i != null) {
                return i;
            }
        }
        return shadowOf(app).getNextStartedActivity();
    }

    /** Presses and releases a remote key, such as DPAD_DOWN, in the window that has the focus. */
    public void key(String name) throws Exception {
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
        long now = SystemClock.uptimeMillis();
        List<View> windows = windows();
        View target = null;
        for (View window : windows) {
            if ((((WindowManager.LayoutParams) window.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                target = window;
            }
        }
        target.getViewRootImpl().windowFocusChanged(true);
        target.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        target.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now + 80, KeyEvent.ACTION_UP, code, 0));
        run(300);
    }

    /** Moves the clock to the next alarm that the app set and fires it. */
    public boolean fireNextAlarm() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        if (next == null) {
            return false;
        }
        long wait = next.getTriggerAtMs() - System.currentTimeMillis();
        if (wait > 0) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(wait));
        }
        alarms.fireAlarm(next);
        run(300);
        return true;
    }

    /**
     * Sends a broadcast to the app: ACTION, or ACTION?key=value&key2=value2 with string extras
     * (URL-encoded, so that a value may hold %2C for a comma).
     */
    public void broadcast(String action) throws Exception {
        String[] parts = action.split("\\?", 2);
        Intent intent = new Intent(parts[0]).setPackage(app.getPackageName());
        if (parts.length > 1) {
            for (String pair : parts[1].split("&")) {
                String[] kv = pair.split("=", 2);
                intent.putExtra(kv[0], kv.length > 1 ? java.net.URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        app.sendBroadcast(intent);
        run(300);
    }

    /** Runs one step: a key name, wait:MS, alarm or broadcast:ACTION. */
    public void step(String step) throws Exception {
        if (step.startsWith("wait:")) {
            run(Long.parseLong(step.substring(5)));
        } else if (step.equals("alarm")) {
            fireNextAlarm();
        } else if (step.startsWith("broadcast:")) {
            broadcast(step.substring(10));
        } else {
            key(step);
        }
    }

    /** The windows on screen, bottom first: the current activity's and the dialogs and popups shown. */
    public List<View> windows() {
        List<View> decors = new ArrayList<View>();
        for (ActivityController<? extends Activity> c : stack) {
            decors.add(c.get().getWindow().getDecorView());
        }
        List<View> shown = new ArrayList<View>();
        shown.add(current().getWindow().getDecorView());
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.isShown() && !shown.contains(window) && !decors.contains(window)) {
                shown.add(window);
            }
        }
        return shown;
    }

    /** The texts shown on screen, in window and view order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<String>();
        for (View window : windows()) {
            collect(window, texts);
        }
        return texts;
    }

    static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the windows on screen, each where its layout puts it, into a PNG file. */
    public File screenshot(File file) throws Exception {
        View decor = current().getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
            Rect at = new Rect();
            Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.LEFT : lp.gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, w, h), window == decor ? 0 : lp.x, window == decor ? 0 : lp.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            window.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
