package com.lordera.qichechaoren.testing;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host: boots the app in Robolectric as Android would (the manifest's
 * application, then its launcher activity) with the stand-in server, then reads commands on
 * standard input: open, tap, swipe, type, back, wait, screen, shot, quit (see README).
 */
@RunWith(RobolectricTestRunner.class)
// a package that isn't installed is refused, as Android does (the splash screen checks for emulator packages)
@org.robolectric.annotation.GetInstallerPackageNameMode(org.robolectric.annotation.GetInstallerPackageNameMode.Mode.REALISTIC)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartShell {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(Request.method(StartShell.class, "run"));
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        TestServer.ensure();
        // Android creates the manifest's content providers when the process starts; Robolectric leaves that to the host
        android.content.pm.ProviderInfo[] providers = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
        for (android.content.pm.ProviderInfo provider : providers == null ? new android.content.pm.ProviderInfo[0] : providers) {
            @SuppressWarnings("unchecked")
            Class<? extends android.content.ContentProvider> cls = (Class<? extends android.content.ContentProvider>) Class.forName(provider.name);
            Robolectric.buildContentProvider(cls).create(provider);
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        start(launch);
        settle(500);
        screen();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        System.out.print("> ");
        System.out.flush();
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "open": {
                        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), w[1]);
                        if (w.length > 2) {
                            for (String kv : w[2].split("\\s+")) {
                                int eq = kv.indexOf('=');
                                intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
                            }
                        }
                        start(intent);
                        break;
                    }
                    case "tap":
                        tap(view(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1));
                        break;
                    case "swipe":
                        swipe(view(w[1]));
                        break;
                    case "type":
                        ((TextView) view(w[1])).setText(w.length > 2 ? w[2] : "");
                        break;
                    case "back":
                        current().onBackPressed();
                        break;
                    case "wait":
                        settle(w.length > 1 ? Integer.parseInt(w[1]) : 1000);
                        break;
                    case "screen":
                        break;
                    case "shot":
                        shot(w.length > 1 ? w[1] : "screen.png");
                        break;
                    case "quit":
                        return;
                    case "":
                        break;
                    default:
                        System.out.println("commands: open <Activity class> [key=value ...] | tap <id> [n] | swipe <id> | type <id> <text> | back | wait [ms] | screen | shot [file.png] | quit");
                }
                settle(300);
                if (!w[0].equals("shot") && !w[0].isEmpty()) {
                    screen();
                }
            } catch (Exception | Error e) {
                System.out.println("! " + e);
            }
            System.out.print("> ");
            System.out.flush();
        }
    }

    private void start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (singleTask(intent)) {
            // as Android does: an open singleTask screen comes back with the intent, the screens above it close
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass() == cls) {
                    boolean covered = i < stack.size() - 1;
                    while (stack.size() > i + 1) {
                        stack.remove(stack.size() - 1).pause().stop().destroy();
                    }
                    ActivityController<? extends Activity> open = stack.get(i);
                    open.newIntent(intent);
                    if (covered) {
                        open.restart().resume();
                    }
                    return;
                }
            }
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        try {
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (RuntimeException e) {
            if (below != null) {
                below.resume(); // the new screen failed: the one beneath stays in front
            }
            throw e;
        }
        if (below != null) {
            below.stop();
        }
    }

    private static boolean singleTask(Intent intent) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                    == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Runs the main looper for the given time in small steps, letting server answers arrive, and starts what was started. */
    private void settle(int millis) throws Exception {
        for (int t = 0; t <= millis; t += 50) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(5);
            List<Intent> started = new ArrayList<>();
            Intent newest;
            while ((newest = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                started.add(0, newest); // Robolectric hands back the newest first
            }
            for (Intent next : started) {
                if (next.getComponent() == null) {
                    System.out.println("(intent for another app: " + next + ")");
                    continue;
                }
                start(next);
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    stack.remove(i).pause().stop().destroy();
                    if (!stack.isEmpty() && i == stack.size()) {
                        stack.get(stack.size() - 1).restart().resume();
                    }
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a finger from the right edge of the view to its left edge, as a person turns a page. */
    private static void swipe(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, v.getWidth() * (0.9f - 0.1f * i), y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 180, MotionEvent.ACTION_UP, v.getWidth() * 0.1f, y, 0));
    }

    private Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * The root views of the shown windows (the front activity's, dialogs', popups'), topmost last; the windows of the
     * activities underneath are hidden.
     */
    @SuppressWarnings("unchecked")
    private List<View> windows() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> below = new ArrayList<>();
            for (int i = 0; i < stack.size() - 1; i++) {
                below.add(stack.get(i).get().getWindow().getDecorView());
            }
            List<View> out = new ArrayList<>();
            for (View v : (List<View>) views.get(global)) {
                if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE && !below.contains(v)) {
                    out.add(v);
                }
            }
            return out;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private View view(String idName) {
        return view(idName, 1);
    }

    /** The n-th shown view with that id (rows of a list repeat their ids), topmost window first. */
    private View view(String idName, int n) {
        Activity a = current();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        List<View> found = new ArrayList<>();
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0 && id != 0; i--) {
            collect(roots.get(i), id, found);
        }
        if (found.size() < n) {
            throw new IllegalArgumentException("no view " + idName + (n > 1 ? " " + n : "") + " on " + a.getClass().getSimpleName());
        }
        return found.get(n - 1);
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    /** Clicks the view, or the list row or clickable parent that a finger on it would reach. */
    private static void tap(View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) {
            target = (View) target.getParent();
        }
        if (!target.isClickable() && target.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            (target.isClickable() ? target : v).performClick();
        }
    }

    private void screen() {
        if (stack.isEmpty()) {
            System.out.println("== (no activity)");
            return;
        }
        Activity a = current();
        System.out.println("== " + a.getClass().getName());
        for (View root : windows()) {
            if (root != a.getWindow().getDecorView()) {
                System.out.println(" -- window " + root.getClass().getSimpleName());
            }
            print(root, a);
        }
    }

    private void print(View v, Activity a) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = v.getId() > 0 ? idName(a, v.getId()) : null;
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            if (text.length() > 0 || hint != null || name != null) {
                System.out.println("  [" + (name == null ? "-" : name) + "] " + v.getClass().getSimpleName() + ": "
                        + text + (text.length() == 0 && hint != null ? "(hint: " + hint + ")" : ""));
            }
        } else if (name != null && v.isClickable()) {
            System.out.println("  [" + name + "] " + v.getClass().getSimpleName());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), a);
            }
        }
    }

    private static String idName(Activity a, int id) {
        try {
            return a.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void shot(String file) throws Exception {
        List<View> roots = windows();
        View root = roots.isEmpty() ? current().getWindow().getDecorView() : roots.get(roots.size() - 1);
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
