/*
 * Runs the launcher menu. It reads the saved totals from the DB row and lays a MenuCanvas and a
 * StartingProgressBar over the 3D menu renderer. MenuCanvas is a state machine over SPLASH, HOME,
 * BIKE, MISSION, SETTING and STORE: doMovements advances the current screen, dodraw paints it, and
 * handleUserEvents turns touches into state changes, renderer flags and activity starts. Canvas
 * and renderer share flags: onSurfaceCreated ends the splash, while switchBikeScreen,
 * switchMenuScreen and currentScreen steer the 3D bikes. The menu is left either through the
 * interstitial ad (back on home) or through SwitchingProgressBar, which carries the totals, chosen
 * bike and mode to the race.
 */
package syvilin.ezmoto3d;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import billing.CoinStore;
import rajawali.RajawaliActivity;

/**
 * The menu activity (launcher). The 3D bikes of MenuWorld3D run under a MenuCanvas that draws every
 * menu screen, and a StartingProgressBar lies over both until the renderer has loaded.
 */
public class EZMoto3D extends RajawaliActivity {

	/**
	 * Built before the canvas, because initBikeScreen sizes BikeScreen from its noOfScreen; the
	 * canvas later writes its switch flags and currentScreen.
	 */
	MenuWorld3D mRenderer = null;
	MenuCanvas mc = null;
	StartingProgressBar spb = null;
	/**
	 * The application object, shared with the race activity: it holds the screen size, the menu
	 * sound flag, the progress-bar mode and the menu and game end flags.
	 */
	GlobalClass globalVariable;
	DBAdapter db;
	Database dbVal;
	int screenWidth, screenHeight;
	/**
	 * The three totals come from the DB row in readDB; Mode is set only when easy (0) or hard (1)
	 * is chosen on the home screen.
	 */
	int TotalCoins, TotalDistance, Rate, Mode;
	/**
	 * Neither flag is changed here; both only travel as extras to the race.
	 */
	boolean freeVersion = true, InAppEnabled = true;
	/**
	 * Each value is used both as the FromId extra and as the request code of the ad activity.
	 */
	final int MENUSCREEN = 0;
	final int GAMESCREEN = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before super.onCreate sets the content view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The size is measured once here and handed on to every other screen through GlobalClass
		// and intent extras.
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		globalVariable = (GlobalClass) getApplicationContext();
		globalVariable.setScreenSize(screenWidth, screenHeight);
		// The DB must be read before the canvas is built, because initBikeScreen shows TotalCoins
		// and initMission reads dbVal.
		readDB();

		mRenderer = new MenuWorld3D(this, 3);
		setRenderer(mRenderer);
		mc = new MenuCanvas(this);
		// Views stack in the order they are added: the canvas draws over the 3D view, and the
		// progress bar, added next, covers both until the SPLASH state removes it.
		mLayout.addView(mc);
		spb = new StartingProgressBar(this, globalVariable.getSpbMode());
		mLayout.addView(spb);
		spb.Start();

		// Set on the way back from a race.
		if (globalVariable.getGameAd()) {
			globalVariable.setGameAd(false);
			callAd(GAMESCREEN);
		}
	}

	private void readDB() {
		db = new DBAdapter(this);
		dbVal = db.getGameVal();
		// Each value is stored as a string in the row and parsed here; a non-numeric value throws
		// NumberFormatException and stops onCreate.
		TotalDistance = Integer.parseInt(dbVal.getDistanceValue());
		TotalCoins = Integer.parseInt(dbVal.getCoinsValue());
		Rate = Integer.parseInt(dbVal.getRateValue());
	}

	/**
	 * Base intent for every activity opened from the menu, carrying the measured width and height
	 * as extras.
	 */
	private Intent screenIntent(Class<?> cls) {
		Intent i = new Intent(this, cls);
		i.putExtra("screenWidth", screenWidth);
		i.putExtra("screenHeight", screenHeight);
		return i;
	}

	/**
	 * FromId MENUSCREEN ends the app once the ad is done, GAMESCREEN comes back here.
	 */
	private void callAd(int fromId) {
		Intent i = screenIntent(InterstitialAdActivity.class);
		i.putExtra("FromId", fromId);
		// The request code equals fromId, so a result can be matched to where the ad was shown
		// from.
		startActivityForResult(i, fromId);
	}

	/**
	 * SwitchingProgressBar starts the race once onDestroy has raised the menu's end flag.
	 */
	private void callSwitchingProgressBar() {
		Intent i = screenIntent(SwitchingProgressBar.class);
		i.putExtra("FromId", MENUSCREEN);
		i.putExtra("soundEnable", globalVariable.getMenuSoundEnable());
		i.putExtra("freeVersion", freeVersion);
		i.putExtra("InAppEnabled", InAppEnabled);
		i.putExtra("coin", TotalCoins);
		i.putExtra("Distance", TotalDistance);
		i.putExtra("Rate", Rate);
		// The bike page showing on the bike screen is the bike the race loads.
		i.putExtra("BikeId", mc.bs.currentScreen);
		i.putExtra("ModeId", Mode);
		// The menu opens again only on the way back from the race, which shows LOADING.
		globalVariable.setSpbMode(globalVariable.LOADING);
		startActivity(i);
		// Finishing the menu runs onDestroy, which stops the canvas and raises the menu end flag.
		finish();
	}

	@Override
	public void onBackPressed() {
		// The back key is routed to the canvas, which decides per screen what it means.
		mc.backKey();
	}

	@Override
	protected void onDestroy() {
		// The canvas loop is stopped before the activity is torn down; the end flag is raised only
		// after super.onDestroy returns.
		mc.exit();
		super.onDestroy();
		globalVariable.setMenuEnd(true);
	}

	public class MenuCanvas extends EoCanvas {

		final int SPLASH = 0, HOME = 1, BIKE = 2, MISSION = 3, SETTING = 4, STORE = 5;
		int STATE = SPLASH;
		BikeScreen bs;
		Mission ms;
		settingScreen st;
		StoreScreen ss;
		spriteanimated[] homeBut, setBut, storeBut;
		String storeMsg = null;
		/**
		 * Indexed by store buttons 0 to 2; pack 1 gives the product id "coins15000" and adds 15000
		 * coins.
		 */
		int[] buyCoin = { 5000, 15000, 50000 };
		/**
		 * Indexed by settings button minus 4: fb, tweet, more, lb.
		 */
		int[] pageUrl = { R.string.fb_url, R.string.tweet_url, R.string.more_url, R.string.lb_url };
		Paint paint = new Paint();

		public MenuCanvas(Context context) {
			super(context);
			// initScreenSize runs before any init call sizes bitmaps with perW and perH.
			initScreenSize(screenWidth, screenHeight, globalVariable.getMenuSoundEnable());
			initHome();
			initBikeScreen();
			initMission();
			initSetting();
			initStore();
		}

		private void initHome() {
			int[] id = { R.drawable.menu_easy, R.drawable.menu_hard, R.drawable.menu_missions,
					R.drawable.menu_settings };
			homeBut = new spriteanimated[id.length];
			for (int i = 0; i < id.length; i++) {
				// Two-frame buttons 60% wide and 10% high at x 20%, stacked 15% apart: i = 0..3
				// gives y = 30%, 45%, 60%, 75%.
				homeBut[i] = sprite(id[i], 2, perW(60), perH(10), perW(20), perH(30 + 15 * i));
			}
		}

		private void initBikeScreen() {
			bs = new BikeScreen(mRenderer.noOfScreen, TotalCoins);
			bs.initScreen(screenWidth, screenHeight);
			bs.bg = image(R.drawable.bike_bg, screenWidth, perH(10));
			bs.butW = perW(15);
			bs.butH = bs.butW;
			bs.prvX = perW(2);
			// The next button mirrors the previous one: on a 1000-pixel-wide screen, butW = 150
			// and prvX = 20 give nxtX = 830, leaving 20 pixels at the right edge.
			bs.nxtX = screenWidth - bs.butW - bs.prvX;
			bs.butY = perH(45);
			bs.homeButX = bs.prvX;
			bs.homeButY = perH(86);
			bs.startButW = perW(40);
			bs.startButH = perH(10);
			bs.startButX = perW(30);
			bs.startButY = perH(75);
			bs.startlockY = bs.startButY;
			bs.lockBg = image(R.drawable.bike_lock, bs.startButW, bs.startButH);
			bs.ScoreW = perW(6);
			bs.ScoreH = perH(6);
			bs.ScoreY = perH(12);
			bs.coinY = perH(63);
			bs.mImage = image(R.drawable.bike_coin, bs.ScoreW, bs.ScoreH);
			// One strip of ten digit glyphs, shared by the score and coin sprites, which each show
			// one glyph-sized frame.
			Bitmap digits = image(R.drawable.digits, bs.ScoreW * 10, bs.ScoreH);
			bs.ScoreSprite = new spriteanimated(digits, 0, 0, bs.ScoreW, bs.ScoreH);
			bs.bikeCoinSprite = new spriteanimated(digits, 0, 0, bs.ScoreW, bs.ScoreH);
			bs.button1 = sprite(R.drawable.prev, 2, bs.butW, bs.butH);
			bs.button2 = sprite(R.drawable.next, 2, bs.butW, bs.butH);
			bs.button3 = sprite(R.drawable.back, 2, bs.butW, bs.butH);
			bs.button4 = sprite(R.drawable.bike_start, 2, bs.startButW, bs.startButH);
		}

		/**
		 * Header and rows are one seventh of the screen high, so the header and six rows fill it.
		 */
		private void initMission() {
			ms = new Mission();
			ms.init(screenWidth, screenHeight, dbVal);
			ms.headerH = perH(100f / 7);
			ms.rectH = ms.headerH;
			ms.curStartY = ms.headerH;
			// Called once row height, header height and list start are set.
			ms.calcScrollParam();
			ms.Header = image(R.drawable.mission_header, screenWidth, ms.headerH);
			ms.Body = image(R.drawable.mission_body, screenWidth, ms.rectH);
			ms.headerX = perW(33);
			ms.headerY = perH(9);
			ms.textW = perW(7);
			ms.textX = perW(15);
			ms.textY = perH(8.5f);
			ms.numX = perW(4);
			ms.numY = ms.textY;
			ms.per1 = perW(2);
			ms.spriteW = perW(12);
			ms.spriteH = ms.spriteW;
			ms.spriteX = perW(80);
			// Centres the detail sprite vertically in its row.
			ms.spriteY = (ms.rectH - ms.spriteH) / 2;
			Bitmap bmp = image(R.drawable.mission_detail, ms.spriteW * 3, ms.spriteH);
			// One three-frame sprite per available mission row, all cut from the same strip.
			ms.detail = new spriteanimated[ms.noOfRecAvail];
			for (int i = 0; i < ms.detail.length; i++)
				ms.detail[i] = new spriteanimated(bmp, 0, 0, ms.spriteW, ms.spriteH);

			ms.missionBg = image(R.drawable.mission_bg, screenWidth, screenHeight);
			ms.misHeaderY = perH(10);
			ms.txtW = perW(5);
			ms.txtS2 = perH(4);
			ms.txt1X = perW(18);
			ms.txt1Y = perH(25);
			ms.txt2X = ms.txt1X;
			ms.txt2Y = perH(40);
			ms.txt3X = ms.txt1X;
			ms.txt3Y = perH(55);
			ms.txt4X = perW(10);
			ms.txt4Y = perH(75);
			ms.boxX = perW(5);
			ms.boxY = perH(5);
			int boxW = perW(10);
			// A two-frame strip, shared by all three mission boxes.
			bmp = image(R.drawable.mission_box, boxW * 2, boxW);
			ms.missionBox = new spriteanimated[3];
			for (int i = 0; i < ms.missionBox.length; i++)
				ms.missionBox[i] = new spriteanimated(bmp, 0, 0, boxW, boxW);
		}

		private void initSetting() {
			st = new settingScreen(screenWidth, screenHeight);
			st.soundEnable = globalVariable.getMenuSoundEnable();
			st.setBgX = perW(5);
			st.setBgY = perH(10);
			st.settingBg = image(R.drawable.set_bg, perW(90), perH(80));
			st.soundBtnX = perW(15);
			st.storeX = st.soundBtnX;
			st.helpBtnX = st.soundBtnX;
			st.fbshareX = st.soundBtnX;
			st.lbX = st.soundBtnX;
			st.fbX = st.soundBtnX;
			st.twX = perW(39);
			// fb, tweet and more share one row at x 15%, 39% and 63%, each 22% wide, which leaves
			// a 2% gap between them.
			st.moreX = perW(63);
			st.soundBtnY = perH(4);
			st.storeY = perH(14);
			st.helpBtnY = perH(24);
			st.fbshareY = perH(34);
			st.lbY = perH(44);
			st.fbY = perH(54);
			st.backBtnW = perW(20);
			st.backBtnH = st.backBtnW;
			st.backBtnX = perW(40);
			st.backBtnY = perH(64);
			int w = perW(70), h = perH(8);
			st.soundButton = sprite(R.drawable.set_sound, 2, w, h);
			// Frame 0 means sound on, frame 1 sound off; this same rule is reapplied after every
			// settings touch.
			st.soundButton.setCurrentFrame(st.soundEnable ? 0 : 1);
			st.storeButton = sprite(R.drawable.set_store, 2, w, h);
			st.helpButton = sprite(R.drawable.set_help, 2, w, h);
			st.fbshareSprite = sprite(R.drawable.set_share, 2, w, h);
			st.lbSprite = sprite(R.drawable.set_lb, 2, w, h);
			st.fbButton = sprite(R.drawable.set_fb, 2, perW(22), h);
			st.tweetButton = sprite(R.drawable.set_tweet, 2, perW(22), h);
			st.moreButton = sprite(R.drawable.set_more, 2, perW(22), h);
			st.backButton = sprite(R.drawable.back, 2, st.backBtnW, st.backBtnH);
			// fb, tweet, more and lb follow each other as pageUrl does.
			setBut = new spriteanimated[] { st.soundButton, st.storeButton, st.helpButton,
					st.fbshareSprite, st.fbButton, st.tweetButton, st.moreButton, st.lbSprite,
					st.backButton };
		}

		private void initStore() {
			ss = new StoreScreen();
			ss.initscreenSize(screenWidth, screenHeight);
			ss.Bg = image(R.drawable.store_bg, screenWidth, screenHeight);
			ss.buyButW = perW(70);
			ss.buyButH = perH(10);
			ss.buy1X = perW(15);
			ss.buy2X = ss.buy1X;
			ss.buy3X = ss.buy1X;
			ss.buy1Y = perH(8);
			ss.buy2Y = perH(20);
			ss.buy3Y = perH(32);
			ss.backW = perW(20);
			ss.backH = ss.backW;
			ss.backX = perW(40);
			ss.backY = perH(80);
			ss.buySprite1 = sprite(R.drawable.store_buy1, 2, ss.buyButW, ss.buyButH);
			ss.buySprite2 = sprite(R.drawable.store_buy2, 2, ss.buyButW, ss.buyButH);
			ss.buySprite3 = sprite(R.drawable.store_buy3, 2, ss.buyButW, ss.buyButH);
			ss.backSprite = sprite(R.drawable.store_back, 2, ss.backW, ss.backH);
			// Indexes 0 to 2 match buyCoin; index 3 is back.
			storeBut = new spriteanimated[] { ss.buySprite1, ss.buySprite2, ss.buySprite3,
					ss.backSprite };
			paint.setColor(Color.WHITE);
			// This paint draws only storeMsg.
			paint.setTextSize(perW(5));
		}

		/**
		 * Only SPLASH, BIKE and MISSION change from tick to tick; the other screens move only on
		 * touch.
		 */
		public void doMovements() {
			switch (STATE) {
			case SPLASH:
				// Stop waits for the bar's thread, which ends only after the bar's first paint.
				if (mRenderer.onSurfaceCreated && spb.firstPaint) {
					spb.Stop();
					// The view tree may only be changed on the UI thread, so the removal is posted
					// there while the state moves on at once.
					runOnUiThread(new Runnable() {
						public void run() {
							mLayout.removeView(spb);
						}
					});
					STATE = HOME;
				}
				break;
			case BIKE:
				bs.doMovements();
				break;
			case MISSION:
				ms.doMovement();
				break;
			}
		}

		/**
		 * SPLASH draws nothing here, as the progress bar covers the screen.
		 */
		public void dodraw(Canvas g) {
			switch (STATE) {
			case HOME:
				for (int i = 0; i < homeBut.length; i++)
					homeBut[i].draw(g);
				break;
			case BIKE:
				bs.doPaint(g);
				break;
			case MISSION:
				ms.doPaint(g);
				break;
			case SETTING:
				st.doPaint(g);
				break;
			case STORE:
				ss.doPaint(g);
				if (storeMsg != null)
					g.drawText(storeMsg, perW(10), perH(65), paint);
				break;
			}
		}

		/**
		 * Shows the button under a finger down pressed; returns the button a finger lifts from, or
		 * -1.
		 */
		private int touchButton(spriteanimated[] but, int action, int x, int y) {
			// Only lifts report a hit, and every button drops back to frame 0 on any lift;
			// pressing button 2 and lifting over button 3 selects 3. Moves change nothing and
			// return -1.
			int hit = -1;
			for (int i = 0; i < but.length; i++) {
				boolean in = hit(but[i], x, y);
				if (action == MotionEvent.ACTION_DOWN && in)
					but[i].setCurrentFrame(1);
				else if (action == MotionEvent.ACTION_UP) {
					but[i].setCurrentFrame(0);
					if (in)
						hit = i;
				}
			}
			return hit;
		}

		public void handleUserEvents(UserEvent event) {
			int action = event.getAction();
			int x = event.getX();
			int y = event.getY();
			int b;
			switch (STATE) {
			case HOME:
				// b is -1 except on a lift over a button.
				b = touchButton(homeBut, action, x, y);
				if (b == 0 || b == 1) {
					// Play easy or hard: the ModeId GameWorld3D reads.
					Mode = b;
					// Tells the renderer to move from the menu view to the bike view.
					mRenderer.switchBikeScreen = true;
					STATE = BIKE;
				} else if (b == 2)
					STATE = MISSION;
				else if (b == 3)
					STATE = SETTING;
				break;
			case BIKE:
				// The lock must follow the bike shown before the start button is judged.
				bs.doMovements();
				if (action == MotionEvent.ACTION_DOWN)
					bs.pointerPress(x, y);
				else if (action == MotionEvent.ACTION_UP)
					bs.pointerRelesh(x, y);
				// Keeps the 3D bike shown in step with the page after each touch.
				mRenderer.currentScreen = bs.currentScreen;
				if (bs.switchToGamePressed) {
					bs.switchToGamePressed = false;
					callSwitchingProgressBar();
				} else if (bs.switchToHomePressed) {
					bs.switchToHomePressed = false;
					goHome();
				}
				break;
			case MISSION:
				// Only the list takes touches; a mission's detail is left with the back key.
				if (ms.curScreen == ms.selectScreen)
					touchMissionList(action, x, y);
				break;
			case SETTING:
				b = touchButton(setBut, action, x, y);
				if (b == 0) {
					// The toggle happens on lift, and the new state is stored for the race to
					// read.
					st.soundEnable = !st.soundEnable;
					globalVariable.setMenuSoundEnable(st.soundEnable);
				}
				// Its frame shows the sound state, not the press.
				st.soundButton.setCurrentFrame(st.soundEnable ? 0 : 1);
				if (b == 1) {
					storeMsg = null;
					ss.setId(SETTING);
					STATE = STORE;
				} else if (b == 2)
					startActivity(screenIntent(HelpScreen.class));
				else if (b == 3)
					share();
				else if (b >= 4 && b <= 7)
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(pageUrl[b - 4]))));
				else if (b == 8)
					STATE = HOME;
				break;
			case STORE:
				b = touchButton(storeBut, action, x, y);
				if (b == 3)
					STATE = ss.getId();
				else if (b >= 0)
					buy(b);
				break;
			}
		}

		/**
		 * A drag of more than a quarter row scrolls the list between its first row under the header
		 * and its last row at the bottom; a tap on a row opens that mission.
		 */
		private void touchMissionList(int action, int x, int y) {
			if (action == MotionEvent.ACTION_DOWN) {
				ms.pointerPressedY = y;
				ms.pointerPressedYStatus = false;
			} else if (action == MotionEvent.ACTION_MOVE) {
				// The threshold is a quarter row: with rectH = 140 the finger must move 36 pixels
				// before scrolling starts. From then on, every move scrolls.
				if (ms.pointerPressedYStatus || Math.abs(y - ms.pointerPressedY) > ms.rectH / 4) {
					ms.pointerPressedYStatus = true;
					// The list top stays between headerH - hiddenPix and headerH: with headerH =
					// 140 and hiddenPix = 300 it ranges from -160 to 140.
					ms.curStartY = Math.max(ms.headerH - ms.hiddenPix,
							Math.min(ms.headerH, ms.curStartY + y - ms.pointerPressedY));
					ms.pointerPressedY = y;
				}
			} else if (action == MotionEvent.ACTION_UP && !ms.pointerPressedYStatus && y > ms.headerH) {
				// For example, curStartY = -20, rectH = 140 and y = 300 give (300 + 20) / 140 =
				// row 2.
				int row = (y - ms.curStartY) / ms.rectH;
				if (row < ms.noOfRecAvail) {
					ms.pointerLevel = row;
					ms.switchToMissionScreen = true;
				}
			}
		}

		private void buy(int pack) {
			// Coins are added only when the purchase call returns true; otherwise the total is
			// left as it was.
			if (CoinStore.purchase(EZMoto3D.this, "coins" + buyCoin[pack])) {
				TotalCoins += buyCoin[pack];
				// The new total goes both to the bike screen's coin display and to the DB row.
				bs.numOfCoin = TotalCoins;
				dbVal.setCoinsValue("" + TotalCoins);
				db.updateVal(dbVal);
				storeMsg = buyCoin[pack] + " coins added";
			} else
				storeMsg = "Not paid: no coins added";
		}

		/**
		 * Posts the screen as shown, as JPEG, with the best distance.
		 */
		private void share() {
			Intent i = screenIntent(FacebookShare.class);
			// The image is a JPEG of the canvas as currently drawn.
			i.putExtra("uploadImg", jpeg(screenWidth, screenHeight));
			i.putExtra("message", "My best distance in " + getString(R.string.app_name) + " is "
					+ TotalDistance + "M");
			startActivity(i);
		}

		private void goHome() {
			// Only leaving the bike screen makes the renderer switch back to the menu view.
			if (STATE == BIKE)
				mRenderer.switchMenuScreen = true;
			STATE = HOME;
		}

		/**
		 * Home ends the app through the ad; a mission's detail goes back to the list, the store to
		 * the screen that opened it, any other screen home.
		 */
		void backKey() {
			// Back on the splash screen does nothing.
			if (STATE == HOME)
				callAd(MENUSCREEN);
			else if (STATE == MISSION && ms.curScreen == ms.missionScreen)
				ms.switchToSelectScreen = true;
			else if (STATE == STORE)
				STATE = ss.getId();
			else if (STATE != SPLASH)
				goHome();
		}
	}
}
