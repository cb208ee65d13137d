/*
 * Draws a pause panel: a background Buttons object, then nine sprite buttons placed at fixed
 * offsets from the background's current position. The buttons therefore travel with the panel as
 * doMovements moves it. All offsets, sizes and sprites are assigned from outside, and every sprite
 * must be set before doDraw is called.
 */
package syvilin.ezmoto3d;

import android.graphics.Canvas;
import android.graphics.Paint;

public class PauseScreen {

	/**
	 * Offsets of each element from the background's top-left, added to bg.getX() and bg.getY() on
	 * every draw.
	 */
	int bgX, bgY, bgW, bgH;
	int homeX, homeY, homeW, homeH;
	int continueX, continueY, continueW, continueH;
	int replayX, replayY, replayW, replayH;
	int musicX, musicY, musicW, musicH;
	int storeX, storeY, storeW, storeH;
	int soundX, soundY, soundW, soundH;
	int fbshareX, fbshareY, fbshareW, fbshareH;
	int lbX, lbY, lbW, lbH;
	int missionX, missionY, missionW, missionH;
	int screenWidth, screenHeight;
	Buttons bg;
	spriteanimated homebutton;
	spriteanimated continuebutton;
	spriteanimated replaybutton;
	spriteanimated musicbutton;
	spriteanimated storebutton;
	spriteanimated soundbutton;
	spriteanimated fbshareSprite = null;
	spriteanimated lbSprite = null;
	spriteanimated missionbutton;

	/**
	 * Stores only the screen size; button positions come from the offset fields.
	 */
	public void initScreen(int scW, int scH) {
		screenWidth = scW;
		screenHeight = scH;
	}

	public void doDraw(Paint paint, Canvas g) {
		// The background is painted first so every button is drawn over it.
		bg.doPaint(g);
		// With the background at (100, 40) and homeX 20, homeY 30, the home button is drawn at
		// (120, 70).
		homebutton.setPosition(bg.getX() + homeX, bg.getY() + homeY);
		homebutton.draw(g);
		replaybutton.setPosition(bg.getX() + replayX, bg.getY() + replayY);
		replaybutton.draw(g);
		continuebutton
				.setPosition(bg.getX() + continueX, bg.getY() + continueY);
		continuebutton.draw(g);
		musicbutton.setPosition(bg.getX() + musicX, bg.getY() + musicY);
		musicbutton.draw(g);
		storebutton.setPosition(bg.getX() + storeX, bg.getY() + storeY);
		storebutton.draw(g);
		soundbutton.setPosition(bg.getX() + soundX, bg.getY() + soundY);
		soundbutton.draw(g);
		missionbutton.setPosition(bg.getX() + missionX, bg.getY() + missionY);
		missionbutton.draw(g);
		fbshareSprite.setPosition(bg.getX() + fbshareX, bg.getY() + fbshareY);
		fbshareSprite.draw(g);
		lbSprite.setPosition(bg.getX() + lbX, bg.getY() + lbY);
		lbSprite.draw(g);
	}

	public void doMovements() {
		bg.doMovement();
	}

	public void reactive() {
		bg.ReActivate(true);
	}

	public void nullObjects() {
		// The Buttons object is only dropped, while each sprite below gets its own nullObjects
		// call before its reference is cleared.
		if (bg != null) {
			bg = null;
		}
		if (homebutton != null) {
			homebutton.nullObjects();
			homebutton = null;
		}
		if (continuebutton != null) {
			continuebutton.nullObjects();
			continuebutton = null;
		}
		if (replaybutton != null) {
			replaybutton.nullObjects();
			replaybutton = null;
		}
		if (musicbutton != null) {
			musicbutton.nullObjects();
			musicbutton = null;
		}
		if (storebutton != null) {
			storebutton.nullObjects();
			storebutton = null;
		}
		if (soundbutton != null) {
			soundbutton.nullObjects();
			soundbutton = null;
		}
		if (fbshareSprite != null) {
			fbshareSprite.nullObjects();
			fbshareSprite = null;
		}
		if (lbSprite != null) {
			lbSprite.nullObjects();
			lbSprite = null;
		}
		if (missionbutton != null) {
			missionbutton.nullObjects();
			missionbutton = null;
		}
	}

}
