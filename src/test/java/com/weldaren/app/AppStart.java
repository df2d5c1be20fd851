package com.weldaren.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: runs the app as a phone would, with Android hosted by Robolectric. Robolectric
 * creates the manifest's Application (Common); this launches the manifest's launcher activity, then
 * plays the part of Android's activity manager: each activity the app starts is created and brought
 * to the front, finished ones are destroyed. Every screen that comes to the front is printed and
 * drawn to target/screens/NN-Name.png. The backend stand-in runs in the same process on a free
 * port and the app is pointed at it with the backend.url setting.
 *
 * Optional user steps: -Dsteps=FILE, one per line:
 *   tap ID | type ID TEXT | back | wait SECONDS | item ID POSITION (click a list row) | # comment
 *   notification [ACTION] (tap the newest notification in the tray, or its action with that title)
 *   broadcast ACTION (a system broadcast, such as android.intent.action.USER_PRESENT on unlocking)
 *   allow (the user allows what the system's permission dialog last asked for)
 * (an id of the framework, such as an alert dialog's buttons, is written android:button1)
 * Run: mvn -q test -Dtest=AppStart [-Dsteps=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        AppRunner runner = new AppRunner();
        runner.launch();
        runner.waitFor(3);
        String steps = System.getProperty("steps", "");
        List<String> lines = steps.isEmpty() ? Collections.emptyList() : Files.readAllLines(Paths.get(steps));
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            runner.step(line);
        }
        runner.stop();
    }

    /** Turns the app's System.exit during a user step into an exception the runner handles. */
    static final class ProcessEnd extends SecurityManager {
        static volatile boolean watching;

        static final class Ended extends SecurityException {
        }

        @SuppressWarnings("removal")
        static synchronized void install() {
            if (!(System.getSecurityManager() instanceof ProcessEnd)) {
                System.setSecurityManager(new ProcessEnd());
            }
        }

        @Override
        public void checkExit(int status) {
            if (watching) {
                throw new Ended();
            }
        }

        @Override
        public void checkPermission(java.security.Permission permission) {
        }
    }

    /**
     * Hands the libraries' https calls to Firebase's Installations and Remote Config hosts to their
     * stand-in (stubs/backend/RemoteConfigServer, on the backend stand-in's port); https to every
     * other host goes on through the JDK's own handler, and so stays offline. A proxy can't do
     * this (https through a proxy is a CONNECT tunnel); the factory is set once a process.
     */
    static final class FirebaseHosts extends java.net.URLStreamHandler {
        static final List<String> HOSTS = java.util.Arrays.asList("firebaseinstallations.googleapis.com", "firebaseremoteconfig.googleapis.com");
        private final java.net.URL jdkHttps;

        private FirebaseHosts() throws java.net.MalformedURLException {
            // Made before the factory is set, so it keeps the JDK's https handler for other hosts
            jdkHttps = new java.net.URL("https://offline.invalid/");
        }

        static synchronized void install() {
            if (System.getProperty("firebase.hosts") == null) {
                try {
                    FirebaseHosts handler = new FirebaseHosts();
                    java.net.URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? handler : null);
                } catch (java.net.MalformedURLException e) {
                    throw new IllegalStateException(e);
                }
                System.setProperty("firebase.hosts", "stand-in");
            }
        }

        @Override
        protected java.net.URLConnection openConnection(java.net.URL url) throws java.io.IOException {
            if (HOSTS.contains(url.getHost())) {
                return new java.net.URL(System.getProperty("backend.url") + url.getFile().substring(1)).openConnection();
            }
            return new java.net.URL(jdkHttps, url.toExternalForm()).openConnection();
        }
    }

    /** The activity stack and the user's hands. Tests use it too. */
    public static class AppRunner {
        public final Application app = RuntimeEnvironment.getApplication();
        public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        private int shot;
        private String shown = "";
        private int notified;

        public AppRunner() {
            // No network here but this machine: calls to any other host (Firebase's services but
            // Installations and Remote Config, the remote GIFs) go to a closed local port and fail
            // at once, as offline.
            java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
                @Override
                public List<java.net.Proxy> select(java.net.URI uri) {
                    return "127.0.0.1".equals(uri.getHost()) ? Collections.singletonList(java.net.Proxy.NO_PROXY)
                            : Collections.singletonList(new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1", 9)));
                }

                @Override
                public void connectFailed(java.net.URI uri, java.net.SocketAddress address, java.io.IOException e) {
                }
            });
            StubBackend.start();
            FirebaseHosts.install();
            ProcessEnd.install();
            // Android runs the manifest's androidx.startup provider, whose initializer attaches
            // ProcessLifecycleOwner (Common's onStart/onStop, the ten-minute lock's foreground
            // check) to the application; Robolectric installs no content providers, so it is
            // attached here, to each test's application.
            androidx.lifecycle.ProcessLifecycleOwner.Companion.init$lifecycle_process_release(app);
            // The push token Play services would have issued to this phone
            com.google.firebase.messaging.PlayServicesToken.issue(app, StubBackend.TOKEN);
        }

        public void launch() {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            open(launch);
            settle();
        }

        public Activity top() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
        }

        /** Runs the main looper and the app's background work until the app is quiet. */
        public void settle() {
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                boolean changed = follow();
                if (!changed) {
                    sleep(25);
                    shadowOf(Looper.getMainLooper()).idle();
                    if (!follow() && i > 4) {
                        break;
                    }
                }
            }
            show();
        }

        /** Lets time pass, on the app's clock and the real one (network calls). */
        public void waitFor(double seconds) {
            long steps = Math.max(1, Math.round(seconds * 10));
            for (long i = 0; i < steps; i++) {
                sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                follow();
            }
            settle();
        }

        public void step(String line) {
            try {
                ProcessEnd.watching = true;
                act(line);
            } catch (ProcessEnd.Ended ended) {
                // Android starts the process again for the activity the app started before it
                // ended itself; here the same process goes on with that activity.
                System.out.println("(the app ended its process; Android starts it again)");
                settle();
                shot("after " + line);
            } finally {
                ProcessEnd.watching = false;
            }
        }

        private void act(String line) {
            String[] w = line.split("\\s+", 3);
            switch (w[0]) {
                case "tap":
                    view(w[1]).performClick();
                    break;
                case "type": {
                    View v = view(w[1]);
                    ((TextView) v).setText(w.length > 2 ? w[2] : "");
                    break;
                }
                case "item": {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view(w[1]);
                    int position = Integer.parseInt(w[2]);
                    list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
                    break;
                }
                case "back":
                    top().onBackPressed();
                    break;
                case "notification": {
                    StatusBarNotification[] tray = app.getSystemService(NotificationManager.class).getActiveNotifications();
                    Notification newest = tray[tray.length - 1].getNotification();
                    PendingIntent target = newest.contentIntent;
                    for (Notification.Action action : newest.actions == null ? new Notification.Action[0] : newest.actions) {
                        if (w.length > 1 && line.substring(line.indexOf(' ') + 1).equals(action.title.toString())) {
                            target = action.actionIntent;
                        }
                    }
                    try {
                        target.send();
                    } catch (PendingIntent.CanceledException e) {
                        throw new IllegalStateException(e);
                    }
                    break;
                }
                case "allow": {
                    org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
                    shadowOf(app).grantPermissions(asked.requestedPermissions);
                    top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
                    break;
                }
                case "broadcast":
                    app.sendBroadcast(new Intent(w[1]));
                    break;
                case "wait":
                    waitFor(Double.parseDouble(w[1]));
                    return;
                default:
                    throw new IllegalArgumentException("unknown step: " + line);
            }
            settle();
            shot("after " + line);
        }

        /** A view of the front screen (or of a dialog on it) by its id name. */
        public View view(String idName) {
            // "android:button1" names a framework id (an alert dialog's buttons).
            String[] name = idName.contains(":") ? idName.split(":", 2) : new String[] {app.getPackageName(), idName};
            int id = app.getResources().getIdentifier(name[1], "id", name[0]);
            if (id == 0) {
                throw new IllegalArgumentException("no id " + idName);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.findViewById(id);
            }
            // Where an id stands more than once (a page of the pager, a dialog drawn over the screen),
            // the last one shown is the one in front.
            View v = last(top().getWindow().getDecorView(), id, null);
            if (v == null) {
                v = top().findViewById(id);
            }
            if (v == null) {
                throw new IllegalArgumentException("no view " + idName + " on " + top().getClass().getSimpleName());
            }
            return v;
        }

        private static View last(View view, int id, View found) {
            if (view.getId() == id && view.isShown()) {
                found = view;
            }
            if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    found = last(group.getChildAt(i), id, found);
                }
            }
            return found;
        }

        public String text(String idName) {
            View v = view(idName);
            return v instanceof EditText || v instanceof TextView ? ((TextView) v).getText().toString() : "";
        }

        private boolean follow() {
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                changed |= open(next);
            }
            while (!stack.isEmpty() && top().isFinishing()) {
                ActivityController<? extends Activity> gone = stack.remove(stack.size() - 1);
                gone.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
                changed = true;
            }
            return changed;
        }

        private boolean open(Intent intent) {
            ComponentName component = intent.getComponent();
            if (component == null) {
                component = intent.resolveActivity(app.getPackageManager());
            }
            if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                System.out.println("(outside the app) " + intent);
                return false;
            }
            Class<? extends Activity> type;
            try {
                type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            if ((intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)) != 0) {
                boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
                while (!stack.isEmpty() && (clearTask || !type.isInstance(top()))) {
                    stack.remove(stack.size() - 1).pause().stop().destroy();
                }
                if (!stack.isEmpty()) {
                    stack.remove(stack.size() - 1).pause().stop().destroy();
                }
            }
            if (!stack.isEmpty() && !top().isFinishing()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
            return true;
        }

        private void show() {
            StatusBarNotification[] tray = app.getSystemService(NotificationManager.class).getActiveNotifications();
            for (int i = notified; i < tray.length; i++) {
                Notification posted = tray[i].getNotification();
                System.out.println("Notification: " + posted.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " - " + posted.extras.getCharSequence(Notification.EXTRA_TEXT));
                // Android hands it to the app's notification listener, given notification access
                Intent bind = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName());
                for (android.content.pm.ResolveInfo listener : app.getPackageManager().queryIntentServices(bind, 0)) {
                    try {
                        Class<? extends NotificationListenerService> type = Class.forName(listener.serviceInfo.name).asSubclass(NotificationListenerService.class);
                        Robolectric.setupService(type).onNotificationPosted(tray[i]);
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            notified = tray.length;
            Activity top = top();
            String name = top == null ? "(none)" : top.getClass().getSimpleName();
            if (!name.equals(shown)) {
                shown = name;
                System.out.println("Screen: " + name);
                shot("");
            }
        }

        /** Draws the front screen, and a dialog over it, to target/screens. */
        public void shot(String why) {
            Activity top = top();
            if (top == null) {
                return;
            }
            View root = top.getWindow().getDecorView();
            Dialog dialog = ShadowDialog.getLatestDialog();
            String base = String.format("target/screens/%02d-%s", ++shot, top.getClass().getSimpleName());
            write(root, base + ".png");
            if (dialog != null && dialog.isShowing()) {
                write(dialog.getWindow().getDecorView(), base + "-dialog.png");
            }
        }

        private static void write(View root, String path) {
            int w = root.getWidth() > 0 ? root.getWidth() : 480;
            int h = root.getHeight() > 0 ? root.getHeight() : 800;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            new File(path).getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        public void stop() {
            while (!stack.isEmpty()) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
            }
            // A moment passes after the last screen closes: ProcessLifecycleOwner sends its delayed
            // ON_STOP (the app is in the background), so the next start is a return to the front
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        private static void sleep(long ms) {
            try {
                Thread.sleep(ms);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
