/*
 * Robolectric tests that drive the quiz screen the way a player would. Each test saves coins and a
 * solved count, starts the app from its launcher, taps Play and builds the quiz from the intent
 * that tap started. Answer slots carry view ids from 0 upward and the 20 bank buttons ids 20 to
 * 39, so the helpers find, read and tap them by plain id. Coin and progress changes are read back
 * from the shared preferences. Confirm dialogs are answered through MainActivityTest's helper,
 * which also runs the main-thread work the tap queued.
 */
package solberex.rasykotowquiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solberex.rasykotowquiz.MainActivityTest.answer;
import static solberex.rasykotowquiz.MainActivityTest.prefs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GrajActivityTest {

	/** Starts the app from its launcher with the given progress and taps Play. */
	private static GrajActivity play(int coins, int fotki) throws Exception {
		return play(coins, fotki, new Random());
	}

	/** As above, with the quiz drawing its bank places from the given generator. */
	private static GrajActivity play(int coins, int fotki, Random random) throws Exception {
		MainActivity main = MainActivityTest.launch(coins, fotki);
		main.findViewById(R.id.btnGraj).performClick();
		// Play does not open the quiz by itself under Robolectric, so the quiz is built by hand
		// from the intent the tap queued, keeping any extras Play put on it.
		ActivityController<GrajActivity> controller = Robolectric.buildActivity(GrajActivity.class, shadowOf(main).getNextStartedActivity());
		// The generator is set between build and setup because setup runs the creation steps that
		// lay out the first question's bank; set afterwards, it would only reach later questions.
		controller.get().random = random;
		return controller.setup().get();
	}

	/** Question n's answer as the slots spell it, spaces dropped. */
	private static String answerOf(GrajActivity quiz, int n) {
		// The resource name is built from the question number, so n = 8 looks up odp1_8. Spaces
		// are dropped because word breaks show only as slot margins, never as slots.
		int id = quiz.getResources().getIdentifier("odp1_" + n, "string", quiz.getPackageName());
		return quiz.getString(id).replace(" ", "");
	}

	/** Bank letters in order; an emptied place reads "". */
	private static String bank(GrajActivity quiz) {
		StringBuilder letters = new StringBuilder();
		// Ids 20 to 39 are the 20 bank places, so a full bank reads 20 characters and each place
		// emptied by a tap or a bomb makes the result one shorter.
		for (int id = 20; id < 40; id++) letters.append(text(quiz, id));
		return letters.toString();
	}

	private static String text(GrajActivity quiz, int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	/** Taps the bank buttons that show these letters, one after another. */
	private static void type(GrajActivity quiz, String letters) {
		for (char c : letters.toCharArray()) {
			// Each letter starts its scan again at place 20 and taps the first place showing it. A
			// tapped place then reads "", so a repeated letter moves on to the next match. Every
			// letter must still be in the bank.
			int id = 20;
			while (!text(quiz, id).equals(String.valueOf(c))) id++;
			quiz.findViewById(id).performClick();
		}
	}

	private static char[] sorted(String letters) {
		char[] chars = letters.toCharArray();
		Arrays.sort(chars);
		return chars;
	}

	private static int count(String s, char c) {
		// Counts by deletion: the length lost when every c is removed, so "PERSKI" with 'K' gives
		// 6 - 5 = 1.
		return s.length() - s.replace(String.valueOf(c), "").length();
	}

	private static int visibility(GrajActivity quiz, int id) {
		return quiz.findViewById(id).getVisibility();
	}

	private static int row(GrajActivity quiz, int id) {
		return ((LinearLayout) quiz.findViewById(id)).getChildCount();
	}

	private static int leftMargin(GrajActivity quiz, int slot) {
		// The cast holds because slots sit in the LinearLayout answer rows, and the left margin is
		// what sets a word gap apart from a letter gap.
		return ((LinearLayout.LayoutParams) quiz.findViewById(slot).getLayoutParams()).leftMargin;
	}

	private static void tapAndAnswer(GrajActivity quiz, int id, boolean yes) {
		quiz.findViewById(id).performClick();
		answer(yes);
	}

	@Test
	public void opensAtTheNextQuestionWithSlotsBankAndAds() throws Exception {
		// Seven solved questions open question 8, and a short answer fits in the first row,
		// leaving the second row empty.
		GrajActivity quiz = play(40, 7);
		String answer = answerOf(quiz, 8);
		assertEquals("8/30", text(quiz, R.id.tvLicznik));
		assertEquals("40", text(quiz, R.id.tvCoins));
		assertEquals(R.drawable.kot8, shadowOf(((android.widget.ImageView) quiz.findViewById(R.id.ivFoto)).getDrawable()).getCreatedFromResId());
		assertEquals(answer.length(), row(quiz, R.id.llAnswerButton1));
		assertEquals(0, row(quiz, R.id.llAnswerButton2));
		String decoys = bank(quiz);
		assertEquals(20, decoys.length());
		// Striking one copy of each answer letter leaves only the decoys, so their count must be
		// 20 minus the answer length.
		for (char c : answer.toCharArray()) decoys = decoys.replaceFirst(String.valueOf(c), "");
		assertEquals(20 - answer.length(), decoys.length());
		assertFalse(decoys.contains("Q") || decoys.contains("X"));
		assertEquals("Reklama", text(quiz, R.id.ad));
		assertTrue(quiz.interstitialAd.isLoaded());
	}

	@Test
	public void answerRowsFollowTheAnswersShape() throws Exception {
		GrajActivity quiz = play(50, 7);
		// getDimension returns pixels as a float; the cast makes it comparable with the int
		// margins.
		int letterGap = (int) quiz.getResources().getDimension(R.dimen.mgr_literki);
		int wordGap = (int) quiz.getResources().getDimension(R.dimen.mgr_spacja);
		// "DEVON REX": one row, word 2 opens with the wider gap.
		assertEquals(letterGap, leftMargin(quiz, 4));
		assertEquals(wordGap, leftMargin(quiz, 5));

		// "KOT NORWESKI LEŚNY": rows break after ten letters, one word gap in each row.
		quiz = play(50, 15);
		assertEquals(10, row(quiz, R.id.llAnswerButton1));
		assertEquals(answerOf(quiz, 16).length() - 10, row(quiz, R.id.llAnswerButton2));
		assertEquals(wordGap, leftMargin(quiz, 3));
		// Slot 10 opens the second row after the ten-letter break, so it takes no left margin at
		// all, even though it continues the word.
		assertEquals(0, leftMargin(quiz, 10));
		assertEquals(wordGap, leftMargin(quiz, 11));
	}

	@Test
	public void aTwentyLetterAnswerFillsTheWholeBank() throws Exception {
		// Seed 24 leaves the last letter one free place, next to the previous letter's. A draw that
		// never ends fails the test instead of hanging it.
		Random seeded = new Random(24) {
			private int draws;

			@Override
			public int nextInt(int bound) {
				// The counter lives in this subclass, so setSeed further down does not reset it
				// and the cap spans both placements.
				if (++draws > 100000) throw new AssertionError("the bank placement never ends");
				return super.nextInt(bound);
			}
		};
		GrajActivity quiz = play(50, 13, seeded);
		assertEquals(20, answerOf(quiz, 14).length());
		// With 20 letters and 20 places the bank holds no decoys, so the sorted bank equals the
		// sorted answer exactly.
		assertArrayEquals(sorted(answerOf(quiz, 14)), sorted(bank(quiz)));

		// Reusing the generator and reseeding before Next replays the same draws for question 14
		// when it is reached by Next, not by opening the screen.
		quiz = play(50, 12, seeded);
		type(quiz, answerOf(quiz, 13));
		seeded.setSeed(24);
		quiz.findViewById(R.id.btnDalej).performClick();
		assertArrayEquals(sorted(answerOf(quiz, 14)), sorted(bank(quiz)));
	}

	@Test
	public void spellingRightPaysThreeCoinsSavesAndShowsNext() throws Exception {
		GrajActivity quiz = play(50, 0);
		assertEquals("1/30", text(quiz, R.id.tvLicznik));
		type(quiz, answerOf(quiz, 1));
		// A plain correct answer pays 3 coins, 50 to 53, and adds one solved question; both are
		// saved, not only shown.
		assertEquals(53, prefs().getInt("coins", -1));
		assertEquals(1, prefs().getInt("fotki", -1));
		assertEquals("53", text(quiz, R.id.tvCoins));
		assertEquals(View.VISIBLE, visibility(quiz, R.id.btnDalej));
		assertEquals(View.GONE, visibility(quiz, R.id.llButtonDown));
		assertEquals(View.GONE, visibility(quiz, R.id.btnRight));
	}

	@Test
	public void spellingWrongShakesAndPaysNothing() throws Exception {
		GrajActivity quiz = play(50, 0);
		// The reversed answer differs from the answer, so it counts as a wrong spelling.
		type(quiz, new StringBuilder(answerOf(quiz, 1)).reverse().toString());
		assertNotNull(quiz.findViewById(R.id.llAnswerButton1).getAnimation());
		assertEquals(50, prefs().getInt("coins", -1));
		assertEquals(0, prefs().getInt("fotki", -1));
		assertEquals(View.GONE, visibility(quiz, R.id.btnDalej));
	}

	@Test
	public void tappingAFilledSlotReturnsItsLetter() throws Exception {
		GrajActivity quiz = play(50, 0);
		String before = bank(quiz);
		type(quiz, "P");
		assertEquals("P", text(quiz, 0));
		// Placing P empties its bank place, so the bank holds one fewer P.
		assertEquals(count(before, 'P') - 1, count(bank(quiz), 'P'));
		quiz.findViewById(0).performClick();
		assertEquals("", text(quiz, 0));
		// Equality with the full earlier string shows the letter went back to its own place, not
		// merely somewhere in the bank.
		assertEquals(before, bank(quiz));
	}

	@Test
	public void clearReturnsPlacedLettersButKeepsRevealedOnes() throws Exception {
		GrajActivity quiz = play(50, 0);
		type(quiz, "PE");
		// With P and E already placed, the reveal fills the next slot, slot 2, with R.
		tapAndAnswer(quiz, R.id.btnLiteraRight, true);
		type(quiz, "K");
		tapAndAnswer(quiz, R.id.btnResetLeft, true);
		assertEquals("", text(quiz, 0) + text(quiz, 1) + text(quiz, 3));
		assertEquals("R", text(quiz, 2));
		// Only the revealed R stays out of the bank: 20 places minus one.
		assertEquals(19, bank(quiz).length());
	}

	@Test
	public void revealAndBombNeedEnoughCoins() throws Exception {
		// A reveal costs 5 coins (50 to 45 below), so 4 is too few; a bomb costs 3, so 2 is too
		// few.
		GrajActivity quiz = play(4, 0);
		quiz.findViewById(R.id.btnLiteraRight).performClick();
		assertEquals(quiz.getString(R.string.sBrakMonet), ShadowToast.getTextOfLatestToast());
		quiz = play(2, 0);
		quiz.findViewById(R.id.btnBombaLeft).performClick();
		assertEquals(quiz.getString(R.string.sBrakMonet), ShadowToast.getTextOfLatestToast());
		// No confirm dialog opens when coins are short, and the saved balance stays at 2.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(2, prefs().getInt("coins", -1));
	}

	@Test
	public void revealReturnsWrongLettersLocksTheRightOneAndLowersTheReward() throws Exception {
		GrajActivity quiz = play(50, 0);
		type(quiz, "K");
		tapAndAnswer(quiz, R.id.btnLiteraRight, true);
		// The reveal took 5 coins and, here, turned the wrong K in slot 0 into the right P.
		assertEquals(45, prefs().getInt("coins", -1));
		Button revealed = (Button) quiz.findViewById(0);
		assertEquals("P", revealed.getText().toString());
		assertEquals(quiz.getResources().getColor(R.color.niebieski), revealed.getCurrentTextColor());
		assertFalse(revealed.isClickable());
		// K went back to its place and only the revealed P left the bank, so 19 letters remain.
		assertEquals(20 - 1, bank(quiz).length());
		type(quiz, "ERSKI");
		// After a reveal, finishing the answer pays 2, not 3: 45 + 2 = 47.
		assertEquals(47, prefs().getInt("coins", -1));
	}

	@Test
	public void revealThatCompletesTheAnswerWinsTwoCoins() throws Exception {
		GrajActivity quiz = play(50, 0);
		type(quiz, "PERSK");
		tapAndAnswer(quiz, R.id.btnLiteraRight, true);
		// A reveal that supplies the last letter counts as solving: 50 - 5 + 2 = 47, and the
		// question counts as solved.
		assertEquals(47, prefs().getInt("coins", -1));
		assertEquals(1, prefs().getInt("fotki", -1));
		assertEquals(View.VISIBLE, visibility(quiz, R.id.btnDalej));
	}

	@Test
	public void bombReturnsAWrongLetterAndRemovesOneDecoy() throws Exception {
		GrajActivity quiz = play(50, 0);
		String before = bank(quiz);
		type(quiz, "K");
		tapAndAnswer(quiz, R.id.btnBombaLeft, true);
		assertEquals(47, prefs().getInt("coins", -1));
		assertEquals("", text(quiz, 0));
		// Removing the decoy empties one bank place, so the bank reads one letter shorter.
		assertEquals(before.length() - 1, bank(quiz).length());
		type(quiz, answerOf(quiz, 1));
		// A bomb keeps the full reward: 47 + 3 = 50.
		assertEquals(50, prefs().getInt("coins", -1));
	}

	@Test
	public void bombWithNoDecoyLeftToastsAndChargesNothing() throws Exception {
		GrajActivity quiz = play(50, 14);
		// Question 15's 18-letter answer leaves exactly two decoys.
		assertEquals(2, 20 - answerOf(quiz, 15).length());
		tapAndAnswer(quiz, R.id.btnBombaLeft, true);
		tapAndAnswer(quiz, R.id.btnBombaLeft, true);
		// Two bombs at 3 coins each: 50 - 6 = 44.
		assertEquals(44, prefs().getInt("coins", -1));
		tapAndAnswer(quiz, R.id.btnBombaLeft, true);
		// With no decoy left the third bomb only toasts and takes nothing, in the saved balance or
		// on screen.
		assertEquals(quiz.getString(R.string.sZleLiterki), ShadowToast.getTextOfLatestToast());
		assertEquals(44, prefs().getInt("coins", -1));
		assertEquals("44", text(quiz, R.id.tvCoins));
	}

	@Test
	public void nextLoadsTheNextQuestionWithAnInterstitialAfterQuestionThree() throws Exception {
		GrajActivity quiz = play(50, 1);
		type(quiz, answerOf(quiz, 2));
		quiz.findViewById(R.id.btnDalej).performClick();
		// Moving on to question 3 shows no ad dialog yet.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("3/30", text(quiz, R.id.tvLicznik));
		type(quiz, answerOf(quiz, 3));
		quiz.findViewById(R.id.btnDalej).performClick();
		Dialog ad = ShadowDialog.getLatestDialog();
		// The ad is a plain Dialog; excluding AlertDialog keeps a confirm dialog from passing as
		// the ad.
		assertTrue(ad.isShowing() && !(ad instanceof AlertDialog));
		assertEquals("4/30", text(quiz, R.id.tvLicznik));
		assertEquals(answerOf(quiz, 4).length(), row(quiz, R.id.llAnswerButton1));
		assertEquals(View.GONE, visibility(quiz, R.id.btnDalej));
		assertEquals(View.VISIBLE, visibility(quiz, R.id.llButtonDown));
		type(quiz, answerOf(quiz, 4));
		assertEquals(4, prefs().getInt("fotki", -1));
	}

	@Test
	public void lastQuestionLeadsToGameOverWhoseButtonClosesTheQuiz() throws Exception {
		// With 29 solved the quiz opens at the last question, 30.
		GrajActivity quiz = play(50, 29);
		type(quiz, answerOf(quiz, 30));
		quiz.findViewById(R.id.btnDalej).performClick();
		assertEquals(View.VISIBLE, visibility(quiz, R.id.ivGameOver));
		assertEquals(View.GONE, visibility(quiz, R.id.llLogo));
		assertEquals(View.GONE, visibility(quiz, R.id.llButtonUp));
		// After the last question, Next turns into the close button, shown by its changed
		// background.
		assertEquals(R.drawable.case_zakoncz, shadowOf(quiz.findViewById(R.id.btnDalej).getBackground()).getCreatedFromResId());
		assertFalse(quiz.isFinishing());
		quiz.findViewById(R.id.btnDalej).performClick();
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void soundButtonFlipsAndSaves() throws Exception {
		GrajActivity quiz = play(50, 0);
		quiz.findViewById(R.id.btnSound).performClick();
		assertFalse(prefs().getBoolean("sound", true));
		assertEquals(R.drawable.case_sound_off, shadowOf(quiz.findViewById(R.id.btnSound).getBackground()).getCreatedFromResId());
	}

	@Test
	public void backLeavesAtOnceWhenNothingWasSpent() throws Exception {
		// No reveal or bomb was bought, so Back closes the quiz without asking.
		GrajActivity quiz = play(50, 0);
		quiz.findViewById(R.id.ivBack).performClick();
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void backAsksFirstOnceCoinsWereSpent() throws Exception {
		GrajActivity quiz = play(50, 0);
		// Buying a reveal is what makes Back ask before leaving.
		tapAndAnswer(quiz, R.id.btnLiteraRight, true);
		quiz.onBackPressed();
		assertFalse(quiz.isFinishing());
		assertEquals(quiz.getString(R.string.sCzwyjscieGra), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answer(true);
		assertTrue(quiz.isFinishing());
	}
}
