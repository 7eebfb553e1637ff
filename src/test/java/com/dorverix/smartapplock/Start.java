/*
 * Opens the app's launcher activity as the package manager reports it and draws its window into a
 * bitmap saved as target/start.png. It then prints the text of every visible, non-empty TextView
 * in tree order. Native graphics mode makes the drawing produce real pixels in the image.
 */
package com.dorverix.smartapplock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app on its host: the launcher activity, saved as target/start.png, and its texts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The activity comes from the manifest's launch intent, so no class is named here;
		// Class.forName and asSubclass throw if the class is missing or is not an Activity.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		View root = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get().getWindow().getDecorView();
		// Width and height come from the layout pass that setup runs on the window.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// A relative path, so the file goes under target in the working directory;
		// FileOutputStream throws if that folder does not exist.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		printTexts(root);
	}

	private static void printTexts(View view) {
		// A view that is not visible is skipped with its whole subtree, so hidden children print
		// nothing.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		// Children are walked in index order, depth first, so a parent's text prints before its
		// children's.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			printTexts(((ViewGroup) view).getChildAt(i));
		}
	}
}
