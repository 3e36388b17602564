package com.lordera.qichechaoren.testing;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host: boots the app in Robolectric as Android would (the manifest's
 * application, then its launcher activity) with the stand-in server, then reads commands on
 * standard input: open, tap, swipe, scroll, type, back, wait, screen, shot, quit (see README).
 */
@RunWith(RobolectricTestRunner.class)
// a package that isn't installed is refused, as Android does (the splash screen checks for emulator packages)
@org.robolectric.annotation.GetInstallerPackageNameMode(org.robolectric.annotation.GetInstallerPackageNameMode.Mode.REALISTIC)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartShell {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The activities started for a result, with the start that asked for it. */
    private final java.util.Map<ActivityController<? extends Activity>, ShadowActivity.IntentForResult> requests = new java.util.IdentityHashMap<>();
    private final PrintStream out;
    private Bitmap frame; // what settle draws the shown windows on, as a device draws its frames
    private int toastsSeen; // the toasts printed so far

    public StartShell() {
        this(System.out);
    }

    /** A shell that prints its screens to the given stream (the shell's own test reads them). */
    StartShell(PrintStream out) {
        this.out = out;
        // a device plays any sound the app names; Robolectric's player plays only those it is told of (here: any, a second long)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // frames come as time passes, one each 16 ms, as on a device (Robolectric's own draws them at once, one after the
        // other, so a page with an endless animation, such as the scan page's line, never let the start go on)
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        // a dialog or pop-up window takes its own size at its place (gravity, offset), as on a device: Robolectric's
        // window manager otherwise gives a window of no fixed size the screen's, at its x and y (a bottom sheet at the top)
        System.setProperty("robolectric.windowManager.useRequestedSize", "true");
    }

    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(Request.method(StartShell.class, "run"));
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        do {
            out.print("> ");
            out.flush();
        } while ((line = in.readLine()) != null && command(line));
    }

    /** Starts the server, the manifest's content providers and the launcher activity, and prints the screen. */
    void boot() throws Exception {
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
        start(launch, -1);
        settle(500);
        screen();
    }

    /** Runs one command line and prints the screen after it; false when the line ends the shell. */
    boolean command(String line) {
        String[] w = line.trim().split("\\s+", 3);
        try {
            switch (w[0]) {
                case "open": {
                    Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), w[1]);
                    if (w.length > 2) {
                        for (String kv : w[2].split("\\s+")) {
                            int eq = kv.indexOf('=');
                            putExtra(intent, kv.substring(0, eq), kv.substring(eq + 1));
                        }
                    }
                    start(intent, -1);
                    break;
                }
                case "tap": {
                    // tap <id> [n], or tap "<shown text>" [n]
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("tap\\s+(\"[^\"]*\"|\\S+)(?:\\s+(\\d+))?").matcher(line.trim());
                    if (!m.matches()) {
                        throw new IllegalArgumentException("tap <id> [n] | tap \"<text>\" [n]");
                    }
                    tap(view(m.group(1), m.group(2) == null ? 1 : Integer.parseInt(m.group(2))), m.group(1));
                    break;
                }
                case "swipe":
                    drag(view(w[1]), w[1], 0.9f, 0.5f, 0.1f, 0.5f);
                    break;
                case "scroll": {
                    // scroll <id> [up|down]: up brings what is below, down what went above (at the top, a pull to refresh)
                    boolean down = w.length > 2 && w[2].equals("down");
                    if (w.length > 2 && !down && !w[2].equals("up")) {
                        throw new IllegalArgumentException("scroll <id> [up|down]");
                    }
                    drag(view(w[1]), w[1], 0.5f, down ? 0.1f : 0.9f, 0.5f, down ? 0.9f : 0.1f);
                    break;
                }
                case "type":
                    textBox(view(w[1]), w[1]).setText(w.length > 2 ? w[2] : "");
                    break;
                case "back":
                    back();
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
                    return false;
                case "":
                    break;
                default:
                    out.println("commands: open <Activity class> [key=value ...] | tap <id> [n] | tap \"<text>\" [n] | swipe <id> | scroll <id> [up|down] | type <id> <text> | back | wait [ms] | screen | shot [file.png] | quit");
            }
            settle(300);
            if (!w[0].equals("shot") && !w[0].isEmpty()) {
                screen();
            }
        } catch (Exception | Error e) {
            out.println("! " + e);
        }
        return true;
    }

    private void start(Intent intent, int requestCode) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (singleTask(intent)) {
            // as Android does: an open singleTask screen comes back with the intent, the screens above it close
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass() == cls) {
                    boolean covered = i < stack.size() - 1;
                    while (stack.size() > i + 1) {
                        destroy(stack.remove(stack.size() - 1).pause().stop());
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
        // as on a device, the start (created, shown, its first frame drawn) comes before the answers to what it asked
        // for: the local server can answer within it, and the looper would hand those on before the frame
        int held = Looper.getMainLooper().getQueue().postSyncBarrier();
        try {
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS); // its first frame
            if (requestCode >= 0) {
                requests.put(stack.get(stack.size() - 1), new ShadowActivity.IntentForResult(intent, requestCode));
            }
        } catch (RuntimeException e) {
            if (below != null) {
                below.resume(); // the new screen failed: the one beneath stays in front
            }
            throw e;
        } finally {
            Looper.getMainLooper().getQueue().removeSyncBarrier(held);
        }
        if (below != null) {
            below.stop();
        }
    }

    /** key=value puts a string; key:int, key:long, key:double, key:boolean the typed value; key:<class> a JSON object of that class. */
    private static void putExtra(Intent intent, String key, String value) throws ClassNotFoundException {
        int colon = key.indexOf(':');
        String name = colon < 0 ? key : key.substring(0, colon);
        switch (colon < 0 ? "string" : key.substring(colon + 1)) {
            case "string": intent.putExtra(name, value); break;
            case "int": intent.putExtra(name, Integer.parseInt(value)); break;
            case "long": intent.putExtra(name, Long.parseLong(value)); break;
            case "double": intent.putExtra(name, Double.parseDouble(value)); break;
            case "boolean": intent.putExtra(name, Boolean.parseBoolean(value)); break;
            default:
                Object o = new com.google.gson.Gson().fromJson(value, Class.forName(key.substring(colon + 1)));
                if (o instanceof android.os.Parcelable) {
                    intent.putExtra(name, (android.os.Parcelable) o);
                } else {
                    intent.putExtra(name, (java.io.Serializable) o);
                }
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

    /**
     * Lets the given real time pass as on a device: the main looper's clock goes along with the wall clock (server answers
     * come on other threads), the shown windows are drawn each frame (scrollers and view animations move when drawn),
     * and what was started or finished is started or closed.
     */
    private void settle(int millis) throws Exception {
        long begin = System.nanoTime();
        long passed = 0;
        while (passed < millis) {
            Thread.sleep(16); // a frame
            long now = Math.min(millis, (System.nanoTime() - begin) / 1_000_000);
            ShadowLooper.idleMainLooper(now - passed, java.util.concurrent.TimeUnit.MILLISECONDS);
            passed = now;
            for (View root : windows()) {
                if (frame == null || frame.getWidth() < root.getWidth() || frame.getHeight() < root.getHeight()) {
                    frame = Bitmap.createBitmap(Math.max(480, root.getWidth()), Math.max(800, root.getHeight()), Bitmap.Config.ARGB_8888);
                }
                root.draw(new Canvas(frame));
            }
            // Robolectric keeps every start in one list, and beside it each start with its request code (-1: no result)
            ShadowActivity starts = shadowOf(stack.isEmpty() ? new Activity() : current());
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            ShadowActivity.IntentForResult newest;
            while ((newest = starts.getNextStartedActivityForResult()) != null) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the same start in the other list
                started.add(0, newest); // Robolectric hands back the newest first
            }
            for (ShadowActivity.IntentForResult next : started) {
                if (next.intent.getComponent() == null) {
                    out.println("(intent for another app: " + next.intent + ")");
                    continue;
                }
                start(next.intent, next.requestCode);
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    ActivityController<? extends Activity> done = stack.remove(i);
                    done.pause();
                    boolean front = !stack.isEmpty() && i == stack.size();
                    if (front) {
                        stack.get(i - 1).restart();
                    }
                    ShadowActivity.IntentForResult request = requests.remove(done);
                    if (request != null && i > 0) {
                        // as Android does: the activity beneath, which asked, gets the result (canceled if none was set) before it resumes
                        shadowOf(stack.get(i - 1).get()).receiveResult(request.intent,
                                shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                    }
                    if (front) {
                        stack.get(i - 1).resume();
                    }
                    destroy(done.stop());
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Destroys the activity and, as Android does, removes the windows it leaves: its dialogs' and its pop-ups'. */
    private static void destroy(ActivityController<? extends Activity> done) {
        android.os.IBinder app = done.get().getWindow().getAttributes().token; // its dialogs'
        android.os.IBinder window = done.get().getWindow().getDecorView().getWindowToken(); // its pop-ups'
        done.destroy();
        for (android.os.IBinder token : new android.os.IBinder[] {app, window}) {
            if (token != null) {
                android.view.WindowManagerGlobal.getInstance().closeAll(token, null, null);
            }
        }
    }

    /**
     * Drags a finger across the shown part of the view, through its window as a finger does, between two points given
     * as fractions of the view's width and height (swipe: right to left; scroll: bottom to top, or down top to bottom).
     */
    private static void drag(View v, String name, float x0, float y0, float x1, float y1) {
        Rect r = new Rect();
        if (v.getWidth() == 0 || v.getHeight() == 0 || !v.getGlobalVisibleRect(r)) {
            throw new IllegalArgumentException("view " + name + " isn't shown: a finger can't reach it");
        }
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.left + r.width() * x0, r.top + r.height() * y0, 0));
        for (int i = 1; i <= 8; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    r.left + r.width() * (x0 + (x1 - x0) * i / 8), r.top + r.height() * (y0 + (y1 - y0) * i / 8), 0));
        }
        // the finger stops before it lifts, so the view moves as far as the finger did and flings no further
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, r.left + r.width() * x1, r.top + r.height() * y1, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, r.left + r.width() * x1, r.top + r.height() * y1, 0));
    }

    /** Presses back: the key goes to the topmost window that takes keys (a dialog, a focusable pop-up, else the activity). */
    private void back() {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams
                    && (((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) {
                continue;
            }
            long t = SystemClock.uptimeMillis();
            root.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
            root.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
            return;
        }
    }

    private Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * The root views of the shown windows (the front activity's, dialogs', popups'), topmost last; the windows of the
     * activities underneath, with their dialogs and pop-ups, are hidden.
     */
    @SuppressWarnings("unchecked")
    private List<View> windows() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<Object> below = new ArrayList<>(); // the windows of the activities beneath, and their dialogs' and pop-ups' tokens
            for (int i = 0; i < stack.size() - 1; i++) {
                android.view.Window w = stack.get(i).get().getWindow();
                below.add(w.getDecorView());
                below.add(w.getAttributes().token);
                below.add(w.getDecorView().getWindowToken());
            }
            List<View> shown = new ArrayList<>();
            for (View v : (List<View>) views.get(global)) {
                Object token = v.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) v.getLayoutParams()).token : null;
                if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE && !below.contains(v) && (token == null || !below.contains(token))) {
                    // the activity's own window lies beneath its dialogs and pop-ups, even those shown before it was
                    shown.add(!stack.isEmpty() && v == current().getWindow().getDecorView() ? 0 : shown.size(), v);
                }
            }
            return shown;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private View view(String name) {
        return view(name, 1);
    }

    /**
     * The n-th view on the screen with that id name, as the screen prints it (the app's ids and the system's, such as a
     * dialog's button1), or with that "text" (rows of a list repeat theirs), topmost window first.
     */
    private View view(String name, int n) {
        if (stack.isEmpty()) {
            throw new IllegalArgumentException("no page is open: nothing to touch");
        }
        Activity a = current();
        String text = name.startsWith("\"") ? name.substring(1, name.length() - 1) : null;
        List<View> found = new ArrayList<>();
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            collect(roots.get(i), a, name, text, found);
        }
        List<View> seen = new ArrayList<>();
        String why = null; // why the first view that is there can't be seen or touched
        for (View v : found) {
            String reason = hidden(v);
            reason = reason != null ? reason + ": it isn't on the screen" : covered(v, roots);
            if (reason == null) {
                seen.add(v);
            } else if (why == null) {
                why = reason;
            }
        }
        if (seen.size() >= n) {
            return seen.get(n - 1);
        }
        if (why != null) { // there, but a person can't see or reach it
            throw new IllegalArgumentException("view " + name + (n > 1 ? " " + n : "") + " " + why);
        }
        throw new IllegalArgumentException("no view " + name + (n > 1 ? " " + n : "") + " on " + a.getClass().getSimpleName());
    }

    /**
     * Why a finger on the view reaches another window, or null: a window above its own that takes touches where the
     * finger is (a dialog or a focusable pop-up takes them all, a pop-up that doesn't take keys those within it).
     */
    private static String covered(View v, List<View> roots) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        int[] at = new int[2];
        v.getRootView().getLocationOnScreen(at);
        int x = r.centerX() + at[0];
        int y = r.centerY() + at[1];
        for (int i = roots.indexOf(v.getRootView()) + 1; i < roots.size(); i++) {
            View root = roots.get(i);
            int flags = ((WindowManager.LayoutParams) root.getLayoutParams()).flags;
            root.getLocationOnScreen(at);
            boolean all = (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0
                    && (all || new Rect(at[0], at[1], at[0] + root.getWidth(), at[1] + root.getHeight()).contains(x, y))) {
                return "lies under the window " + root.getClass().getSimpleName() + " above it, which takes the touch: a finger can't reach it";
            }
        }
        return null;
    }

    /**
     * Why a person can't see the view, or null when it is on the screen: shown, with a size, and at least in part
     * inside its window's visible area (not clipped away by a scroller, a pager or the window's edge).
     */
    private static String hidden(View v) {
        if (!v.isShown()) {
            return "isn't shown";
        }
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            return "has no size (" + v.getWidth() + "x" + v.getHeight() + ")";
        }
        return v.getGlobalVisibleRect(new Rect()) ? null : "lies outside the window's visible area";
    }

    private static void collect(View v, Activity a, String name, String text, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (text == null ? v.getId() > 0 && name.equals(idName(a, v.getId())) : v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), a, name, text, found);
            }
        }
    }

    /** The text box a finger on the view types into: the view itself, else the first shown text box inside it. */
    private static TextView textBox(View v, String name) {
        TextView box = v instanceof TextView ? (TextView) v : editorIn(v);
        if (box == null) {
            throw new IllegalArgumentException("view " + name + " holds no text box to type into");
        }
        return box;
    }

    private static TextView editorIn(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            TextView box = hidden(child) != null ? null
                    : child instanceof TextView && child.onCheckIsTextEditor() ? (TextView) child : editorIn(child);
            if (box != null) {
                return box;
            }
        }
        return null;
    }

    /**
     * Clicks the view, or the list row or clickable parent that a finger on it would reach; refuses where what the
     * finger reaches is disabled (a disabled view that isn't clickable lets the touch through to its parent, as on Android).
     */
    private static void tap(View v, String name) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) {
            target = (View) target.getParent();
        }
        View reached = target.isClickable() ? target : target.getParent() instanceof AdapterView ? (View) target.getParent() : v;
        if (!reached.isEnabled()) {
            throw new IllegalArgumentException("view " + name + (reached == v ? "" : " (in " + reached.getClass().getSimpleName() + ")")
                    + " is disabled: a finger on it does nothing");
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
            out.println("== (no activity)");
            return;
        }
        Activity a = current();
        out.println("== " + a.getClass().getName());
        for (View root : windows()) {
            if (root != a.getWindow().getDecorView()) {
                out.println(" -- window " + root.getClass().getSimpleName());
            }
            print(root, a);
        }
        List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            android.widget.Toast toast = toasts.get(toastsSeen);
            String text = org.robolectric.util.ReflectionHelpers.getField(shadowOf(toast), "text");
            if (text == null && toast.getView() != null) { // a toast of its own view: the texts in it
                StringBuilder words = new StringBuilder();
                words(toast.getView(), words);
                text = words.toString().trim();
            }
            out.println("  toast: " + text);
        }
    }

    private static void words(View v, StringBuilder into) {
        if (v instanceof TextView) {
            into.append(((TextView) v).getText()).append(' ');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            words(((ViewGroup) v).getChildAt(i), into);
        }
    }

    /** Prints the views of the tree that are on the screen (see hidden), with their texts. */
    private void print(View v, Activity a) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = v.getId() > 0 ? idName(a, v.getId()) : null;
        boolean seen = hidden(v) == null; // where it isn't, a child may still show beyond a parent that doesn't clip it
        if (seen && v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            if (text.length() > 0 || hint != null || name != null) {
                out.println("  [" + (name == null ? "-" : name) + "] " + v.getClass().getSimpleName() + ": "
                        + text + (text.length() == 0 && hint != null ? "(hint: " + hint + ")" : ""));
            }
        } else if (seen && name != null && v.isClickable()) {
            out.println("  [" + name + "] " + v.getClass().getSimpleName());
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

    /** Saves the screen as a person sees it: each shown window drawn in order at its place, a dialog dimming what lies beneath. */
    private void shot(String file) throws Exception {
        List<View> roots = windows();
        if (roots.isEmpty()) {
            out.println("no page is open: nothing to save");
            return;
        }
        android.util.DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] at = new int[2];
        for (View root : roots) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(android.graphics.Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        out.println("saved " + file);
    }
}
