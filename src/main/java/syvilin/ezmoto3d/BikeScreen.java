/*
 * A selection screen that pages through totolScreen bikes, each with a coin price. doPaint draws
 * the background, four button sprites, a lock over the start button, the player's coin count and
 * the current bike's price as digit sprites. A touch press sets a button to frame 1. A release
 * resets it to 0 and acts: next and previous wrap around, while home and start raise flags.
 * doMovements compares the price with the coin count to set the lock, so it must run before
 * doPaint shows the current page correctly. No method here assigns the bitmaps, sprites or layout
 * fields, so they must be set before doPaint or touch handling.
 */
package syvilin.ezmoto3d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BikeScreen {

	Bitmap bg;
	int butW, butH;
	int startButX, startButY;
	int shopButH, shopButW, homeButX, homeButY;
	int startButW, startButH, coinY;
	int nxtX, prvX;
	int ScoreH, ScoreW;
	int ScoreX, ScoreY;
	int startlockY;
	Bitmap mImage;

	spriteanimated button1 = null, // left button Sprite
			button2 = null, // right button Sprite
			button3 = null, // Home Button Sprite
			button4 = null, // Start Button Sprite
			ScoreSprite = null, // coin Sprite
			bikeCoinSprite = null;

	Bitmap lockBg;
	int mImageW;
	int mImageH;
	int currentScreen = 0;
	boolean press = false;
	/**
	 * Number of pages; currentScreen stays in 0 .. totolScreen - 1.
	 */
	int totolScreen = 3;

	private int screenWidth;
	private int screenHeight;
	private boolean lockEnable = true;

	int butY = 0;

	int numOfCoin = 5;
	int[] bikeActivateCoin = null;
	/**
	 * Coin price per page; index 0 is free.
	 */
	int[] coinVal = { 0, 30000, 90000 };
	Paint paint;

	/**
	 * totScr must be at most coinVal.length (3), or the copy loop throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public BikeScreen(int totScr, int coin) {

		paint = new Paint();
		numOfCoin = coin;
		totolScreen = totScr;

		bikeActivateCoin = new int[totolScreen];

		for (int i = 0; i < totolScreen; i++) {

			bikeActivateCoin[i] = coinVal[i];

		}

	}

	public void initScreen(int scW, int scH) {

		this.screenWidth = scW;
		this.screenHeight = scH;
	}

	/**
	 * Each button is placed again before drawing, and the touch tests read these same positions.
	 * The lock bitmap is drawn after the start button so that it covers it.
	 */
	public void doPaint(Canvas g) {

		g.drawBitmap(bg, 0, 0, paint);

		button1.setPosition(prvX, butY);
		button1.draw(g);
		button2.setPosition(nxtX, butY);
		button2.draw(g);
		button3.setPosition(homeButX, homeButY);
		button3.draw(g);
		button4.setPosition(startButX, startButY);
		button4.draw(g);

		if (lockEnable)
			g.drawBitmap(lockBg, startButX, startlockY, paint);

		paintCoin(g);
		paintbikeCoin(g);

	}

	/**
	 * Example: with 5 coins, page 1 costs 30000, so it is locked; page 0 costs 0, so it is
	 * unlocked.
	 */
	public void doMovements() {

		if (bikeActivateCoin[currentScreen] <= numOfCoin) {

			lockEnable = false;

		} else {

			lockEnable = true;
		}

	}

	/**
	 * The hit tests run in order and the first match wins, so overlapping areas go to the earlier
	 * button. The start button only shows as pressed when unlocked.
	 */
	public void pointerPress(float x, float y) {

		if (press(x, y, button1.getX(), button1.getY(), butW, butH)) {

			button1.setCurrentFrame(1);

		} else if (press(x, y, button2.getX(), button2.getY(), butW, butH)) {

			button2.setCurrentFrame(1);

		} else if (press(x, y, button3.getX(), button3.getY(), butW, butH)) {

			button3.setCurrentFrame(1);

		} else if (press(x, y, button4.getX(), button4.getY(), startButW,
				startButH)) {
			if (!lockEnable)
				button4.setCurrentFrame(1);

		}

	}

	/**
	 * A release tests button2 before button1, which is the reverse of pointerPress.
	 */
	public void pointerRelesh(float x, float y) {

		if (press(x, y, button2.getX(), button2.getY(), butW, butH)) {

			button2.setCurrentFrame(0);
			// Right: steps forward and wraps from the last index back to 0.
			currentScreen++;
			if (currentScreen == totolScreen) {

				currentScreen = 0;
			}

		} else if (press(x, y, button1.getX(), button1.getY(), butW, butH)) {

			button1.setCurrentFrame(0);
			// Left: steps back and wraps from 0 to totolScreen - 1.
			if (currentScreen == 0) {
				// Example: with totolScreen 3 and currentScreen 0, the index becomes 3, and the
				// decrement below brings it to 2.
				currentScreen = totolScreen;
			}

			currentScreen--;

		} else if (press(x, y, button3.getX(), button3.getY(), butW, butH)) {

			button3.setCurrentFrame(0);

			switchHome();

		} else if (press(x, y, button4.getX(), button4.getY(), startButW,
				startButH)) {
			if (!lockEnable) {
				button4.setCurrentFrame(0);

				switchGameScreen();
			}
		}

	}

	/**
	 * This method and the two below only set a flag to true; nothing in this class reads or clears
	 * these flags.
	 */
	public void switchGameScreen() {

		 switchToGamePressed = true;

	}

	public void switchHome() {

		 switchToHomePressed = true;

	}

	public void switchShop() {

		switchToStorePressed = true;

	}

	public void initscreenSize(int screenW, int screenH) {

		screenWidth = screenW;
		screenHeight = screenH;

	}

	/**
	 * The inequalities are strict, so a touch exactly on an edge misses.
	 */
	public boolean press(float x, float y, int bx, int by, int bw, int bh) {
		if (x > bx && x < bx + bw && y > by && y < by + bh) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A negative count prints as 0 and also overwrites numOfCoin with 0.
	 */
	private void paintCoin(Canvas g) {
		String str = "" + numOfCoin;// the score
		if (numOfCoin <= 0) {
			str = "0";
			numOfCoin = 0;
		}
		int convertNo = 0;
		// Example: screenWidth 480, ScoreW 20 and "250" give xpos = 240 - 30 - 20 = 190. The
		// digits land at 190, 210 and 230, and mImage at 250.
		int xpos = screenWidth / 2 - ((ScoreW * str.length()) / 2);
		xpos -= ScoreW;
		for (int h = 0; h < str.length(); h++) {
			// Each digit picks the sprite frame, so ScoreSprite needs at least ten frames indexed
			// by digit.
			convertNo = Integer.parseInt(str.substring(h, h + 1));
			ScoreSprite.setCurrentFrame(convertNo);
			paintSprite(g, ScoreSprite, xpos, ScoreY);
			xpos += ScoreW;
		}
		g.drawBitmap(mImage, xpos, ScoreY, paint);

	}

	private void paintbikeCoin(Canvas g) {

		// A free page (price 0) draws no price. Otherwise the layout matches paintCoin but uses
		// coinY.
		if (bikeActivateCoin[currentScreen] > 0) {
			String str = "" + bikeActivateCoin[currentScreen];
			int convertNo = 0;
			int xpos = screenWidth / 2 - ((ScoreW * str.length()) / 2);
			xpos -= ScoreW;
			for (int h = 0; h < str.length(); h++) {
				convertNo = Integer.parseInt(str.substring(h, h + 1));
				bikeCoinSprite.setCurrentFrame(convertNo);
				paintSprite(g, bikeCoinSprite, xpos, coinY);
				xpos += ScoreW;
			}
			g.drawBitmap(mImage, xpos, coinY, paint);

		}

	}

	private void paintSprite(Canvas g, spriteanimated sprite, int x, int y) {

		sprite.setPosition(x, y);
		sprite.draw(g);

	}
	
	/**
	 * Set to true by switchGameScreen, switchHome and switchShop.
	 */
	boolean switchToGamePressed,switchToHomePressed,switchToStorePressed;

	/**
	 * Drops references so they can be collected. Afterwards doPaint cannot run until bg, lockBg,
	 * paint and the buttons are assigned again.
	 */
	public void nullImage() {

		if (button1 != null) {
			button1 = null;
		}

		if (button2 != null) {
			button2 = null;
		}

		if (button3 != null) {
			button3 = null;
		}

		if (bg != null) {
			bg = null;
		}

		if (lockBg != null) {
			lockBg = null;
		}

		if (paint != null) {
			paint = null;
		}

	}
}
