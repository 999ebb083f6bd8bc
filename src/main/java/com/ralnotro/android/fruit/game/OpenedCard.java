package com.ralnotro.android.fruit.game;

import android.widget.LinearLayout;

/**
 * A card turned face up in the current turn: its cell view and its column and row.
 */
public class OpenedCard {

	public final LinearLayout mLinearLayout;
	/**
	 * x is the column, y the row.
	 */
	public final int x;
	public final int y;

	public OpenedCard(LinearLayout linearLayout, int x, int y) {
		mLinearLayout = linearLayout;
		this.x = x;
		this.y = y;
	}
}
