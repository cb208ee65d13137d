/*
 * A custom View that shows either a splash logo with a blinking sprite, or a full-screen loading
 * image with an animated sprite and a bar; the constructor's mode picks which. The first onDraw
 * measures the view, computes the layout through CompPosition and loads the bitmaps, drawing
 * nothing on that pass. Start launches a worker thread that waits for that first draw, then calls
 * postInvalidate about every 33 ms until Stop clears isRunning. Stop then waits for the worker to
 * finish, and the volatile flags carry this state between the two threads.
 */
package syvilin.ezmoto3d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class StartingProgressBar extends View {

	int logoH, logoW, logoX, logoY;
	int logoStartX, logoStartY, logoEndX, logoEndY, logoMovePer = 0;
	int loadH, loadW, loadX, loadY;
	int everSharpH, everSharpW, everSharpX, everSharpY;
	int everSharpStartX, everSharpStartY, everSharpEndX, everSharpEndY,
			everSharpMovePer = 0;
	int bgH, bgW, bgX, bgY;
	int eoxyslogoH, eoxyslogoW;
	int screenheight, screenwidth;
	CompPosition cp;
	/**
	 * isRunning keeps the worker looping; threadCompleted is set only when runProgress returns,
	 * and Stop waits on it.
	 */
	volatile boolean isRunning = false, strIsRunning = false;
	Bitmap syvilinLogo, Infoscreen;
	volatile boolean firstPaint = false;
	volatile boolean threadCompleted = false;
	Bitmap loadingbar = null;
	/**
	 * Counts draw passes since the sprite last changed frame.
	 */
	int loadingCnt = 0;
	Paint paint = new Paint();
	String dbgStr = "";
	// Progress Bar Modes
	final int SPLASH = 0;
	final int LOADING = 1;
	int MODE = SPLASH;
	int tX, tY, tW, tH;
	spriteanimated loadingSprite;

	public StartingProgressBar(Context context, int mode) {
		super(context);
		firstPaint = false;
		MODE = mode;
		threadCompleted = false;

	}

	public void Start() {
		isRunning = true;
		startProgressBarThread();
	}

	/**
	 * Call only after Start and after the view has drawn once, since threadCompleted is set only
	 * when runProgress exits. The caller blocks, polling every 10 ms, until that happens.
	 */
	public void Stop() {
		isRunning = false;
		while (threadCompleted == false) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {

			}
		}
	}

	public void comPos(int screenW, int screenH) {
		cp = new CompPosition(screenW, screenH);
		if (MODE == LOADING) {
			// Each value goes in with a "PER" or "ABS" tag and is read back through the matching
			// getter.
			cp.calcX(10, "PER");
			loadW = cp.getX();
			// loadH copies loadW, so the sprite frame is square.
			loadH = loadW;

			// Centres the sprite horizontally; onDraw sets screenwidth before calling this method.
			cp.calcX(screenwidth / 2 - loadW / 2, "ABS");
			loadX = cp.getX();

			cp.calcY(80, "PER");
			loadY = cp.getY();
			// The bar sits 20 pixels left of the sprite and directly below it.
			tX = loadX - 20;
			tY = loadY + loadH;
			cp.calcH(3, "PER");
			tH = cp.getH();
			cp.calcW(20, "PER");
			tW = cp.getW();
		} else {

			cp.calcX(0, "PER");
			bgX = cp.getX();
			cp.calcY(0, "PER");
			bgY = cp.getY();
			cp.calcW(100, "PER");
			bgW = cp.getW();
			cp.calcH(100, "PER");
			bgH = cp.getH();
			cp.calcY(-18, "PER");
			logoStartY = cp.getY();

			cp.calcW(80, "PER");
			eoxyslogoW = cp.getW();
			cp.calcH(30, "PER");
			eoxyslogoH = cp.getH();

			// Start and end X are the same centred value, so the logo differs between start and
			// end only in Y.
			cp.calcX((screenwidth / 2) - (eoxyslogoW / 2), "ABS");
			logoStartX = cp.getX();
			cp.calcX((screenwidth / 2) - (eoxyslogoW / 2), "ABS");
			logoEndX = cp.getX();
			cp.calcY((screenheight / 2) - (eoxyslogoH / 2), "ABS");
			logoEndY = cp.getY();

			logoX = logoStartX;
			logoY = logoStartY;
			cp.calcX(10, "PER");
			loadW = cp.getX();
			cp.calcY(5, "PER");
			loadH = loadW;

			cp.calcX(64.5f, "PER");
			loadX = cp.getX();
			cp.calcY(6, "PER");
			loadY = cp.getY();
			// The sprite's Y is an offset added below the logo's centred end Y, which keeps the
			// sprite tied to the logo.
			loadY = logoEndY + loadY;

			cp.calcH(3, "PER");
			logoMovePer = cp.getH();

			cp.calcX(100, "PER");
			everSharpStartX = cp.getX();
			cp.calcY(55, "PER");
			everSharpStartY = cp.getY();

			cp.calcX(58, "PER");
			everSharpEndX = cp.getX();
			cp.calcY(55, "PER");
			everSharpEndY = cp.getY();

			everSharpX = everSharpStartX;
			everSharpY = everSharpStartY;

			cp.calcW(18, "PER");
			everSharpW = cp.getW();
			cp.calcH(8, "PER");
			everSharpH = cp.getH();
			cp.calcW(2, "PER");
			everSharpMovePer = cp.getW();
		}
	}

	public void readAllImages() {
		Bitmap im;

		try {
			if (MODE == LOADING) {
				im = BitmapFactory.decodeResource(getResources(), R.drawable.pro);
				// The sheet is scaled to ten times loadW across and loadH tall, and loadW by loadH
				// is passed as the sprite size.
				im = cp.resize(im, loadW * 10, loadH);
				loadingSprite = new spriteanimated(im, 0, 0, loadW, loadH);
				Infoscreen = BitmapFactory.decodeResource(getResources(),
						R.drawable.gameexitscreen);
				Infoscreen = cp.resize(Infoscreen, screenwidth, screenheight);
				loadingbar = BitmapFactory.decodeResource(getResources(),
						R.drawable.loading);
				loadingbar = cp.resize(loadingbar, tW, tH);
			} else {
				syvilinLogo = BitmapFactory.decodeResource(getResources(),
						R.drawable.eoxyslogo);
				syvilinLogo = cp.resize(syvilinLogo, eoxyslogoW, eoxyslogoH);
				im = BitmapFactory.decodeResource(getResources(), R.drawable.blinksp);
				// The splash sheet is scaled to five loadW widths across.
				im = cp.resize(im, loadW * 5, loadH);
				loadingSprite = new spriteanimated(im, loadX, loadY, loadW, loadH);
			}

		} catch (Exception e) {

		}
	}

	@Override
	public void onDraw(Canvas g) {
		// The first pass only sets up, because the layout needs getWidth and getHeight;
		// runProgress waits for firstPaint before invalidating.
		if (firstPaint == false) {
			screenwidth = getWidth();
			screenheight = getHeight();
			comPos(screenwidth, screenheight);
			readAllImages();
			firstPaint = true;
		} else {
			if (MODE == LOADING) {
				// Infoscreen
				g.drawBitmap(Infoscreen, 0, 0, paint);
				loadingSprite.setPosition(loadX, loadY);
				loadingSprite.draw(g);
				// The frame advances when loadingCnt reaches 5, after which the count restarts at
				// 1. The first change comes on the sixth draw and later ones every fifth, roughly
				// every 165 ms at 33 ms per invalidate.
				if (loadingCnt >= 5) {
					loadingSprite.nextframe();
					loadingCnt = 0;
				}
				loadingCnt++;
				paint.setColor(Color.BLACK);
				g.drawBitmap(loadingbar, tX, tY, paint);

			} else {
				// The logo is drawn at its end Y rather than at logoY.
				g.drawBitmap(syvilinLogo, logoX, logoEndY, paint);
				loadingSprite.setPosition(loadX, loadY);
				loadingSprite.draw(g);
				if (loadingCnt >= 5) {
					loadingSprite.nextframe();
					loadingCnt = 0;
				}
				loadingCnt++;
			}
		}
	}

	public int getScreenW() {

		return screenwidth;
	}

	public int getScreenH() {
		return screenheight;
	}

	public void doMovements() {

	}

	public void startProgressBarThread() {
		Thread progressBarthread = new Thread() {
			@Override
			public void run() {
				runProgress();
			}
		};
		progressBarthread.start();
	}

	public void runProgress() {
		threadCompleted = false;
		// Waits for the first onDraw so that no frame is requested before the layout and bitmaps
		// exist.
		while (firstPaint == false) {
			try {
				Thread.sleep(33);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
		while (isRunning) {
			doMovements();
			// postInvalidate can be called from this worker thread, unlike invalidate.
			postInvalidate();// forces onDraw Function
			try {
				Thread.sleep(33);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		threadCompleted = true;
	}

	public void drawLogoProgress(Canvas g) {
		g.drawBitmap(syvilinLogo, logoX, logoY, paint);
	}

	public void nullobjects() {
		// Infoscreen and loadingbar are not released here, and paint becomes null, so the view
		// must not draw after this call.
		if (syvilinLogo != null) {
			syvilinLogo = null;
		}
		if (paint != null) {
			paint = null;
		}
		if (cp != null) {
			cp = null;
		}
		if (loadingSprite != null) {
			loadingSprite.nullObjects();
			loadingSprite = null;
		}
	}

}
