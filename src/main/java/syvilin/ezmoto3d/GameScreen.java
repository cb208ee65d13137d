/*
 * Runs the race. onCreate reads the menu's extras and the DB row, installs GameWorld3D as renderer
 * and lays GameCanvas over it, and the accelerometer feeds gameWorld.accX between onResume and
 * onPause. Each tick, GameCanvas.doMovements polls the flags GameWorld3D raises (gameOver,
 * coinCollision, hurdleCollision, callVibration, callShake, the countdown flags), clears the ones
 * it acts on, and pushes back distance, speed and power-up choices. One curScreen value selects
 * among GAME, PAUSE, STORE, MISSION, GAMEOVER and SUMMARY for both drawing and touch handling.
 * Coins, best distance and mission progress go to the DB row at game over and after each purchase;
 * the race is left through SwitchingProgressBar with FromId 1.
 */
package syvilin.ezmoto3d;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import billing.CoinStore;
import rajawali.RajawaliActivity;

/**
 * The race: GameWorld3D renders the 3D world, and GameCanvas lays the HUD, the controls and the
 * pause, store, mission and game-over panels over it. The extras are the ones
 * SwitchingProgressBar.callGameScreen passes.
 */
public class GameScreen extends RajawaliActivity implements SensorEventListener {
	static float turningHurdleZ;
	GameWorld3D gameWorld = null;
	GameCanvas gc = null;
	int screenWidth, screenHeight;
	/**
	 * TotalDistance holds the best distance so far; TotalCoins is the saved total, while the coins
	 * of the current run stay in gameWorld.CurrentCoins until game over.
	 */
	int TotalDistance, TotalCoins, Rate, bikeId, Mode;
	boolean soundEnable, freeVersion, InAppEnabled;
	private SensorManager sensorManager;
	DBAdapter db;
	Database dbVal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before RajawaliActivity sets the content view.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		TotalDistance = extras.getInt("Distance");
		TotalCoins = extras.getInt("coin");
		screenWidth = extras.getInt("screenWidth");
		screenHeight = extras.getInt("screenHeight");
		bikeId = extras.getInt("BikeId");
		Rate = extras.getInt("Rate");
		soundEnable = extras.getBoolean("soundEnable");
		freeVersion = extras.getBoolean("freeVersion");
		InAppEnabled = extras.getBoolean("InAppEnabled");
		Mode = extras.getInt("ModeId");
		// The single row holds the mission progress.
		db = new DBAdapter(this);
		dbVal = db.getGameVal();
		// The world is built from the bike and mode chosen in the menu.
		gameWorld = new GameWorld3D(this, bikeId, Mode);
		setRenderer(gameWorld);
		gc = new GameCanvas(this);
		mLayout.addView(gc);
		// The listener is registered in onResume, not here, so it tracks the activity's visible
		// lifetime.
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
		// Music resumes only if the player left it on, but onPause stops it unconditionally.
		if(gc.musicOn)
			gc.gameBgSound.runAudioAction(AudioPlayer.PLAY, this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// With the listener unregistered, accX keeps its last value while the activity is paused.
		sensorManager.unregisterListener(this);
		gc.gameBgSound.runAudioAction(AudioPlayer.STOP, this);
	}

	public void onSensorChanged(SensorEvent event) {
		// Tilting left gives a positive x, which GameWorld3D turns into a move to the left.
		gameWorld.accX = event.values[0];
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onBackPressed() {
		// pause ignores any screen but GAME, so back does nothing on the panels.
		gc.pause();
	}

	@Override
	public void onDestroy() {
		// The canvas loop is stopped before the renderer drops the world it reads.
		gc.exit();
		((GlobalClass) getApplicationContext()).setGameEnd(true);
		super.onDestroy();
	}

	public class GameCanvas extends EoCanvas {
		final int GAME = 0, PAUSE = 1, STORE = 2, MISSION = 3, GAMEOVER = 4, SUMMARY = 5;
		int curScreen = GAME;
		Paint paint = new Paint();
		Score score = new Score();
		PauseScreen ps = new PauseScreen();
		GameOverScreen over = new GameOverScreen();
		StoreScreen store = new StoreScreen();
		Mission mission = new Mission();
		/**
		 * Indexed by the power-up ids of GameWorld3D: MAGNET, INVISIBLE, JUMP, LIFE. The argument is
		 * the price in coins.
		 */
		upgradesButton upButton[] = { new upgradesButton(200), new upgradesButton(300),
				new upgradesButton(400), new upgradesButton(500) };
		spriteanimated pauseSprite, speedSprite, lifeSprite;
		/**
		 * The images for 3, 2, 1 and GO, picked by the world's Display flags.
		 */
		Bitmap countImage[] = new Bitmap[4];
		int countX, countY;
		/**
		 * racing is recomputed every tick. countDownPlayed is never cleared, so the countdown
		 * sound plays once per activity, replays included.
		 */
		boolean musicOn, soundOn, racing, speedPressed, shakeCamera, countDownPlayed;
		int catchCnt = 0;
		private Vibrator vibrator;

		public GameCanvas(Context ct) {
			super(ct);
			initScreenSize(screenWidth, screenHeight, soundEnable);
			// Music and effects start from the menu's single sound flag but are toggled separately
			// on the pause panel.
			musicOn = soundEnable;
			soundOn = soundEnable;
			initSoundPlayer1();
			vibrator = (Vibrator) ct.getSystemService(Context.VIBRATOR_SERVICE);
			initComposition();
			loadMission();
		}

		private void initComposition() {
			int numW = perW(5), numH = perH(4);
			score.boxDistCoin = image(R.drawable.game_hud, perW(45), perH(11));
			score.coinBoxX = perW(2);
			score.coinBoxY = perH(1);
			score.numW = numW;
			score.numH = numH;
			score.coinX = perW(26);
			score.coinY = perH(2.5f);
			score.distX = perW(26);
			score.distY = perH(6.5f);
			score.mImage = image(R.drawable.game_m, numW, numH);
			score.coinNumSprite = sprite(R.drawable.digits, 10, numW, numH);
			score.distNumSprite = sprite(R.drawable.digits, 10, numW, numH);

			int countW = perW(40);
			countX = perW(30);
			countY = perH(30);
			int countRes[] = { R.drawable.game_three, R.drawable.game_two, R.drawable.game_one, R.drawable.game_go };
			for(int i = 0; i < 4; i++)
				countImage[i] = image(countRes[i], countW, countW);

			pauseSprite = sprite(R.drawable.game_pause, 2, perW(13), perW(13), perW(85), perH(1));
			// A square 26% of the width whose bottom sits at 98% of the height; at 720x1280 that
			// is 187 pixels at y = 1254 - 187 = 1067.
			speedSprite = sprite(R.drawable.game_speed, 2, perW(26), perW(26), perW(72), perH(98) - perW(26));
			lifeSprite = sprite(R.drawable.game_life, 2, perW(50), perH(10), perW(25), perH(45));
			int upRes[] = { R.drawable.up_magnet, R.drawable.up_invisible, R.drawable.up_jump, R.drawable.up_life };
			for(int i = 0; i < 4; i++) {
				upButton[i].butW = perW(16);
				upButton[i].butH = perW(16);
				// x = 2%, 19%, 36%, 53%; at 16% wide each, the fourth ends at 69%, left of the
				// speed button at 72%.
				upButton[i].butX = perW(2 + 17 * i);
				upButton[i].butY = perH(98) - perW(16);
				upButton[i].button = sprite(upRes[i], 3, perW(16), perW(16), upButton[i].butX, upButton[i].butY);
			}

			// The pause panel stands still: the canvas loop is paused while it shows.
			int butW = perW(20);
			ps.initScreen(screenWidth, screenHeight);
			ps.bgX = perW(10);
			ps.bgY = perH(15);
			ps.bgW = perW(80);
			ps.bgH = perH(70);
			ps.bg = new Buttons(image(R.drawable.pause_bg, ps.bgW, ps.bgH), ps.bgX, ps.bgY, ps.bgX, ps.bgY,
					ps.bgW, ps.bgH, "", 0, 0, 0.5f, 30, Buttons.T2BState, false);
			// A 3x3 grid with columns at 5%, 30% and 55% and rows at 15%, 32% and 49%, each button
			// 20% wide.
			int col0 = perW(5), col1 = perW(30), col2 = perW(55), row0 = perH(15), row1 = perH(32), row2 = perH(49);
			ps.continueX = col0; ps.continueY = row0;
			ps.replayX = col1; ps.replayY = row0;
			ps.homeX = col2; ps.homeY = row0;
			ps.musicX = col0; ps.musicY = row1;
			ps.soundX = col1; ps.soundY = row1;
			ps.storeX = col2; ps.storeY = row1;
			ps.missionX = col0; ps.missionY = row2;
			ps.fbshareX = col1; ps.fbshareY = row2;
			ps.lbX = col2; ps.lbY = row2;
			ps.continuebutton = sprite(R.drawable.pause_continue, 2, butW, butW);
			ps.replaybutton = sprite(R.drawable.pause_replay, 2, butW, butW);
			ps.homebutton = sprite(R.drawable.pause_home, 2, butW, butW);
			ps.musicbutton = sprite(R.drawable.pause_music, 2, butW, butW);
			ps.soundbutton = sprite(R.drawable.pause_sound, 2, butW, butW);
			ps.storebutton = sprite(R.drawable.pause_store, 2, butW, butW);
			ps.missionbutton = sprite(R.drawable.pause_mission, 2, butW, butW);
			ps.fbshareSprite = sprite(R.drawable.pause_share, 2, butW, butW);
			ps.lbSprite = sprite(R.drawable.pause_lb, 2, butW, butW);
			// Frame 0 shows on and frame 1 off, for both music and sound.
			ps.musicbutton.setCurrentFrame(musicOn ? 0 : 1);
			ps.soundbutton.setCurrentFrame(soundOn ? 0 : 1);

			// The game-over panel slides down from above the screen; at rest its offsets are screen
			// positions, which the blinking buttons keep until they are first drawn.
			over.initScreen(screenWidth, screenHeight);
			over.bgW = screenWidth;
			over.bgH = screenHeight;
			// The panel's start y is -screenHeight and its end y is 0, so it travels one full
			// screen.
			over.bg = new Buttons(image(R.drawable.over_bg, screenWidth, screenHeight), 0, -screenHeight, 0, 0,
					screenWidth, screenHeight, "", 0, 0, 0.5f, 30, Buttons.T2BState, false);
			over.numW = numW;
			over.numH = numH;
			over.CurCoinSprite = sprite(R.drawable.digits, 10, numW, numH);
			over.TotalCoinSprite = sprite(R.drawable.digits, 10, numW, numH);
			over.CurDistSprite = sprite(R.drawable.digits, 10, numW, numH);
			over.BestDistSprite = sprite(R.drawable.digits, 10, numW, numH);
			over.mImage = score.mImage;
			over.CurCoinY = perH(24.5f);
			over.TotCoinY = perH(35);
			over.CurDisY = perH(45.5f);
			over.BestDisY = perH(56);
			over.Badge = image(R.drawable.over_badge, perW(24), perH(9));
			over.badgeX = perW(72);
			over.badgeY = perH(50);
			over.contentX = perW(5);
			over.contentX1 = perW(5);
			over.contentY = perH(66);
			over.tipTextSize = perW(4.5f);
			over.screenWoff = perW(5);
			butW = perW(18);
			over.replayX = perW(10); over.replayY = perH(74);
			over.homeX = perW(41); over.homeY = perH(74);
			over.missionX = perW(72); over.missionY = perH(74);
			over.storeX = perW(10); over.storeY = perH(87);
			over.fbshareX = perW(41); over.fbshareY = perH(87);
			over.lbX = perW(72); over.lbY = perH(87);
			over.replaybutton = sprite(R.drawable.pause_replay, 2, butW, butW);
			over.homebutton = sprite(R.drawable.pause_home, 2, butW, butW);
			over.missionbutton = sprite(R.drawable.pause_mission, 2, butW, butW);
			over.storebutton = sprite(R.drawable.pause_store, 2, butW, butW);
			// Each of share and leaderboard has a plain and a blinking copy at the same spot; a
			// best run selects the blinking one.
			over.fbsharebutton = sprite(R.drawable.pause_share, 2, butW, butW, over.fbshareX, over.fbshareY);
			over.fbsharebuttonBlink = sprite(R.drawable.pause_share, 2, butW, butW, over.fbshareX, over.fbshareY);
			over.lbbutton = sprite(R.drawable.pause_lb, 2, butW, butW, over.lbX, over.lbY);
			over.lbbuttonBlink = sprite(R.drawable.pause_lb, 2, butW, butW, over.lbX, over.lbY);

			store.initscreenSize(screenWidth, screenHeight);
			store.Bg = image(R.drawable.store_bg, screenWidth, screenHeight);
			store.buyButW = perW(70);
			store.buyButH = perH(10);
			// This store's buy buttons sit lower than the menu's, at 60%, 72% and 84%.
			store.buy1X = perW(15); store.buy1Y = perH(60);
			store.buy2X = perW(15); store.buy2Y = perH(72);
			store.buy3X = perW(15); store.buy3Y = perH(84);
			store.buySprite1 = sprite(R.drawable.store_buy1, 2, store.buyButW, store.buyButH);
			store.buySprite2 = sprite(R.drawable.store_buy2, 2, store.buyButW, store.buyButH);
			store.buySprite3 = sprite(R.drawable.store_buy3, 2, store.buyButW, store.buyButH);
			store.backW = perW(20);
			store.backH = perW(20);
			store.backX = perW(2);
			store.backY = perH(2);
			store.backSprite = sprite(R.drawable.store_back, 2, store.backW, store.backH);

			mission.missionBg = image(R.drawable.mission_bg, screenWidth, screenHeight);
			mission.missionBg1 = image(R.drawable.mission_bg1, screenWidth, screenHeight);
			mission.missionBox = new spriteanimated[3];
			for(int i = 0; i < 3; i++)
				mission.missionBox[i] = sprite(R.drawable.mission_box, 2, perW(8), perW(8));
			mission.okSprite = sprite(R.drawable.mission_ok, 2, perW(20), perW(20));
			mission.okSpX = perW(40);
			mission.okSpY = perH(78);
			mission.textW = perW(7);
			mission.txtW = perW(5);
			mission.txtS2 = perH(4.5f);
			mission.per1 = perW(2);
			mission.headerX = perW(28);
			mission.misHeaderY = perH(12);
			mission.boxX = perW(4);
			mission.boxY = perW(6);
			mission.congX = perW(8);
			mission.congY = perH(20);
			mission.txt1X = mission.txt2X = mission.txt3X = perW(16);
			mission.gotxt1X = mission.gotxt2X = mission.gotxt3X = perW(16);
			mission.txt1Y = mission.gotxt1Y = perH(32);
			mission.txt2Y = mission.gotxt2Y = perH(46);
			mission.txt3Y = mission.gotxt3Y = perH(60);
			mission.txt4X = perW(8);
			mission.txt4Y = perH(72);
		}

		/**
		 * The current level's three flags come from the DB row; the levels before it are done.
		 */
		private void loadMission() {
			// Level, stage and the three flags are loaded from the DB row, then the bike and best
			// distance are added.
			mission.init(screenWidth, screenHeight, dbVal);
			mission.bikeIndex = bikeId;
			mission.bestDistance = TotalDistance;
		}

		/**
		 * Writes the totals and the current level's three flags, as "1" or "0", into the single
		 * row. Runs at game over and after each purchase.
		 */
		private void saveRow() {
			Mission.MissionValue lv = mission.level[mission.CurLevel];
			dbVal.setCoinsValue("" + TotalCoins);
			dbVal.setDistanceValue("" + TotalDistance);
			dbVal.setStageValue("" + mission.Stage);
			dbVal.setLevelValue("" + mission.CurLevel);
			dbVal.setMission1Value(lv.Mission1 ? "1" : "0");
			dbVal.setMission2Value(lv.Mission2 ? "1" : "0");
			dbVal.setMission3Value(lv.Mission3 ? "1" : "0");
			db.updateVal(dbVal);
		}

		public void doMovements() {
			// The game-over panel keeps sliding while the race is stopped; every other panel
			// stands still.
			if(curScreen == GAMEOVER)
				over.doMovements();
			if(curScreen != GAME)
				return;
			if(gameWorld.gameOver) {
				// gameOver switches curScreen to GAMEOVER, so it runs only once per run.
				gameOver();
				return;
			}
			// The hurdle machines run in states START_SM1 to RESTART_SM2; the countdown, the intro, a
			// crash and the game over stop the distance.
			racing = gameWorld.MAIN_STATE > gameWorld.IDLE && gameWorld.MAIN_STATE < gameWorld.GAME_INTRO;
			if(gameWorld.Display3 && !countDownPlayed) {
				countDownPlayed = true;
				playCountDown();
			}
			// Taken before the step, so the difference is the distance this tick added.
			int dist = score.Distance;
			// 2 while speed is held, 1 at normal speed, 0 when not racing.
			score.Spedstep = racing ? (speedPressed ? 2 : 1) : 0;
			score.doMovement(gameWorld.CurrentCoins, TotalCoins, Mode);
			gameWorld.setDistance(score.Distance);
			if(speedPressed)
				mission.tabPressDist += score.Distance - dist;
			for(int i = 0; i < 4; i++)
				upButton[i].doMovement(gameWorld.CurrentCoins, TotalCoins);
			if(gameWorld.coinCollision) {
				gameWorld.coinCollision = false;
				// Three players take turns, so coins caught close together each sound.
				catchCnt = (catchCnt + 1) % 3;
				if(soundOn)
					(catchCnt == 0 ? CatchSound1 : catchCnt == 1 ? CatchSound2 : CatchSound3).runAudioAction(AudioPlayer.PLAY, context);
			}
			if(gameWorld.hurdleCollision) {
				gameWorld.hurdleCollision = false;
				if(soundOn)
					CrashSound.runAudioAction(AudioPlayer.PLAY, context);
			}
			if(gameWorld.callVibration) {
				gameWorld.callVibration = false;
				// A 300 ms pulse.
				vibrator.vibrate(300);
			}
			if(gameWorld.callShake) {
				gameWorld.callShake = false;
				// Resetting the counter restarts a shake that is already running.
				gameWorld.framecntforCamera = 0;
				shakeCamera = true;
			}
			// setCamera shakes on its first 9 calls and puts the camera back on the 10th.
			if(shakeCamera) {
				gameWorld.setCamera();
				shakeCamera = gameWorld.framecntforCamera < 10;
			}
		}

		/**
		 * Saves the run: its coins join the total, the best distance is the larger one, and the
		 * mission progress is checked against the old best before it is raised.
		 */
		private void gameOver() {
			int cur = score.Distance, coins = gameWorld.CurrentCoins;
			// Computed before TotalDistance is raised, because the comparison needs the old best.
			boolean best = cur > TotalDistance;
			stopSpeedSounds();
			TotalCoins += coins;
			// The stage is scored from this run before the level check, and both happen before the
			// row is saved.
			mission.stageState(cur, coins);
			mission.checkGameOverLevel();
			if(best)
				TotalDistance = cur;
			mission.bestDistance = TotalDistance;
			saveRow();
			Mission.MissionValue lv = mission.level[mission.gameOverLevel];
			over.setCoinDistance(coins, cur, TotalCoins, TotalDistance);
			over.BeatBestDist = best;
			over.setBeatDistance(cur, TotalDistance, mission.gameOverLevel,
					(lv.Mission1 ? 1 : 0) + (lv.Mission2 ? 1 : 0) + (lv.Mission3 ? 1 : 0));
			// Restarts the panel's slide from above the screen.
			over.reactive();
			curScreen = GAMEOVER;
		}

		public void dodraw(Canvas g) {
			switch(curScreen) {
			case GAME:
				drawGame(g);
				break;
			case PAUSE:
				// The frozen race stays drawn under the pause panel.
				drawGame(g);
				ps.doDraw(paint, g);
				break;
			case STORE:
				store.doPaint(g);
				break;
			case MISSION:
				mission.paintMissionScreen(g);
				mission.okSprite.setPosition(mission.okSpX, mission.okSpY + (mission.txtS2 / 2));
				mission.okSprite.draw(g);
				break;
			case GAMEOVER:
				over.doDraw(paint, g);
				break;
			case SUMMARY:
				mission.doPaintGameOver(g);
				break;
			}
		}

		private void drawGame(Canvas g) {
			score.draw(g);
			pauseSprite.draw(g);
			speedSprite.draw(g);
			for(int i = 0; i < 4; i++)
				upButton[i].draw(g);
			if(lifeOffered())
				lifeSprite.draw(g);
			// The first set flag wins, in the order 3, 2, 1, GO; none set shows nothing.
			Bitmap count = gameWorld.Display3 ? countImage[0] : gameWorld.Display2 ? countImage[1]
					: gameWorld.Display1 ? countImage[2] : gameWorld.DisplayGo ? countImage[3] : null;
			if(count != null)
				g.drawBitmap(count, countX, countY, paint);
		}

		/**
		 * After a crash, until the life taken brings the hero back, a life comes from the life
		 * power-up or, without one, costs 1000 coins.
		 */
		private boolean lifeOffered() {
			heroBike hero = gameWorld.hero;
			// The coin test counts run coins and saved total together: CurrentCoins 300 and
			// TotalCoins 800 make 1100, so a life is offered.
			return gameWorld.lifeButEn && !hero.lifeActivateState && hero.STATE != hero.LIFEACTIVATE
					&& (hero.lifeCnt > 0 || gameWorld.CurrentCoins + TotalCoins >= 1000);
		}

		/**
		 * The plain buttons of the screen showing, which show frame 1 while pressed.
		 */
		private spriteanimated[] buttons() {
			// A new array is built on every call; the default case covers MISSION and SUMMARY,
			// whose only button is OK.
			switch(curScreen) {
			case GAME:
				return new spriteanimated[] { pauseSprite, lifeSprite };
			case PAUSE:
				return new spriteanimated[] { ps.continuebutton, ps.replaybutton, ps.homebutton, ps.storebutton,
						ps.missionbutton, ps.fbshareSprite, ps.lbSprite };
			case STORE:
				return new spriteanimated[] { store.buySprite1, store.buySprite2, store.buySprite3, store.backSprite };
			case GAMEOVER:
				return new spriteanimated[] { over.replaybutton, over.homebutton, over.missionbutton,
						over.storebutton, over.fbsharebutton, over.lbbutton };
			default:
				return new spriteanimated[] { mission.okSprite };
			}
		}

		/**
		 * Only down and up are handled; a move just triggers a redraw.
		 */
		public void handleUserEvents(UserEvent event) {
			int x = event.getX();
			int y = event.getY();
			switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				for(spriteanimated b : buttons())
					if(hit(b, x, y))
						b.setCurrentFrame(1);
				if(curScreen == GAME) {
					// A press on the speed button while not racing is ignored.
					if(racing && hit(speedSprite, x, y))
						speed(true);
					for(int i = 0; i < 4; i++)
						upButton[i].handleBut(x, y, true);
				}
				break;
			case MotionEvent.ACTION_UP:
				for(spriteanimated b : buttons())
					b.setCurrentFrame(0);
				// Lifting any finger anywhere ends high speed.
				if(speedPressed)
					speed(false);
				// Frames are reset before the lift is acted on, so the panel a lift opens starts
				// with unpressed buttons.
				released(x, y);
				break;
			}
			invalidate();
		}

		private void released(int x, int y) {
			switch(curScreen) {
			case GAME:
				// Pause is tested first, then the life button, and only then the four power-ups.
				if(hit(pauseSprite, x, y))
					pause();
				else if(lifeOffered() && hit(lifeSprite, x, y))
					useLife();
				else
					for(int i = 0; i < 4; i++)
						if(upButton[i].handleBut(x, y, false))
							usePowerUp(i);
				break;
			case PAUSE:
				if(hit(ps.continuebutton, x, y))
					play();
				else if(hit(ps.replaybutton, x, y))
					replay();
				else if(hit(ps.homebutton, x, y))
					home();
				else if(hit(ps.musicbutton, x, y)) {
					musicOn = !musicOn;
					// Music is toggled directly on the background player, apart from the effect
					// sounds.
					gameBgSound.runAudioAction(musicOn ? AudioPlayer.PLAY : AudioPlayer.STOP, context);
					ps.musicbutton.setCurrentFrame(musicOn ? 0 : 1);
				} else if(hit(ps.soundbutton, x, y)) {
					soundOn = !soundOn;
					setSoundEnable(soundOn);
					ps.soundbutton.setCurrentFrame(soundOn ? 0 : 1);
				} else if(hit(ps.storebutton, x, y))
					openStore(store.PAUSESCREEN);
				else if(hit(ps.missionbutton, x, y)) {
					// The mission panel opens on the current level.
					mission.pointerLevel = mission.CurLevel;
					curScreen = MISSION;
				} else if(hit(ps.fbshareSprite, x, y))
					share();
				else if(hit(ps.lbSprite, x, y))
					leaderboard();
				break;
			case STORE:
				if(hit(store.buySprite1, x, y))
					buy("coins5000", 5000);
				else if(hit(store.buySprite2, x, y))
					buy("coins15000", 15000);
				else if(hit(store.buySprite3, x, y))
					buy("coins50000", 50000);
				else if(hit(store.backSprite, x, y))
					curScreen = store.getId() == store.PAUSESCREEN ? PAUSE : GAMEOVER;
				break;
			case MISSION:
				if(hit(mission.okSprite, x, y))
					curScreen = PAUSE;
				break;
			case SUMMARY:
				if(hit(mission.okSprite, x, y))
					curScreen = GAMEOVER;
				break;
			case GAMEOVER:
				if(hit(over.replaybutton, x, y))
					replay();
				else if(hit(over.homebutton, x, y))
					home();
				else if(hit(over.missionbutton, x, y))
					curScreen = SUMMARY;
				else if(hit(over.storebutton, x, y))
					openStore(store.GAMESCREEN);
				else if(hit(over.BeatBestDist ? over.fbsharebuttonBlink : over.fbsharebutton, x, y))
					share();
				else if(hit(over.BeatBestDist ? over.lbbuttonBlink : over.lbbutton, x, y))
					leaderboard();
				break;
			}
		}

		private void speed(boolean high) {
			speedPressed = high;
			speedSprite.setCurrentFrame(high ? 1 : 0);
			// On press the normal loop stops and the high loop plays; on lift they swap back.
			gameWorld.setHighSpeed(high);
			if(high)
				mission.tabButtonPress = true;
			if(soundOn) {
				(high ? normalSpeed : highSpeed).runAudioAction(AudioPlayer.STOP, context);
				(high ? highSpeed : normalSpeed).runAudioAction(AudioPlayer.PLAY, context);
			}
		}

		private void stopSpeedSounds() {
			highSpeed.runAudioAction(AudioPlayer.STOP, context);
			normalSpeed.runAudioAction(AudioPlayer.STOP, context);
		}

		/**
		 * One power-up at a time, and only while the hurdles run. The price comes off this run's
		 * coins, which may go below 0 while the total covers it.
		 */
		private void usePowerUp(int id) {
			// Also refused while another power-up runs. A 200-coin magnet taken with 50 run coins
			// leaves CurrentCoins at -150.
			if(!racing || gameWorld.heroPowerUpActive)
				return;
			gameWorld.switchHeroState(id);
			gameWorld.CurrentCoins -= upButton[id].butCoins;
			if(id == gameWorld.MAGNET)
				mission.magnetCound++;
			else if(id == gameWorld.INVISIBLE)
				mission.invisibleCound++;
			else if(id == gameWorld.JUMP)
				mission.fiveXpowerCound++;
			else
				mission.lifeCound++;
		}

		private void useLife() {
			// A stored life is used first; only without one are 1000 run coins taken.
			if(gameWorld.hero.lifeCnt > 0)
				gameWorld.hero.lifeCnt--;
			else
				gameWorld.CurrentCoins -= 1000;
			mission.lifeLoss = true;
			gameWorld.switchHeroState(10);
		}

		void pause() {
			if(curScreen != GAME)
				return;
			gameWorld.pauseGame = true;
			stopSpeedSounds();
			curScreen = PAUSE;
			// The state is set to PAUSE before the loop stops, so the panel is drawn over the
			// frozen race.
			pauseGame();
		}

		private void play() {
			gameWorld.pauseGame = false;
			curScreen = GAME;
			resumeGame();
		}

		/**
		 * GameWorld3D restarts from its GAMEOVER state once restartGame is set and gameOver is clear;
		 * the countdown is not run again.
		 */
		private void replay() {
			// Only the run's counters are reset; TotalCoins and the saved row already include the
			// finished run.
			gameWorld.CurrentCoins = 0;
			score.Distance = 0;
			gameWorld.gameOver = false;
			gameWorld.restartGame = true;
			play();
		}

		private void home() {
			Intent i = new Intent(GameScreen.this, SwitchingProgressBar.class);
			// 1 is the value the menu uses for GAMESCREEN, which sends the player back to the
			// menu.
			i.putExtra("FromId", 1);
			i.putExtra("screenWidth", screenWidth);
			i.putExtra("screenHeight", screenHeight);
			startActivity(i);
			// Finishing runs onDestroy, which stops the canvas and raises the game end flag.
			finish();
		}

		/**
		 * The leaderboard page, as the settings screen's lb button opens it.
		 */
		private void leaderboard() {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.lb_url))));
		}

		private void openStore(int scId) {
			store.setId(scId);
			curScreen = STORE;
		}

		private void buy(String productId, int coins) {
			if(CoinStore.purchase(GameScreen.this, productId)) {
				TotalCoins += coins;
				// A purchase is written to the row at once rather than waiting for game over.
				saveRow();
			}
		}

		/**
		 * The panel showing goes to FacebookShare as a JPEG. Its RESULT_OK brings this activity back
		 * with the panel unchanged.
		 */
		private void share() {
			Intent i = new Intent(GameScreen.this, FacebookShare.class);
			i.putExtra("uploadImg", jpeg(screenWidth, screenHeight));
			// The message gives the distance of the current run, not the best.
			i.putExtra("message", "I rode " + score.Distance + " M in " + getString(R.string.app_name) + ".");
			i.putExtra("screenWidth", screenWidth);
			i.putExtra("screenHeight", screenHeight);
			startActivityForResult(i, 1);
		}
	}
}
