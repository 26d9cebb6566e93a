package com.xiaxuedis.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.xiaxuedis.futamusicplayer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric (stubs/host), standing in for the phone's launcher and
 * system: it copies a folder of audio files into external storage, fills the media-store
 * stand-in from them, launches the launcher activity as the launcher does, and creates each
 * service the app starts. Tests start the app through launch(); run on its own it prints the
 * titles the screen lists and writes a PNG of the screen:
 * mvn -B test -Dtest=AppStart -Dstart.audio=FOLDER [-Dstart.png=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static final Map<Class<?>, ServiceController<?>> services = new LinkedHashMap<>();

    /** Copies folder's files to external storage's Music folder and scans them; returns that folder. */
    public static File fill(File folder) throws Exception {
        MediaScanner.install();
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        music.mkdirs();
        for (File file : folder.listFiles()) {
            if (file.isFile())
                Files.copy(file.toPath(), new File(music, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        MediaScanner.scan(RuntimeEnvironment.getApplication(), music);
        return music;
    }

    /** Fills the store from folder and starts the launcher activity, resumed and visible. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch(File folder) throws Exception {
        services.clear();
        fill(folder);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<T> main = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(main, intent).setup();
        settle(300);
        return controller;
    }

    /** Delivers each startService intent: creates the service once, then runs its command. */
    @SuppressWarnings("unchecked")
    public static void runServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            ServiceController<?> controller = services.get(type);
            if (controller == null) {
                controller = Robolectric.buildService(type, intent).create();
                services.put(type, controller);
            }
            controller.withIntent(intent).startCommand(0, services.size());
        }
    }

    /** Destroys the services it created, as the system does when the app goes. */
    public static void stopServices() {
        for (ServiceController<?> controller : services.values())
            controller.destroy();
        services.clear();
    }

    /** Runs the main looper and started services for ms of clock time, letting background work finish. */
    public static void settle(long ms) throws Exception {
        for (long t = 0; t < ms; t += 50) {
            runServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        runServices();
    }

    /** Settles until done holds, up to timeoutMs; returns whether it held. */
    public static boolean settleUntil(BooleanSupplier done, long timeoutMs) throws Exception {
        for (long t = 0; t < timeoutMs && !done.getAsBoolean(); t += 50)
            settle(50);
        return done.getAsBoolean();
    }

    /** The name of each row of the first list or grid under root, as the screen shows them. */
    public static List<String> titles(View root) {
        List<String> titles = new ArrayList<>();
        if (root instanceof AbsListView) {
            AbsListView list = (AbsListView) root;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.name_txt);
                titles.add(String.valueOf(name.getText()));
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; titles.isEmpty() && i < ((ViewGroup) root).getChildCount(); i++)
                titles = titles(((ViewGroup) root).getChildAt(i));
        }
        return titles;
    }

    @Test
    public void start() throws Exception {
        File folder = new File(System.getProperty("start.audio", "src/test/resources/audio"));
        ActivityController<Activity> controller = launch(folder);
        Activity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.pager);
        settleUntil(() -> pager.getAdapter() != null, 10000);
        settle(1000);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            settle(500);
            Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, page);
            System.out.println(pager.getAdapter().getPageTitle(page) + ": " + String.join(", ", titles(fragment.getView())));
        }
        pager.setCurrentItem(0, false);
        settle(500);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png", "target/start.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
