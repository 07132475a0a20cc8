/*
 * Starts the app the way a launcher would and checks its first screen in a Robolectric run with
 * native graphics, so the view tree really renders pixels. It resolves the launch intent from the
 * package manager, builds MainMenuActivity from that intent, checks the toolbar title and the menu
 * buttons, and then saves a PNG of the whole window.
 */
package com.prinovik.myphotomulticubelivewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.prinovik.myphotomulticubelivewall.photomulticubelivewall.MainMenuActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as the launcher does and writes its first screen to target/screens/main_menu.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

  @Test
  public void launcherOpensTheMainMenu() throws Exception {
    // Goes through the package manager so that the manifest's launcher entry is what's tested, not
    // a hand-made intent.
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    assertNotNull(launch);
    assertEquals(MainMenuActivity.class.getName(), launch.getComponent().getClassName());
    // Checks that the manifest's application class PCPE_PLC6 is the one instantiated.
    assertTrue(RuntimeEnvironment.getApplication() instanceof PCPE_PLC6);

    // setup() drives create, start, post-create and resume, so views are laid out before they are
    // queried.
    Activity menu = Robolectric.buildActivity(MainMenuActivity.class, launch).setup().get();
    Toolbar toolbar = menu.findViewById(R.id.toolbar);
    TextView title = toolbar.findViewById(R.id.toolbar_title);
    assertEquals(menu.getString(R.string.app_name), title.getText().toString());
    for (int id : new int[] {R.id.btnCubeImage, R.id.btnPreview, R.id.btnbackgroundimage, R.id.btn3photo,
        R.id.btn_studio, R.id.btnseting, R.id.btnrate, R.id.feedback, R.id.shareapp}) {
      // Each listed menu button must be visible, not merely present in the layout.
      assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
    }

    View root = menu.getWindow().getDecorView();
    // The decor view's size is only known after setup's layout pass; a zero size would make
    // createBitmap throw.
    Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(screen));
    File out = new File("target/screens/main_menu.png");
    // Creates target/screens on the first run so the stream can open.
    out.getParentFile().mkdirs();
    try (FileOutputStream stream = new FileOutputStream(out)) {
      screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
    }
  }
}
