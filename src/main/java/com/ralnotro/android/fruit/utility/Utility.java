package com.ralnotro.android.fruit.utility;

import java.util.Random;

public class Utility {

	/** The colour theme of a run of the app: card backs, timer text and progress bar. */
	public enum Color {
		BLUE, YELLOW, ORANGE, GREEN
	}

	private static final Random RANDOM = new Random();
	private static Color sActualColor = Color.BLUE;

	public static void generateRandomColor() {
		Color[] colors = Color.values();
		sActualColor = colors[generateFromRange(0, colors.length - 1)];
	}

	public static Color getActualColor() {
		return sActualColor;
	}

	/** A random whole number from min to max, both included. */
	public static int generateFromRange(int min, int max) {
		// Needs max >= min, else nextInt throws. Example: 0 and 3 give one of 0, 1, 2, 3.
		return min + RANDOM.nextInt(max - min + 1);
	}
}
