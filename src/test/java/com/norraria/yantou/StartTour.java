package com.norraria.yantou;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norraria.yantou.activity.AppStart;
import com.norraria.yantou.activity.GuideActivity;
import com.norraria.yantou.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): launches the app from its launcher intent against the stand-in
 * backend and follows it as a device would: the guide on the very first run, then a later start with
 * the agreement dialog, the splash's fade and MainActivity with its four tabs. Prints the texts of
 * each screen and writes a PNG of it under target/start/. Not a test: run it with -Dtest=StartTour.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTour extends AppTest {

    private int shot;

    @Test
    public void start() throws IOException {
        launch();
        show("AppStart (first run)", null);
        GuideActivity guide = next(GuideActivity.class);
        for (int page = 0; page < 4; page++) {
            guide.viewPager.setCurrentItem(page);
            idleFor(500);
            show("GuideActivity page " + (page + 1), guide.getWindow().getDecorView());
        }
        ((Button) guide.pageViews.get(3).findViewById(R.id.start_btn)).performClick();
        MainActivity first = next(MainActivity.class);
        settle(first);
        show("MainActivity (after the guide, no token yet: an anonymous visitor)", first.getWindow().getDecorView());
        first.finish();

        AppStart start = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        show("AppStart (agreement dialog)", agreement.getWindow().getDecorView());
        start.agreeView.performClick();
        waitFor("anonymous token", () -> !app().getSharedPreferencesUtil().getString("_message_token").isEmpty());
        show("AppStart (splash)", start.getWindow().getDecorView());
        idleFor(1600);
        MainActivity main = next(MainActivity.class);
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        int[] tabs = {R.id.navigation_menu1, R.id.navigation_menu2, R.id.navigation_menu3, R.id.navigation_menu4};
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            settle(main);
            show("MainActivity tab " + (i + 1) + " " + navigation.getMenu().findItem(tabs[i]).getTitle(),
                    main.getWindow().getDecorView());
        }
    }

    /** Lets the replies of the screen's calls arrive and their images load. */
    private static void settle(Activity activity) {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            idleFor(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Prints the screen's texts and writes its picture. */
    private void show(String screen, View root) throws IOException {
        System.out.println("== " + screen);
        if (root == null) {
            return;
        }
        for (String text : texts(root)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        int w = 720;
        int h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, w, Math.max(1, root.getMeasuredHeight()));
        Bitmap bitmap = Bitmap.createBitmap(w, Math.max(1, root.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, screen.replaceAll("[^A-Za-z0-9]+", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   -> " + file);
    }
}
