/*
 * Full-screen activity that shows a text progress view while an interstitial ad loads. The ad is
 * shown as soon as it loads, and a failed load or a closed ad calls endfinish. Inside the view, a
 * worker thread posts a redraw every 100 ms after the first paint. onDraw animates the dots and
 * calls endfinish by itself after 75 draws. The launching intent must carry the int extras
 * screenWidth, screenHeight and FromId.
 */
package syvilin.ezmoto3d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdActivity extends Activity {

	Paint paint = new Paint ();
	private ProgressBar pb=null;

	boolean adRecived = false;
	private final String LOG_TAG = "InterstitialSample";

	final int MENUSCREEN = 0;
	final int GAMESCREEN = 1;
	int fromId = 0;
	private InterstitialAd interstitialAd;

	int screenwidth;
	int screenheight;
	
	@Override
	public void onCreate (Bundle savedInstanceState) {
		
		super.onCreate (savedInstanceState);

		requestWindowFeature (Window.FEATURE_NO_TITLE);
		getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// getExtras returns null when the intent has no extras, and the next line would then
		// throw.
		Bundle extra = getIntent ().getExtras ();
		screenwidth = extra.getInt ("screenWidth");
		screenheight = extra.getInt ("screenHeight");
		fromId = extra.getInt ("FromId");

		//Create an interstitial ad object.
		interstitialAd = new InterstitialAd (this);

		// Set the ad unit ID and set the ad listener.
		interstitialAd.setAdUnitId ("ca-app-pub-0000000000000000/0000000000");

		interstitialAd.setAdListener (new AdListener () {
			@Override
			public void onAdLoaded () {
				// Setting adRecived tells the next onDraw to stop the worker thread, so redraws
				// stop while the ad is on screen.
				if (interstitialAd.isLoaded()) {
					adRecived = true;
					interstitialAd.show();
				}
			}

			@Override
			public void onAdFailedToLoad (int errorCode) {
				endfinish ();
			}

			@Override
			public void onAdClosed () {
				endfinish ();
			}

		});

		// Create a new AdRequest and load it.
		interstitialAd.loadAd(new AdRequest.Builder().build());
	
		if (pb!=null) {
			pb = null;
		}
		pb = new ProgressBar (this);
		pb.pbstart ();
		setContentView (pb);
	}

	/**
	 * Stops the progress worker. From the menu the whole process is killed. From the game the
	 * caller gets RESULT_OK. Any other FromId leaves the activity open.
	 */
	private void endfinish () {
		if (pb != null) {
			pb.pbstop ();
		}
		if (fromId == MENUSCREEN) {
			super.finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
			getParent().finish();
		} else if (fromId == GAMESCREEN) {
			setResult(RESULT_OK, new Intent());
			super.finish();
		}
	}

	/**
	 * Turns the four AdRequest error codes into labels; any other code gives an empty string.
	 */
	private String getErrorReason(int errorCode) {
		String errorReason = "";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}

	/**
	 * Draws using the outer activity's paint, screenwidth and screenheight, so it depends on the
	 * values read in onCreate.
	 */
	public class ProgressBar extends View {

		int progCnt = 0;

		boolean drawProgressTheme = false;
		boolean drawProgressStrTheme = false;

		volatile boolean logoIsRunning = false;
		boolean strIsRunning = false;
		volatile boolean pbfirstPaint = false;

		volatile boolean logoThreadRunning = false;
		boolean strThreadCompleted = false;

		private int cnt;
		private int minCnt;

		int proX,proY,proW,proH,logoX,logoY;
		/**
		 * At one draw per 100 ms redraw, 75 draws give roughly 7.5 seconds before endfinish is
		 * called when no ad arrives.
		 */
		private int maxCnt=75;

		public ProgressBar (Context context) {
			super(context);

			drawProgressTheme = true;
			drawProgressStrTheme = true;
		}

		public void pbstart () {
			logoIsRunning = true;
			logoProgressBarThread ();
		}

		public void pbstop () {
			logoIsRunning = false;
			drawProgressTheme = false;
			// Blocks the calling thread, often the UI thread from onDraw, until the worker leaves
			// its loop, which can take up to one 100 ms sleep; if the worker has not yet set its
			// flag, it returns at once.
			while (logoThreadRunning) {
				try {
					Thread.sleep (10);
				} catch (InterruptedException e) {

				}
			}
		}

		@Override
		public void onDraw (Canvas g) {
			if (pbfirstPaint == false) {
				pbfirstPaint = true;
				// The math is done in integers, so a screen 1080 wide gives logoX 378.
				logoX = screenwidth*35/100;
				logoY = screenheight/2 - 25;
				paint.setColor (Color.BLACK);
				paint.setStyle (Paint.Style.FILL);
				g.drawRect(0, 0, screenwidth, screenheight, paint);
			}
			// minCnt counts draws, and the 75th draw calls endfinish instead of painting.
			minCnt++;
			if (minCnt >= maxCnt ) {
				minCnt=0;
				endfinish ();	
			}else {
				paint.setColor (Color.BLACK);
				paint.setStyle (Paint.Style.FILL);
				g.drawRect(0, 0, screenwidth, screenheight, paint);
				paint.setColor (Color.WHITE);
				paint.setStyle (Paint.Style.STROKE);
				paint.setTextSize(screenwidth*5/100);
				// cnt moves through 0 to 14 for one dot, 15 to 29 for two, and 30 to 45 for three.
				// At 45 it is reset to 0 and then incremented to 1, so after the first pass the
				// cycle restarts at 1.
				if (cnt >= 0 && cnt <= 14) {
					g.drawText ("Fetching Data,.",logoX,screenheight/2,paint);	
				}else if (cnt >= 15 && cnt <= 29 ) {
					g.drawText ("Fetching Data,..",logoX,screenheight/2,paint);
				}else if (cnt >= 30 ) {
					g.drawText ("Fetching Data,...",logoX,screenheight/2,paint);

					if (cnt >= 45) {
						cnt = 0;
					}
				}
				cnt++;
				// Stops further redraw requests once the ad is loaded and drops the activity's
				// reference to this view.
				if (adRecived == true) {
					pbstop ();
					nullobject ();
					if (pb!=null) {
						pb=null;
					}
				}
			}
		}

		public int getScreenW () {
			return screenwidth;
		}

		public int getScreenH ()  {
			return screenheight;
		}

		public void logoProgressBarThread () {
			Thread progressBarthread = new Thread () {
				@Override
				public void run ()    {
					progress ();
				}
			};
			progressBarthread.start ();
		}

		public void progress ()  {
			// Redraw requests start only after the first onDraw has run, unless pbstop comes first.
			while (pbfirstPaint == false && logoIsRunning) {
				try {
					Thread.sleep (10);
				} catch (InterruptedException ex) {
					ex.printStackTrace ();
				}
			}

			// Set only after the wait for the first paint, so pbstop does not wait on a worker
			// that is still in that first loop.
			logoThreadRunning = true;

			while (logoIsRunning) {
				drawProgressTheme = true;
				postInvalidate ();

				try {
					Thread.sleep (100);
				} catch (InterruptedException e) {
					e.printStackTrace ();
				}
			}
			// Clearing this releases any pbstop call that is spinning on it.
			logoThreadRunning = false;
		}


		private void nullobject ()  {
		}


		public void drawLogoProgress (Canvas g)  {

		}
	}
}
