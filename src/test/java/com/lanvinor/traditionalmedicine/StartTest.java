/*
 * Resolves the launcher activity from the package manager, the way a device launch would, starts
 * it, and checks the category rows and their entry counts. It then draws the window into
 * target/home.png. The Persian, 360×640 dp xhdpi configuration and native graphics mode make the
 * drawing produce real pixels.
 */
package com.lanvinor.traditionalmedicine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Arrays;

/** The README's start command: the launcher activity lists the bundled categories. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "fa-w360dp-h640dp-xhdpi")
public class StartTest extends AppTest {

    @Test
    public void launcherListsCategoriesWithCounts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Taking the class from the launch intent follows whatever activity the manifest marks as
        // the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity home = start(launcher, launch);

        RecyclerView cats = home.findViewById(R.id.cats_recycler);
        // Each row reads "name | count". The 25 plants match the total that SubCatTest pages
        // through.
        assertEquals(Arrays.asList("گیاهان | 25", "ادویه‌ها | 6", "دانشمندان | 5", "اصطلاحات | 4"), rows(cats));

        View screen = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream fails if the target directory does not exist, and try-with-resources
        // closes the file even when compress throws.
        try (FileOutputStream png = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
