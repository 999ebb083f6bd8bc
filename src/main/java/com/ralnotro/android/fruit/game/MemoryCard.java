package com.ralnotro.android.fruit.game;

/**
 * One card of the deck: its index in the deck, its face drawable and the picture number that
 * pairs it with its twin.
 */
public class MemoryCard {

	private final int mPosition;
	private final int mDrawable;
	private final int mNumber;

	public MemoryCard(int position, int drawable, int number) {
		mPosition = position;
		mDrawable = drawable;
		mNumber = number;
	}

	/**
	 * Index in the deck; restored cards take their list index.
	 */
	public int getPosition() {
		return mPosition;
	}

	public int getDrawable() {
		return mDrawable;
	}

	public int getNumber() {
		return mNumber;
	}
}
