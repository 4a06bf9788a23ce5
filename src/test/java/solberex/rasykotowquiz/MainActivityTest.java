/*
 * Robolectric tests for the main screen that also provide the shared helpers the quiz tests
 * import. launch and start save coins and a solved count, then open whichever activity the
 * manifest's launcher intent names and run it to resumed. prefs opens the preferences file the
 * tests seed and check, and answer taps a button on the latest AlertDialog, then runs the
 * main-thread work the tap queued. The tests cover the score, sound, wake lock, reset, rating and
 * language buttons.
 */
package solberex.rasykotowquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Saves the given progress, then starts the app through the manifest's launcher intent. */
	static MainActivity launch(int coins, int fotki) throws Exception {
		return (MainActivity) start(coins, fotki).get();
	}

	private static ActivityController<? extends Activity> start(int coins, int fotki) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// commit writes at once, so the values are in place before the activity reads them on
		// creation.
		prefs().edit().putInt("coins", coins).putInt("fotki", fotki).commit();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher's component name becomes an Activity class; asSubclass throws if it is not
		// one.
		Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(start, intent).setup();
	}

	static SharedPreferences prefs() {
		// The file name and keys here are the ones every test in both classes seeds and checks.
		return RuntimeEnvironment.getApplication().getSharedPreferences("rasykotowquiz", Context.MODE_PRIVATE);
	}

	static void answer(boolean yes) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs whatever the button's listener posted, so assertions see its
		// effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String score(MainActivity main) {
		return ((TextView) main.findViewById(R.id.tvTwojWynik)).getText().toString();
	}

	private static int background(MainActivity main, int id) {
		// Drawables are compared by the resource id they were created from, which Robolectric
		// records.
		return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void opensWithScoreSoundIconBannerAndWakeLock() throws Exception {
		prefs().edit().putBoolean("sound", false).commit();
		MainActivity main = launch(50, 7);
		// 7 of 30 solved shows 23%: 7 * 100 / 30 = 23.3, shown without the fraction.
		assertEquals(main.getString(R.string.sTwojWynik) + " 23%", score(main));
		assertEquals(R.drawable.case_sound_off, background(main, R.id.btnSound));
		assertEquals("Reklama", ((TextView) main.findViewById(R.id.ad)).getText().toString());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void wakeLockIsHeldOnlyWhileTheScreenIsInFront() throws Exception {
		ActivityController<? extends Activity> controller = start(50, 7);
		controller.get().findViewById(R.id.btnAngielski).performClick();
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.resume();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void rotatingRebuildsTheMainScreen() throws Exception {
		ActivityController<? extends Activity> controller = start(50, 7);
		Activity before = controller.get();
		// The landscape qualifier plus configurationChange makes Robolectric destroy and recreate
		// the activity.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		assertTrue(before.isDestroyed());
		// The rebuilt screen recomputes the score from saved progress, still 7 of 30.
		assertTrue(score((MainActivity) controller.get()).endsWith(" 23%"));
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void playOpensTheQuizWithTheTransition() throws Exception {
		MainActivity main = launch(50, 29);
		main.findViewById(R.id.btnGraj).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(GrajActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(R.anim.animacja1, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void playAtThirtySolvedOnlyToasts() throws Exception {
		// All 30 solved: Play only toasts and starts nothing.
		MainActivity main = launch(50, 30);
		main.findViewById(R.id.btnGraj).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(main.getString(R.string.s100), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resetYesRestoresCoinsAndScore() throws Exception {
		MainActivity main = launch(12, 15);
		main.findViewById(R.id.btnReset).performClick();
		answer(true);
		assertEquals(50, prefs().getInt("coins", -1));
		assertEquals(0, prefs().getInt("fotki", -1));
		assertEquals(main.getString(R.string.sZresetowano), ShadowToast.getTextOfLatestToast());
		// Progress 12 coins and 15 solved (50%) becomes 50 coins and 0 solved, and the score label
		// updates at once.
		assertTrue(score(main).endsWith(" 0%"));
	}

	@Test
	public void resetNoChangesNothing() throws Exception {
		MainActivity main = launch(12, 15);
		main.findViewById(R.id.btnReset).performClick();
		answer(false);
		assertEquals(12, prefs().getInt("coins", -1));
		assertEquals(15, prefs().getInt("fotki", -1));
		// Answering No leaves both saved values and the 50% label as they were.
		assertTrue(score(main).endsWith(" 50%"));
	}

	@Test
	public void rateOpensTheStoreOnlyWhenSomethingHandlesIt() throws Exception {
		MainActivity main = launch(50, 0);
		main.findViewById(R.id.btnOcen).performClick();
		// With nothing registered to handle the store link, the tap starts no activity.
		assertNull(shadowOf(main).getNextStartedActivity());

		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=solberex.rasykotowquiz"));
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "store";
		store.activityInfo.name = "store.Main";
		// Registering a store activity for the market link makes the intent resolvable, so the
		// next tap opens it.
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(market, store);
		main.findViewById(R.id.btnOcen).performClick();
		assertEquals(market.getData(), shadowOf(main).getNextStartedActivity().getData());
	}

	@Test
	public void soundButtonFlipsAndSaves() throws Exception {
		MainActivity main = launch(50, 0);
		main.findViewById(R.id.btnSound).performClick();
		assertFalse(prefs().getBoolean("sound", true));
		assertEquals(R.drawable.case_sound_off, background(main, R.id.btnSound));
		main.findViewById(R.id.btnSound).performClick();
		assertTrue(prefs().getBoolean("sound", false));
		assertEquals(R.drawable.case_sound_on, background(main, R.id.btnSound));
	}

	@Test
	public void languageButtonsTranslateTheScoreAndDialogs() throws Exception {
		MainActivity main = launch(50, 3);
		int[] buttons = {R.id.btnPolski, R.id.btnAngielski, R.id.btnHiszpanski, R.id.btnWloski, R.id.btnFrancuski};
		// 3 of 30 solved gives 10% in each language.
		String[] scores = {"Twój wynik: 10%", "Your score: 10%", "Tu puntuación: 10%", "Il tuo punteggio: 10%", "Ton score : 10%"};
		String[] yes = {"Tak", "Yes", "Sí", "Sì", "Oui"};
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(scores[i], score(main));
			main.findViewById(R.id.btnReset).performClick();
			assertEquals(yes[i], ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
			// Answering No closes the dialog without a reset, so the next pass still shows 10%.
			answer(false);
		}
	}
}
