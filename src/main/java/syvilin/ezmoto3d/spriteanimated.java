/*
 * Holds a horizontal strip of equal-width frames and draws one frame at a time onto a Canvas. The
 * frame count is the bitmap width divided by the frame width. nextframe advances the frame index
 * and wraps it around. draw calls update to move sourceRect onto that frame, then copies it to the
 * canvas at x,y. The code set with setTransform chooses between a direct scaled copy and a
 * transformed copy made on each draw. collidesWith compares two sprites using their positions and
 * frame sizes.
 */
package syvilin.ezmoto3d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

// Sprite sheet of equal-width frames, drawn with an optional transform
public class spriteanimated {
	/**
	 * Holds one of the TRANS_ constants; draw outputs nothing for any other value.
	 */
	private int transform = 0;
	private Bitmap bitmap;
	private Rect sourceRect;
	private int currentFrame;
	private int NoOfFrame;
	private Paint paint = new Paint();
	private int x;
	private int y;
	private int spriteWidth;
	private int spriteHeight;
	private boolean layervisible;
	static final int TRANS_NONE = 0;
	static final int TRANS_MIRROR = 1;
	static final int TRANS_ROT180 = 2;
	static final int TRANS_ROT270 = 3;
	static final int TRANS_ROT90 = 4;
	static final int TRANS_MIRROR_ROT180 = 5;

	public spriteanimated(Bitmap b, int x, int y, int spriteWidth,
			int spriteHeight) {
		this.bitmap = b;
		currentFrame = 0;
		// Integer division drops a partial frame at the right edge, so a 100-pixel sheet with
		// 32-pixel frames gives 3 frames.
		NoOfFrame = b.getWidth() / spriteWidth;

		this.spriteWidth = spriteWidth;
		this.spriteHeight = spriteHeight;
		// update only moves left and right, so top stays 0 and bottom stays spriteHeight, and
		// frames must sit in the top row.
		sourceRect = new Rect(0, 0, spriteWidth, spriteHeight);
		layervisible = true;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Rect getSourceRect() {
		return sourceRect;
	}

	public void setSourceRect(Rect sourceRect) {
		this.sourceRect = sourceRect;
	}

	public int getFrameCount() {
		return NoOfFrame;
	}

	public int getCurrentFrame() {
		return currentFrame;
	}

	public void setCurrentFrame(int currentFrame) {
		this.currentFrame = currentFrame;
	}

	public int getSpriteWidth() {
		return spriteWidth;
	}

	/**
	 * The frame count stays as the constructor computed it.
	 */
	public void setSpriteWidth(int spriteWidth) {
		this.spriteWidth = spriteWidth;
	}

	public int getSpriteHeight() {
		return spriteHeight;
	}

	public void setSpriteHeight(int spriteHeight) {
		this.spriteHeight = spriteHeight;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setTransform(int tran) {
		transform = tran;
	}

	/**
	 * Returns true when this sprite's top-left corner lies inside s's box, or s's top-left corner
	 * lies inside this box, with edges counted as inside. Example: this sprite at (10,10) and s at
	 * (0,0) sized 20x20 give 0<=10<=20 on both axes, so the result is true.
	 */
	public boolean collidesWith(spriteanimated s) {
		boolean isCollisionSucessful = false;
		int testX = x;
		int testY = y;
		if (testX >= s.x && testX <= (s.x + s.spriteWidth)
				&& testY >= s.y && testY <= (s.y + s.spriteHeight)) {
			isCollisionSucessful = true;
		} else {
			testX = s.x;
			testY = s.y;
			if (testX >= x && testX <= (x + getSpriteWidth())
					&& testY >= y && testY <= (y + getSpriteHeight())) {
				isCollisionSucessful = true;
			}
		}
		return isCollisionSucessful;
	}

	public void nextframe() {
		// Wraps to frame 0 after the last one, so with 3 frames the index runs 0,1,2,0. With 0 or
		// 1 frames the test always holds and the index stays 0.
		if (currentFrame >= NoOfFrame - 1) {
			currentFrame = 0;
		} else {
			currentFrame++;
		}

	}

	public boolean isVisible() {
		return layervisible;
	}

	public void setVisible(boolean visible) {
		layervisible = visible;
	}

	public int getTransform() {
		return transform;
	}

	public void update() {
		// Slides the source window to the current frame: frame 2 with 32-pixel frames covers x
		// from 64 to 96.
		sourceRect.left = currentFrame * spriteWidth;
		sourceRect.right = sourceRect.left + spriteWidth;

	}

	public void draw(Canvas canv) {
		if (!layervisible) {
			return;
		}
		// Runs before the switch so every branch reads the window of the current frame.
		this.update();
		switch (transform) {
		case TRANS_NONE:
			// Only this branch scales into a destination rectangle; the other branches draw the
			// new bitmap at its own size.
			Rect destRect = new Rect(x, y, x + spriteWidth, y + spriteHeight);
			canv.drawBitmap(bitmap, sourceRect, destRect, paint);
			break;
		case TRANS_MIRROR:
			Matrix matrix = new Matrix();
			matrix.preScale(-1, 1);
			// createBitmap crops the frame and applies the matrix, which allocates a new bitmap on
			// every draw.
			Bitmap flippedImage = Bitmap.createBitmap(bitmap, sourceRect.left,
					sourceRect.top, spriteWidth, spriteHeight, matrix, false);
			canv.drawBitmap(flippedImage, x, y, paint);
			break;
		case TRANS_ROT180:
			matrix = new Matrix();
			matrix.setRotate(180);
			flippedImage = Bitmap.createBitmap(bitmap, sourceRect.left,
					sourceRect.top, spriteWidth, spriteHeight, matrix, false);
			canv.drawBitmap(flippedImage, x, y, paint);
			break;
		// After a 90 or 270 rotation the new bitmap is spriteHeight wide and spriteWidth tall.
		case TRANS_ROT270:
			matrix = new Matrix();
			matrix.setRotate(270);
			flippedImage = Bitmap.createBitmap(bitmap, sourceRect.left,
					sourceRect.top, spriteWidth, spriteHeight, matrix, false);
			canv.drawBitmap(flippedImage, x, y, paint);
			break;
		case TRANS_ROT90:
			matrix = new Matrix();
			matrix.setRotate(90);
			flippedImage = Bitmap.createBitmap(bitmap, sourceRect.left,
					sourceRect.top, spriteWidth, spriteHeight, matrix, false);
			canv.drawBitmap(flippedImage, x, y, paint);
			break;
		case TRANS_MIRROR_ROT180:
			matrix = new Matrix();
			matrix.preScale(-1, 1);
			matrix.postRotate(180);
			flippedImage = Bitmap.createBitmap(bitmap, sourceRect.left,
					sourceRect.top, spriteWidth, spriteHeight, matrix, false);
			canv.drawBitmap(flippedImage, x, y, paint);
			break;
		}
	}

	/**
	 * After this, draw and update cannot be used on this sprite.
	 */
	public void nullObjects() {
		if (bitmap != null) {
			bitmap = null;
		}
		if (paint != null) {
			paint = null;
		}
		if (sourceRect != null) {
			sourceRect = null;
		}
	}
}
