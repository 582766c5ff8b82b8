/*
 * Splash activity. It shows the intro layout and holds a dim-screen wake lock so the display stays
 * on. After 3000 ms it runs an IntroTimerTask built with this activity, posted on a Handler
 * created on the main thread in onCreate.
 */
package com.RalviNex.UDPlay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;

public class GameIntro extends Activity {

    public PowerManager.WakeLock wakeLock = null;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.gameintro);

		// 화면 해제를 막는다.
        PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
        
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
								  getClass().getName());
         
		if (wakeLock != null)
			wakeLock.acquire();
	 
        // 3초 뒤 intro page 이동을 실행한다.
        Handler handler    = new Handler();
        int     splashTime  = 3000;

        handler.postDelayed(new IntroTimerTask(this), splashTime);
    }
}
