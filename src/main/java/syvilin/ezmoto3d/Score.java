/*
 * Draws the in-game score box with the coin total and the distance travelled as rows of digit
 * sprites. doMovement recomputes Coin from the current and total coins and adds Spedstep to
 * Distance, less often in easy mode. draw then paints the box, the coin digits, and the distance
 * digits followed by an image.
 */
package syvilin.ezmoto3d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Score {

	int coinX, coinY, coinBoxX, coinBoxY;
	int coundX, coundY, coundBoxX, coundBoxY;
	int distX, distY, distBoxX, distBoxY;
	int scoreboxW, scoreboxH, numW, numH;
	int coundW, coundH, distboxW, distboxH;
	Bitmap mImage, boxDistCoin;
	int mImageW, mImageH;
	int mImageX, mImageY;
	spriteanimated coinNumSprite = null;
	spriteanimated distNumSprite = null;
	spriteanimated coundNumSprite;
	int Distance = 0, Coin = 0, cound = 10;
	int coundFrame = 0;
	boolean coundActivate = false;
	int Spedstep = 0;
	Paint paint = new Paint();
	int frame = 0;
	final int PLAY_EASY = 0;
	final int PLAY_HARD = 1;

	public void draw(Canvas g) {
		paintBox(g);
		paintCoin(g);
		paintDistance(g);
	}

	public void paintBox(Canvas g) {
		g.drawBitmap(boxDistCoin, coinBoxX, coinBoxY, paint);
	}

	/**
	 * In PLAY_EASY, frame counts calls and Distance grows only on every fourth one, so with
	 * Spedstep 2, twelve calls add 6; any other mode adds Spedstep on each call and keeps frame at
	 * 0.
	 */
	public void doMovement(int currentCoin, int TotalCoin, int Mode) {
		Coin = currentCoin + TotalCoin;
		if (Mode == PLAY_EASY) {
			frame++;
			if (frame > 3) {
				frame = 0;
				Distance += Spedstep;
			}
		} else {
			Distance += Spedstep;
			frame = 0;
		}
	}

	private void paintCoin(Canvas g) {
		// Each decimal digit selects the sprite frame of the same number, and the next digit is
		// drawn numW further right. Coin 305 shows frames 3, 0 and 5 at coinX, coinX+numW and
		// coinX+2*numW. Zero or negative values print "0" and reset Coin to 0.
		String str = "" + Coin;
		if (Coin <= 0) {
			str = "0";
			Coin = 0;
		}
		int convertNo;
		int xpos = coinX;
		for (int h = 0; h < str.length(); h++) {
			convertNo = Integer.parseInt(str.substring(h, h + 1));
			coinNumSprite.setCurrentFrame(convertNo);
			paintSprite(g, coinNumSprite, xpos, coinY);
			xpos = xpos + numW;
		}
	}

	private void paintDistance(Canvas g) {
		String str = "" + Distance;
		if (Distance <= 0) {
			str = "0";
			Distance = 0;
		}
		int convertNo;
		int xpos = distX;
		for (int h = 0; h < str.length(); h++) {
			convertNo = Integer.parseInt(str.substring(h, h + 1));
			distNumSprite.setCurrentFrame(convertNo);
			paintSprite(g, distNumSprite, xpos, distY);
			xpos = xpos + numW;
		}
		// The image is drawn right after the last digit, so its x depends on how many digits
		// Distance has.
		g.drawBitmap(mImage, xpos, distY, paint);
	}

	/**
	 * Same digit layout for the cound value, which starts at 10.
	 */
	private void paintCound(Canvas g) {
		String str = "" + cound;
		if (cound <= 0) {
			str = "0";
			cound = 0;
		}
		int convertNo;
		int xpos = coundX;
		for (int h = 0; h < str.length(); h++) {
			convertNo = Integer.parseInt(str.substring(h, h + 1));
			coundNumSprite.setCurrentFrame(convertNo);
			paintSprite(g, coundNumSprite, xpos, coundY);
			xpos = xpos + numW;
		}
	}

	private void paintSprite(Canvas g, spriteanimated sprite, int x, int y) {
		sprite.setPosition(x, y);
		sprite.draw(g);
	}

	public void nullObjects() {
		if (paint != null) {
			paint = null;
		}
		if (boxDistCoin != null) {
			boxDistCoin = null;
		}
		if (mImage != null) {
			mImage = null;
		}
		if (coinNumSprite != null) {
			coinNumSprite.nullObjects();
			coinNumSprite = null;
		}
		if (distNumSprite != null) {
			distNumSprite.nullObjects();
			distNumSprite = null;
		}
		if (coundNumSprite != null) {
			coundNumSprite.nullObjects();
			coundNumSprite = null;
		}
	}
}
