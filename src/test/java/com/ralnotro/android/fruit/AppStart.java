/*
 * Boots MainActivity through Robolectric's full create-start-resume setup with native graphics
 * rendering. It then walks the window's view tree to print what is shown, and renders the screen
 * into an ARGB bitmap that is saved as a PNG. Any dialog fragment that holds a live Dialog is
 * printed after the screen and drawn onto the same canvas, centred, so the picture shows it above
 * the screen.
 */
package com.ralnotro.android.fruit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ralnotro.android.fruit.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would (not a test of the suite): `mvn -q test -Dtest=AppStart`.
 * Prints the visible texts and buttons of the main screen and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View decor = activity.getWindow().getDecorView();
		System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
		print(decor);
		// createBitmap needs a positive width and height, so this relies on setup() having laid
		// out the decor view.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		decor.draw(canvas);
		// dialogs have windows of their own, drawn over the screen where they stand
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			// A DialogFragment without a Dialog has no window of its own to print or draw, so it
			// is skipped.
			if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
				View dialog = ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
				System.out.println("Dialog " + fragment.getClass().getSimpleName() + ":");
				print(dialog);
				canvas.save();
				// Centres the dialog. For example, a 1080x1920 screen and a 900x600 dialog give an
				// offset of (90, 660); save and restore keep that shift from carrying over to the
				// next dialog.
				canvas.translate((decor.getWidth() - dialog.getWidth()) / 2f, (decor.getHeight() - dialog.getHeight()) / 2f);
				dialog.draw(canvas);
				canvas.restore();
			}
		}
		File png = new File("target/main-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 has no effect here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + png.getAbsolutePath());
	}

	private static void print(View view) {
		// isShown is false when this view or any ancestor is not VISIBLE, so a hidden subtree is
		// skipped whole.
		if (!view.isShown()) {
			return;
		}
		// Non-empty text takes precedence. Otherwise a clickable view is listed as a button only
		// when it has a content description, so an undescribed icon prints nothing, though its
		// children are still visited.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view.hasOnClickListeners() && view.getContentDescription() != null) {
			System.out.println("  button: " + view.getContentDescription());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
