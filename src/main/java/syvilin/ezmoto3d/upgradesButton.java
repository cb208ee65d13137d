/*
 * Tracks whether an upgrade is affordable and shows that through the frames of a button sprite.
 * doMovement adds the two coin counts, and State sets deactivate when the cost in butCoins exceeds
 * that sum. The frame changes only when the state differs from curState. handleBut accepts touches
 * only while the button is active. button, butX and butY must be assigned before draw, doMovement
 * or handleBut are called.
 */
package syvilin.ezmoto3d;

import android.graphics.Canvas;

public class upgradesButton {
	spriteanimated button = null;
	int butW, butH, butX, butY, butCoins = 0, curCoins = 0;
	int State = 1;
	final int activate = 1, deactivate = 2;
	/**
	 * Starts at 0, which matches neither state, so the first doMovement always sets a frame.
	 */
	int curState = 0;

	public upgradesButton(int coin) {
		butCoins = coin;
	}

	public void draw(Canvas g) {
		button.setPosition(butX, butY);
		button.draw(g);
	}

	public void doMovement(int Curcoin, int Totcoin) {
		curCoins = Curcoin + Totcoin;
		State();
		if (State == activate && curState != State) {

			button.setCurrentFrame(1);
			curState = State;
		} else if (State == deactivate && curState != State) {
			// Inactive
			curState = State;
			button.setCurrentFrame(0);
		}

	}

	public void State() {
		switch (State) {
		case activate:
			// Example: a cost of 50 with 20 plus 40 coins gives a sum of 60, so the button becomes
			// active.
			if (butCoins > curCoins) {
				State = deactivate;
			} else {
				State = activate;
			}
			break;
		case deactivate:
			if (butCoins > curCoins) {
				State = deactivate;
			} else {
				State = activate;
			}
			break;
		}
	}

	public boolean isActive() {
		if (State == activate) {
			return true;
		} else {
			return false;
		}

	}

	public boolean handleBut(float touch_x, float touch_y, boolean Hover) {
		if (touch_x > button.getX()
				&& touch_x < (button.getX() + button.getSpriteWidth())
				&& touch_y > button.getY()
				&& touch_y < (button.getY() + button.getSpriteHeight())
				&& State == activate) {

			if (Hover) {
				button.setCurrentFrame(2);
			} else
				button.setCurrentFrame(1);
			return true;
		}
		return false;
	}

	public void nullImage() {
		if (button != null) {
			button = null;
		}

	}
}
