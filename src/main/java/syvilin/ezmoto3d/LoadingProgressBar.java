/*
 * View that paints a loading screen: a frame-stepping sprite box with a text strip below it, plus
 * a full-screen rules image when opened from the game. setScreenSize computes the layout through
 * CompPosition, decodes the bitmaps, builds the sprite and starts a worker thread. After the first
 * paint, that thread posts a redraw every 100 ms until lpstop. onDraw paints only while loading is
 * non-null. fromGame must be called before setScreenSize, because both the layout and the image
 * loading read FromGameScr.
 */
package syvilin.ezmoto3d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class LoadingProgressBar extends View {

	volatile boolean isRunning = false;
	volatile boolean firstPaint =false;
	volatile boolean progressThreadRunning = false;

	Bitmap progressBar=null;
	Bitmap help=null;
	Bitmap Infoscreen;
	Bitmap loadingbar;

	spriteanimated progressBarSprite = null;
	CompPosition cp;

	Paint paint = new Paint();

	boolean FromGameScr=false;

	String loading =null;
	
	String procText="Loading...";

	int loadingCnt;
	int lpframeCnt = 0;
	int proX,proY,proW,proH,tX,tY,tW,tH;
	int screenWidth,screenHeight;
	
	 public LoadingProgressBar (Context ctx) {
		super (ctx);				
	}
	
	/**
	 * Also starts the worker thread through LoadinginitScreen, so each call starts one more
	 * thread.
	 */
	public void setScreenSize (int scW, int scH) {
		screenWidth = scW;
		screenHeight = scH;
		cp = new CompPosition (screenWidth,screenHeight);
		LoadinginitScreen ();
	}
	
	public void LoadinginitScreen () {
		cp.calcW (10, "PER");
		proW = cp.getW ();
		// The box is square: its height copies its width.
		proH = proW;

		cp.calcX (screenWidth/2 - proW/2,"ABS");
		proX = cp.getX ();
		if (FromGameScr) {
			// From the game the box sits low on the screen instead of centred, leaving the rules
			// image visible.
			cp.calcY (88,"PER");
			proY = cp.getY ();
		} else {
			cp.calcY (screenHeight/2 - proH/2,"ABS");
			proY = cp.getY ();
		}

		// The text strip starts 20 pixels left of the box and sits right under it.
		tX = proX-20;
		tY = proY + proH;

		cp.calcH (3,"PER");
		tH = cp.getH ();
		cp.calcW (20,"PER");
		tW = cp.getW ();		

		// read all images from drawable resourses		
		readAllImages ();
		// init all banner animated/ single sprite
		initSprite ();

		// start progress bar
		lpstart ();	
	}
	
	public void fromGame (boolean set) {
		FromGameScr = set;
	}

	private void lpstart () {
		firstPaint = false;
		isRunning = true;
		progressBarThread ();
	}

	/**
	 * Waits until the worker thread has left its loop, so no redraw is posted after this returns.
	 */
	public void lpstop () {
		loading = null;
		isRunning = false;
		while (progressThreadRunning) {
			try {
				Thread.sleep (10);
			} catch (InterruptedException e) {
			}
		}
	}

	private void readAllImages () {
		// Any exception is swallowed, leaving the bitmaps not yet assigned null.
		try {
			if (FromGameScr) {
				Infoscreen = cp.resize (BitmapFactory.decodeResource (getResources (), R.drawable.rules), screenWidth, screenHeight);
			}
			loadingbar = cp.resize (BitmapFactory.decodeResource (getResources (), R.drawable.loading), tW, tH);
			progressBar = BitmapFactory.decodeResource (getResources (), R.drawable.pro);			
			// The strip is scaled to ten box widths wide and one box high before it is handed to
			// the sprite.
			progressBar = cp.resize (progressBar,  proW * 10, proH);

		} catch (Exception e) {
		}
	}

	private void initSprite () {
		progressBarSprite = new spriteanimated (progressBar , proX, proY,proW,proH);		
	}	

	@Override
	public void onDraw (Canvas g)   {
		if (loading != null) {
			if (firstPaint == false)    {
				firstPaint = true;
				paint.setColor (Color.BLACK);
				paint.setStyle (Paint.Style.FILL);
				g.drawRect (0, 0, screenWidth,screenHeight, paint);			
			}
			drawProgress (g);
		}
	}

	private void progressBarThread () {
		Thread progressBarthread = new Thread () {
			@Override
			public void run ()      {
				progress ();
			}
		};
		progressBarthread.start ();
	}

	private void progress ()   {
		// Redraw requests begin only after the first painted frame, unless lpstop comes first.
		while (firstPaint == false && isRunning) {
			try {
				Thread.sleep (10);
			} catch (InterruptedException ex) {
			}
		}
		progressThreadRunning = true;
		while (isRunning) {
			postInvalidate ();
			try {
				Thread.sleep (100);
			} catch (InterruptedException e) {
			}
		}
		progressThreadRunning = false;
	}

	private void drawProgress (Canvas g)  {
		paint.setColor (Color.BLACK);
		paint.setStyle (Paint.Style.FILL);
		g.drawRect (0, 0, screenWidth , screenHeight, paint);		

		if (FromGameScr) {
			g.drawBitmap (Infoscreen, 0, 0, paint);
		}

		progressBarSprite.setPosition (proX, proY);
		progressBarSprite.draw (g);
		// loadingCnt starts at 0, so the first frame advance comes on the third draw and then
		// every second draw, about every 200 ms at the 100 ms redraw rate.
		if (loadingCnt >= 2) {
			progressBarSprite.nextframe ();
			loadingCnt = 0;
		}
		loadingCnt++;
		g.drawBitmap (loadingbar, tX, tY, paint);		
	}


	/**
	 * Sets paint and the sprite to null, which drawProgress uses, so call this only after lpstop.
	 */
	public void lpnullObjects () {
		if (help!=null) {
			help=null;
		}
		if(progressBar != null){
			progressBar=null;
		}
		if(progressBarSprite != null) {
			progressBarSprite.nullObjects ();
			progressBarSprite = null;
		}

		if(paint != null) {
			paint = null;
		}			

		if(cp != null) {
			cp = null;
		}			
	}
}
