/*
 * Shows a full-screen "Please Wait" activity between the menu and the game. It reads the values
 * passed in, shows an animated canvas, and polls the end flags in GlobalClass. When the flag for
 * the screen it came from has been seen on more than five polls, it clears the flag, starts the
 * other screen and finishes itself. The inner ProgressBar reads the outer fields for screen size,
 * forwarded values, frameCnt and paint.
 */
package syvilin.ezmoto3d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class SwitchingProgressBar extends Activity {
    Paint paint = new Paint();
    private ProgressBar pb = null;
    int screenwidth, screenheight;
    int TotalDistance, TotalCoins, Rate, Mode;
    int bikeId;
    boolean SoundEnable, freeVersion, InAppEnabled;
    int frameCnt = 0;
    final int MENUSCREEN = 0;
    final int GAMESCREEN = 1;
    int fromId = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are requested before setContentView, as Android requires; requesting
        // them later throws an AndroidRuntimeException.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE );
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // getInt returns 0 for a missing key, so an absent FromId is treated as MENUSCREEN. The
        // extras bundle itself is used without a null check.
        fromId = extras.getInt("FromId");
        screenwidth = extras.getInt("screenWidth");
		screenheight = extras.getInt("screenHeight");
		// Game settings are read only when coming from the menu. When coming from the game they
		// keep their defaults, because callMenuScreen passes no extras.
		if(fromId == MENUSCREEN)
		{
        SoundEnable = extras.getBoolean("soundEnable");
    	freeVersion = extras.getBoolean("freeVersion");
    	TotalCoins = extras.getInt("coin");
		TotalDistance = extras.getInt("Distance");
		bikeId = extras.getInt("BikeId");
		InAppEnabled = extras.getBoolean("InAppEnabled");
		Rate = extras.getInt("Rate");
		Mode = extras.getInt("ModeId");
		}
        frameCnt = 0;
        if(pb != null)
       	 pb = null;
        pb = new ProgressBar(this);
        if(fromId == MENUSCREEN)
        	pb.setCanvasName("Menu switchingPb");
        else
        	pb.setCanvasName("Game switchingPb");
        setContentView(pb);	
    }
    @Override
    public void onBackPressed() {
      // Back key is ignored while switching screens
    }
    
    /**
     * Lets the inner canvas end this activity after it starts the next one.
     */
    public void Activityfinish()
	 {
		super.finish();
	 }
    
    @SuppressWarnings("deprecation")
	@Override
	 public void onDestroy()
	 {
		 nullobjects();
		 super.onDestroy();
	 }
	 
 	private void nullobjects()
 	{
 		 pb.exit();
        if(pb != null)
       	 pb = null;
        if(paint != null)
        	 paint = null;
 	}
	public class ProgressBar extends EoCanvas {
		
		boolean finished = false;
		private int cnt;
		private int tY, tX;
		public ProgressBar(Context context) {
			super(context);
			finished = false;
			// The text sits at the vertical centre, starting 40 px left of the horizontal centre.
			// For example, a 480 by 800 screen gives tX = 200 and tY = 400.
			tY = screenheight / 2;
			tX = (screenwidth / 2) - 40;
		}
		
		public void dodraw(Canvas g)
		{
		    paint.setColor(Color.BLACK);
		    paint.setStyle(Paint.Style.FILL);
		    g.drawRect(0, 0, screenwidth, screenheight, paint);
		    paint.setColor(Color.WHITE);
		    paint.setStyle(Paint.Style.STROKE);
		    paint.setTextSize(20);
		    // cnt drives the dot count: 0–14 shows one dot, 15–29 two, 30–45 three. At 45 it is
		    // reset to 0, and the cnt++ below makes it 1, so later cycles show one dot for 14
		    // frames.
		    if(cnt>=0 && cnt<=14)
		    {
		    	g.drawText("Please Wait,.", tX, tY, paint);
		    }
		    else if(cnt>=15 && cnt<=29)
		    {
		    	g.drawText("Please Wait,..", tX, tY, paint);
		    }
		    else if(cnt>=30)
		    {
		    	g.drawText("Please Wait,...", tX, tY, paint);
		    	if(cnt>=45)
		    		cnt=0;
		    }
		    cnt++;
		}
		
		public void doMovements()
		{
		  	GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		  	switch(fromId)
		  	{
			  	case MENUSCREEN:
		  			// finished keeps a later poll from launching the next screen a second time.
		  			if(!finished)
				    {
			  			// frameCnt counts only the polls where the flag is set. On the sixth such
			  			// poll frameCnt is 6 and the switch happens.
			  			if(globalVariable.getMenuEnd())
		  	    			frameCnt++;
		  	    		if(globalVariable.getMenuEnd() && frameCnt > 5)
		  	      		{
		  	        		// Clearing the flag makes the next switch wait for a fresh signal.
		  	        		globalVariable.setMenuEnd(false);
		  	        		frameCnt = 0;
		  	        		finished = true;
		  	        		callGameScreen();
		  	      		}
				    }
			    	break;
			  	case GAMESCREEN:
			  		if(!finished)
				    {
			  			if(globalVariable.getGameEnd())
			  				frameCnt++;
			  			if(globalVariable.getGameEnd() && frameCnt > 5)
			  			{
			  				globalVariable.setGameEnd(false);
			  				frameCnt = 0;
			  				finished = true;
			  				callMenuScreen();
			  			}
				    }
			  		break;
		    	
		  	}
		}
		private void callGameScreen()
		{
			Intent i = new Intent(SwitchingProgressBar.this,GameScreen.class);  
			Bundle extras = new Bundle();   
			// These keys match the ones read in onCreate, so the menu's values pass on to the game
			// unchanged.
			extras.putInt("Distance", TotalDistance);
			extras.putInt("coin", TotalCoins);
			extras.putInt("screenWidth", screenwidth);
			extras.putInt("screenHeight", screenheight);
			extras.putInt("BikeId", bikeId);
			extras.putInt("Rate", Rate);
			extras.putBoolean("soundEnable", SoundEnable);
			extras.putBoolean("freeVersion", freeVersion);
			extras.putBoolean("InAppEnabled", InAppEnabled);
			extras.putInt("ModeId", Mode);
			i.putExtras(extras);     
			SwitchingProgressBar.this.startActivity(i);
			SwitchingProgressBar.this.Activityfinish();
		}
		private void callMenuScreen()
		{
			Intent i = new Intent(SwitchingProgressBar.this,EZMoto3D.class);     
			GlobalClass globalVariable = (GlobalClass) getApplicationContext();
			// Sets the game-ad flag in GlobalClass before returning to the main activity, with no
			// extras.
			globalVariable.setGameAd(true);
			SwitchingProgressBar.this.startActivity(i);
			SwitchingProgressBar.this.Activityfinish();
		}
	}
}
