/*
 * Plays PlayActivity's memory game under Robolectric by reading the deck straight from
 * PlayFragmentViewModel and tapping each picture's two cells by view id. The static helpers are
 * shared, and DialogsTest imports find. find idles the main looper and then returns the first
 * fragment of a given type. model gets the fragment's view model, and pairs turns its deck into
 * cell coordinates. tap clicks two cells and waits until the fragment's second open card is
 * cleared, and pass advances looper time in 100 ms steps.
 */
package com.ralnotro.android.fruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ralnotro.android.fruit.activity.MainActivity;
import com.ralnotro.android.fruit.activity.PlayActivity;
import com.ralnotro.android.fruit.dialog.PlayDialog;
import com.ralnotro.android.fruit.fragment.PlayFragment;
import com.ralnotro.android.fruit.utility.Preferences;
import com.ralnotro.android.fruit.viewmodel.PlayFragmentViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	private Preferences preferences;

	@Before
	public void setUp() {
		preferences = new Preferences(RuntimeEnvironment.getApplication());
		preferences.setPrivacy(true);
		preferences.setNotificationDialog(true);
	}

	/**
	 * PlayActivity reads the level, the running score and the board size from these extras. The
	 * level counts from 0 and is shown as level + 1.
	 */
	static Intent levelIntent(int level, int score, int size) {
		return new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
				.putExtra("INTENT_ACTUAL_LEVEL", level)
				.putExtra("INTENT_ACTUAL_SCORE", score)
				.putExtra("INTENT_ACTUAL_SIZE", size);
	}

	@SuppressWarnings("unchecked")
	static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
		// Idling first lets pending commits land, so a dialog that was just requested is already
		// in the list.
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return (T) fragment;
			}
		}
		return null;
	}

	static PlayFragmentViewModel model(FragmentActivity activity) {
		// The provider is scoped to the PlayFragment, so this returns that fragment's own view
		// model, the one the game updates.
		return new ViewModelProvider(find(activity, PlayFragment.class)).get(PlayFragmentViewModel.class);
	}

	/** The cells of the board grouped by picture number (plane 1), as {x, y} pairs. */
	static List<int[][]> pairs(PlayFragmentViewModel model) {
		// The deck array holds three planes of one int per cell, back to back. Only plane 1, at
		// indices cells to 2*cells-1, is read as the picture number; a 12-cell board has length 36
		// and its pictures at 12..23.
		int cells = model.mNewCards.length / 3;
		// the board has as many rows as its size
		int columns = cells / model.mSize;
		Map<Integer, List<int[]>> byPicture = new HashMap<>();
		for (int i = 0; i < cells; i++) {
			// Cell i sits at x = i % columns and y = i / columns; with 3 columns, cell 7 is {1,
			// 2}.
			byPicture.computeIfAbsent(model.mNewCards[cells + i], k -> new ArrayList<>()).add(new int[]{i % columns, i / columns});
		}
		List<int[][]> pairs = new ArrayList<>();
		for (List<int[]> cards : byPicture.values()) {
			// Every picture must occur exactly twice, or the board could not be cleared pair by
			// pair.
			assertEquals(2, cards.size());
			pairs.add(new int[][]{cards.get(0), cards.get(1)});
		}
		return pairs;
	}

	static View cell(Activity activity, int[] xy) {
		// Cell views carry the id x * 100 + y, so {1, 2} is id 102; distinct cells get distinct
		// ids only while y stays below 100.
		return activity.findViewById(xy[0] * 100 + xy[1]);
	}

	/** Taps two cells and waits for the delayed comparison, which runs from a timer thread. */
	static void tap(FragmentActivity activity, int[] first, int[] second) throws Exception {
		cell(activity, first).performClick();
		cell(activity, second).performClick();
		PlayFragment fragment = find(activity, PlayFragment.class);
		// mSecondCard is private and read by name through reflection, so renaming it breaks every
		// test that taps.
		Field open = PlayFragment.class.getDeclaredField("mSecondCard");
		open.setAccessible(true);
		// Waits up to 50 rounds of a real 100 ms sleep plus a looper idle, about 5 s in all. The
		// comparison comes from a timer thread, so both real time and idling are needed before the
		// field clears.
		for (int i = 0; i < 50 && open.get(fragment) != null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(null, open.get(fragment));
	}

	static void playAll(FragmentActivity activity) throws Exception {
		for (int[][] pair : pairs(model(activity))) {
			tap(activity, pair[0], pair[1]);
		}
	}

	/** Lets game time pass in small steps (one long idleFor loses countdown ticks). */
	static void pass(long millis) {
		// A 20500 ms pass is 205 separate 100 ms idles.
		for (long step = 0; step < millis; step += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	static TextView text(Fragment fragment, int id) {
		return fragment.requireView().findViewById(id);
	}

	@Test
	public void easyLevelIsPlayedByTappingPairsAndLeadsToTheNextLevel() throws Exception {
		preferences.setTimeGame(false);
		PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, levelIntent(0, 0, 3)).setup().get();
		assertEquals(View.GONE, activity.findViewById(R.id.play_timer_root).getVisibility());
		assertEquals("1", ((TextView) activity.findViewById(R.id.play_level_right)).getText().toString().trim());
		List<int[][]> pairs = pairs(model(activity));
		assertEquals(3, pairs.size());

		int score = 0;
		for (int[][] pair : pairs) {
			tap(activity, pair[0], pair[1]);
			score += 10;
			assertEquals(String.valueOf(score), ((TextView) activity.findViewById(R.id.play_score_right)).getText().toString().trim());
			assertEquals(View.INVISIBLE, cell(activity, pair[0]).getVisibility());
			assertEquals(View.INVISIBLE, cell(activity, pair[1]).getVisibility());
		}

		PlayDialog dialog = find(activity, PlayDialog.class);
		assertEquals(activity.getString(R.string.play_dialog_level_won), text(dialog, R.id.dialog_play_title_up).getText().toString());
		assertEquals("30", text(dialog, R.id.dialog_play_score_value).getText().toString());
		dialog.requireView().findViewById(R.id.dialog_play_next_level_btn).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("INTENT_ACTUAL_LEVEL", -1));
		assertEquals(30, next.getIntExtra("INTENT_ACTUAL_SCORE", -1));
		assertEquals(3, next.getIntExtra("INTENT_ACTUAL_SIZE", -1));
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wrongPairFlipsBackAndStaysInPlay() throws Exception {
		preferences.setTimeGame(false);
		PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, levelIntent(0, 0, 4)).setup().get();
		List<int[][]> pairs = pairs(model(activity));
		tap(activity, pairs.get(0)[0], pairs.get(1)[0]);
		assertEquals(0, model(activity).mRightAnswers);
		assertEquals(View.VISIBLE, cell(activity, pairs.get(0)[0]).getVisibility());
		assertTrue(cell(activity, pairs.get(1)[0]).hasOnClickListeners());
		// the same cards still make their pairs afterwards
		tap(activity, pairs.get(0)[0], pairs.get(0)[1]);
		assertEquals(1, model(activity).mRightAnswers);
	}

	@Test
	public void deckHoldsEachPictureTwiceOnEverySize() {
		// Each entry is {size, columns, rows}: size 3 gives 2x3 = 6 cells and 3 pairs, size 4
		// gives 3x4 = 12 and 6, and size 5 gives 4x5 = 20 and 10.
		int[][] grids = {{3, 2, 3}, {4, 3, 4}, {5, 4, 5}};
		for (int[] grid : grids) {
			PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, levelIntent(0, 0, grid[0])).setup().get();
			PlayFragmentViewModel model = model(activity);
			assertEquals(grid[1] * grid[2] / 2, pairs(model).size());
			assertEquals(grid[1] * grid[2], model.mImages.size());
			for (int x = 0; x < grid[1]; x++) {
				for (int y = 0; y < grid[2]; y++) {
					assertTrue(cell(activity, new int[]{x, y}).isShown());
				}
			}
		}
	}

	@Test
	public void timedGameFreezesWhilePausedAndEndsLostWhenTimeRunsOut() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_easy_button).performClick();
		Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(3, started.getIntExtra("INTENT_ACTUAL_SIZE", -1));

		ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, started).setup();
		PlayActivity activity = controller.get();
		PlayFragmentViewModel model = model(activity);
		assertEquals(120, model.mProgressStatus);
		pass(20500);
		assertEquals(100, model.mProgressStatus);
		assertEquals("100", ((TextView) activity.findViewById(R.id.play_timer_text)).getText().toString().trim());

		// While paused the countdown must not move, so 30 s of looper time leaves it at 100.
		controller.pause();
		pass(30000);
		assertEquals(100, model.mProgressStatus);
		controller.resume();
		// The last 100 units need about 100 s, and 101 s covers the tick that reaches 0.
		pass(101000);
		assertEquals(0, model.mProgressStatus);

		PlayDialog dialog = find(activity, PlayDialog.class);
		assertEquals(activity.getString(R.string.play_dialog_game_loose), text(dialog, R.id.dialog_play_title_up).getText().toString());
		// score 0 beats no best score
		assertEquals(View.GONE, dialog.requireView().findViewById(R.id.dialog_play_highscore).getVisibility());
		dialog.requireView().findViewById(R.id.dialog_play_next_level_btn).performClick();
		// A lost game still returns RESULT_OK, and delivering that result to MainActivity raises
		// the stored returned-game count to 1.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());

		shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
		assertEquals(1, preferences.getGameReturned());
	}

	@Test
	public void tenthLevelWonEndsTheGameWithTheBestScoreKeptPerSize() throws Exception {
		preferences.setTimeGame(false);
		preferences.setHighScore(3, 100);
		PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, levelIntent(9, 500, 3)).setup().get();
		playAll(activity);
		PlayDialog dialog = find(activity, PlayDialog.class);
		assertEquals(activity.getString(R.string.play_dialog_game_won), text(dialog, R.id.dialog_play_title_up).getText().toString());
		assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.dialog_play_highscore).getVisibility());
		assertEquals(530, preferences.getHighScore(3));
		assertEquals(0, preferences.getHighScore(4));
		dialog.requireView().findViewById(R.id.dialog_play_next_level_btn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void timedWinDrainsTheRemainingSecondsIntoTheScore() throws Exception {
		PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, levelIntent(2, 0, 3)).setup().get();
		playAll(activity);
		PlayFragmentViewModel model = model(activity);
		int left = model.mProgressStatus;
		assertTrue(left > 0 && left <= 100);
		// The whole drain of up to 100 units must finish within 2 s of looper time.
		pass(2000);
		assertEquals(0, model.mProgressStatus);
		assertEquals(30 + left, model.mPexesoScore);
		assertEquals(String.valueOf(30 + left), text(find(activity, PlayDialog.class), R.id.dialog_play_score_value).getText().toString());
	}

	@Test
	public void gameRestoredAfterProcessDeathKeepsDeckScoreAndTime() throws Exception {
		Intent intent = levelIntent(1, 40, 4);
		ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
		PlayFragmentViewModel model = model(controller.get());
		int[][] pair = pairs(model).get(0);
		tap(controller.get(), pair[0], pair[1]);
		pass(5000);
		int time = model.mProgressStatus;
		int[] deck = model.mNewCards.clone();

		Bundle saved = new Bundle();
		controller.pause().saveInstanceState(saved).stop().destroy();
		PlayActivity restored = Robolectric.buildActivity(PlayActivity.class, intent).setup(saved).get();
		PlayFragmentViewModel again = model(restored);
		// A different model instance shows that the values came back through the saved bundle
		// rather than a retained ViewModel.
		assertNotSame(model, again);
		// The arrays are compared as strings so that a failure prints both decks.
		assertEquals(java.util.Arrays.toString(deck), java.util.Arrays.toString(again.mNewCards));
		assertEquals(50, again.mPexesoScore);
		assertEquals(1, again.mLevel);
		assertEquals(time, again.mProgressStatus);
		assertEquals(View.INVISIBLE, cell(restored, pair[0]).getVisibility());
		pass(3500);
		// 3.5 s of looper time must take exactly three units off the restored timer.
		assertEquals(time - 3, again.mProgressStatus);
	}
}
