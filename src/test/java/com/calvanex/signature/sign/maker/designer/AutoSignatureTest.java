/*
 * Robolectric tests drive the app's launcher activity through its buttons and check what each
 * leaves behind: view visibility, the signature text, its font and the intents it starts. setUp
 * launches a fresh activity before every test and types Ada into the name field, so each test
 * starts from that state. The static helpers launch, click and clickText are also used by the
 * other test classes here. Fonts are told apart by the asset path recorded on the signature's
 * typeface.
 */
package com.calvanex.signature.sign.maker.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AutoSignatureTest {
	private AutoSignature activity;
	private TextView signature;

	/** Starts the app's launcher activity, as the home screen does. */
	static Activity launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher class is read from the launch intent rather than named, so setUp's cast to
		// AutoSignature fails if another activity becomes the launcher.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		// Runs work posted to the main looper during start-up before any test looks at the views.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static void clickText(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Clicks the first matching view and throws if no view shows the text.
		found.get(0).performClick();
	}

	private String font() {
		// Robolectric's typeface shadow keeps the description the typeface was made from, and its
		// family name holds the font's asset path.
		return shadowOf(signature.getTypeface()).getFontDescription().getFamilyName();
	}

	@Before
	public void setUp() throws Exception {
		activity = (AutoSignature) launch();
		signature = (TextView) activity.findViewById(R.id.textView1);
		((TextView) activity.findViewById(R.id.name)).setText("Ada");
	}

	@Test
	public void start() {
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.button1).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.button2).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.clear).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView4).getVisibility());
	}

	@Test
	public void generateShowsTheNameInTheSignatureFont() {
		click(activity, R.id.generate);
		assertEquals("Ada", signature.getText().toString());
		assertEquals("fonts/Signature Regular.ttf", font());
		// Expects 60sp, so at a scaled density of 2 this is 120 pixels.
		assertEquals(60 * activity.getResources().getDisplayMetrics().scaledDensity, signature.getTextSize(), 0.01);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.button2).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.clear).getVisibility());
	}

	@Test
	public void nextWalksZeroToNineteenThenWraps() {
		click(activity, R.id.generate);
		click(activity, R.id.button2);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.button1).getVisibility());
		assertEquals("fonts/a Theme for murder.ttf", font());
		click(activity, R.id.button2);
		assertEquals("fonts/WiegelKurrentMedium.ttf", font());
		// Eighteen more clicks make twenty in all, which wraps the index from 19 back to 0 and the
		// Signature Regular font.
		for (int i = 2; i < 20; i++) {
			click(activity, R.id.button2);
		}
		assertEquals("fonts/Signature Regular.ttf", font());
		click(activity, R.id.button2);
		assertEquals("fonts/a Theme for murder.ttf", font());
	}

	@Test
	public void previousWalksTwentyDownToOneThenWraps() {
		click(activity, R.id.generate);
		click(activity, R.id.button2);
		click(activity, R.id.button1);
		assertEquals("Ada", signature.getText().toString());
		assertEquals("fonts/Zeferino_Three.ttf", font());
		click(activity, R.id.button1);
		assertEquals("fonts/Signature Regular.ttf", font());
		// Previous counts the other way: Zeferino_Three at 20 and Signature Regular at 19, then 18
		// clicks reach WiegelKurrentMedium at 1, and one more wraps back to 20.
		for (int i = 19; i > 1; i--) {
			click(activity, R.id.button1);
		}
		assertEquals("fonts/WiegelKurrentMedium.ttf", font());
		click(activity, R.id.button1);
		assertEquals("fonts/Zeferino_Three.ttf", font());
	}

	@Test
	public void clearEmptiesTheTextAndKeepsFontAndIndex() {
		click(activity, R.id.generate);
		click(activity, R.id.button2);
		click(activity, R.id.clear);
		assertEquals("", ((TextView) activity.findViewById(R.id.name)).getText().toString());
		assertEquals("", signature.getText().toString());
		// Clear leaves the font and the index at 1, so the next click goes on to index 2.
		assertEquals("fonts/a Theme for murder.ttf", font());
		click(activity, R.id.button2);
		assertEquals("fonts/WiegelKurrentMedium.ttf", font());
	}

	@Test
	public void shareSendsTheCapturedJpeg() {
		click(activity, R.id.generate);
		click(activity, R.id.share);
		// The share button is expected to write the captured signature to this file before sending
		// it.
		File file = new File(Environment.getExternalStorageDirectory(), "temporary_file1.jpg");
		assertTrue(file.length() > 0);
		// Robolectric records started activities instead of launching them, so the test reads the
		// chooser intent back from the shadow.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void backButtonOpensTheCaptureScreen() {
		click(activity, R.id.back);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(CaptureSignatureActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backPressTwiceGoesHome() {
		// Each back press is sent as a down and an up event, as a real key press is.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("  Press back again to exit  ", ShadowToast.getTextOfLatestToast());
		// The first press only warns: nothing is started and the activity stays.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreAppsOpensTheStoreSearch() {
		// Finds the button by its label, taken from the string resource.
		clickText(activity, activity.getString(R.string.more_apps));
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://play.google.com/store/search?q=exampledev&hl=en", view.getDataString());
	}
}
