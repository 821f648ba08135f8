/*
 * Starts the stub server and opens the welcome screen, then follows it to the screen it started
 * and waits for that screen to settle. It prints that screen's class name and texts and renders
 * the screen into a PNG file.
 */
package cn.fenritor.b2c;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import cn.fenritor.b2c.index.WelcomeActivity;

/**
 * The start (README): the server stand-in up, the launcher started, followed to the home screen, whose
 * texts are printed and whose picture is written to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppRun.server();
		final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The welcome screen is given time to start the next screen. The native graphics mode set
		// on the class is what lets the screenshot below hold real pixels.
		AppRun.settle(3500);
		Activity home = AppRun.next(welcome);
		AppRun.settle(1000);
		System.out.println("Screen: " + home.getClass().getSimpleName());
		for (String text : AppRun.texts(home.getWindow().getDecorView())) {
			System.out.println("  " + text);
		}
		File png = AppRun.screenshot(home, new File("target/home.png"));
		System.out.println("Picture: " + png.getPath());
	}
}
