/*
 * Lays out a full-screen modal alert as percentages of the screen size, holds its text and option
 * labels, and draws a black backdrop, a header bitmap, an OK sprite and the message. calcX and
 * calcY turn percentages into pixels, and the constructor fixes every position once. setSprite
 * must run before dopaint, setOkFrame, getOkFrame, setOption or showAlert, because each of them
 * uses optionOkSprite. alertHeader must also be assigned before dopaint.
 */
package syvilin.ezmoto3d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class AlertBox {

	int noW;
	int noH;
	Bitmap alertHeader;
	int x;
	int y;
	int w;
	int h;
	int screenW;
	int screenH;
	int headerW;
	int headerH;
	int headerX;
	int headerY;
	int footerX;
	int footerY;
	int footerW;
	int footerH;
	int yesX;
	int yesY;
	int yesW;
	int yesH;
	int noX;
	int noY;
	int yesSecX;

	int scaledTextSize;

	int alertStrX, alertStrY;
	int messageStrX, messageStrY;
	int yesStrX;
	int yesStrSecX;

	int yesStrY;

	int noStrX;

	int noStrY;
	spriteanimated optionOkSprite;
	String yes = "Buy More";
	String no = "Cancel";
	String ok = "Ok";
	int OkW, OkH, OkX, OkY;
	String title = "Alert";
	String message = "Data Not Found.";
	private Paint paint = new Paint();

	/**
	 * Every position comes from the screen size given here, so a new size needs a new AlertBox.
	 * For example, at 800x480 the box gets x = 80, y = 144, w = 640 and h = 192.
	 */
	public AlertBox(int screenW, int screenH) {

		this.screenW = screenW;
		this.screenH = screenH;
		x = calcX(10);
		y = calcY(30);

		w = calcX(80);
		h = calcY(40);

		headerX = calcX(10);
		headerY = calcY(30);
		headerW = calcX(80);
		headerH = calcY(40);

		footerX = calcX(2);
		footerY = calcY(60);
		footerW = calcX(95);
		footerH = calcY(10);

		yesX = calcX(15);
		yesY = calcY(61);

		yesSecX = calcX(30);

		noX = calcX(48);
		noY = calcY(61);

		OkW = calcX(15);
		// The OK button is square: its height reuses the width taken from the screen width.
		OkH = OkW;
		OkX = calcX(43);
		OkY = calcY(57);

		scaledTextSize = calcX(5);
		alertStrX = calcX(28);
		alertStrY = calcY(35);

		messageStrX = calcX(23);
		messageStrY = calcY(50);

		// The integer divisions run left to right. With screenW 480 this gives 480 / 3 = 160, then
		// 160 / 2 = 80, so the label starts 80 px right of yesX.
		yesStrX = yesX + screenW / 3 / 2;

		yesStrSecX = yesSecX + screenW / 3 / 2 + calcY(5);
		yesStrY = calcY(7);

		noStrX = noX + screenW / 3 / 2;
		noStrY = calcY(61);
	}

	/**
	 * The math is done in float and the cast truncates toward zero. For example, screenW 480 and x
	 * 12.5 give 60.
	 */
	public int calcX(float x) {

		return (int) ((screenW * x) / 100);
	}

	public int calcY(float y) {
		return (int) ((screenH * y) / 100);

	}

	/**
	 * Places the sprite at the OK slot. This call must come before any other method that uses
	 * optionOkSprite.
	 */
	public void setSprite(spriteanimated optionSprite) {
		this.optionOkSprite = optionSprite;
		optionOkSprite.setPosition(OkX, OkY);

	}

	public void setOkFrame(int frame) {

		this.optionOkSprite.setCurrentFrame(frame);

	}

	public int getOkFrame() {

		return this.optionOkSprite.getCurrentFrame();

	}

	public void setOption(String yes, String no) {

		this.yes = yes;
		this.no = no;
		optionOkSprite.setPosition(OkX, OkY);

	}

	public void setTitle(String title) {
		this.title = title;

	}

	public void setMessage(String message) {
		this.message = message;

	}

	/**
	 * Draw order sets the layering: the backdrop covers the whole screen first, then the header
	 * and the sprite, and the message text goes on top. Colour and text size are set again on each
	 * call because the same Paint is used for both fills and text.
	 */
	public void dopaint(Canvas g) {
		paint.setColor(Color.BLACK);
		g.drawRect(0, 0, screenW, screenH, paint);
		g.drawBitmap(alertHeader, headerX, headerY, paint);

		optionOkSprite.draw(g);
		paint.setColor(Color.WHITE);
		paint.setTextSize(scaledTextSize);
		g.drawText(message, messageStrX, messageStrY, paint);

	}

	public void pointerPressed(int x, int y) {

	}

	public void pointerReleased(int x, int y) {

		if ((x > yesX && x <= yesX + yesW) && (y > yesY && y < yesY + yesH)) {

		} else if ((x > noX && x <= noX + noW) && (y > noY)) {

		}
	}

	public void showAlert(String title, String message, String yes, String no) {
		this.title = title;
		this.message = message;

		this.yes = yes;
		this.no = no;
		optionOkSprite.setPosition(OkX, OkY);
	}

	/**
	 * The sprite's own nullObjects runs before the reference is dropped. The null checks make a
	 * second call do nothing.
	 */
	public void nullObjects() {

		if (optionOkSprite != null) {
			optionOkSprite.nullObjects();
			optionOkSprite = null;
		}

		if (alertHeader != null) {

			alertHeader = null;

		}

	}
}
