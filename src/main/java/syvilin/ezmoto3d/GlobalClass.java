/*
 * Application-wide state read by activities: flags for whether the menu and game activities
 * finished tearing down, the splash or loading mode, an ad flag, menu sound and the screen size,
 * each with a plain getter and setter.
 */
package syvilin.ezmoto3d;

import android.app.Application;

public class GlobalClass extends Application 
{
	  private boolean  MenuOnDestroyEnd=false;
		private boolean  GameOnDestroyEnd=false;
		final int SPLASH=0;
		final int LOADING=1;
		/**
		 * MODE starts at SPLASH (0); setSpbMode stores any int without checking it.
		 */
		private int MODE=SPLASH;//SPLASH,LOADING
		private boolean GameAd=false;
		private boolean menuSoundEnabled=true;
		int screenWidth,screenHeight;
		
		public void setMenuSoundEnable(boolean val)
		{
			menuSoundEnabled=val;
		}
		public boolean getMenuSoundEnable()
		{
			return menuSoundEnabled;
		}
		public void setMenuEnd(boolean Val)
		{
			MenuOnDestroyEnd=Val;
		}
		public void setGameEnd(boolean Val)
		{
			GameOnDestroyEnd=Val;
		}
		public boolean getMenuEnd()
		{
			return MenuOnDestroyEnd;
		}
		public boolean getGameEnd()
		{
			return GameOnDestroyEnd;
		}
		public void setSpbMode(int mod)
		{
			MODE=mod;
		}
		public int getSpbMode()
		{
			return MODE;
		}
		public void setGameAd(boolean val)
		{
			GameAd=val;
		}
		public boolean getGameAd()
		{
			return GameAd;
		}
		public void setScreenSize(int scW,int scH)
		{
			screenWidth=scW;
			screenHeight=scH;
		}
		public int getScW()
		{
			return screenWidth;
		}
		public int getScH()
		{
			return screenHeight;
		}
}
