/*
 * Runs the quiz's start screen. onCreate binds nine buttons to the single onClick handler, loads a
 * banner ad and creates a screen wake lock. onResume holds that lock, reloads the sound flag and
 * photo count from the "rasykotowquiz" preferences file, and shows progress as a percentage of
 * photoGoal. Clicks start the game, reset stored progress after confirmation, open the store
 * listing, toggle and persist sound, or switch the locale. Resetting and switching language call
 * onResume directly so the screen picks up the new data or language.
 */
package solberex.rasykotowquiz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

/**
 * Klasa odpowiedzialna za ekran główny gry
 *
 * @file MainActivity.java
 */

public class MainActivity extends Activity implements View.OnClickListener{
	Button playButton, resetButton, rateButton, soundButton, polishButton, frenchButton, italianButton, spanishButton, englishButton;
	private AdView adView;
	/**
	 * Play is refused once the stored photo count reaches this value, and it is the divisor of the
	 * progress percentage.
	 */
	final int photoGoal=30;
	int photos=0;
	/**
	 * Recomputed on every onResume; it is not stored.
	 */
	float percent=0;
	TextView scoreText;
	SharedPreferences prefs;
	boolean soundOn=true;
	PowerManager powerManager;
	PowerManager.WakeLock wakeLock;
	Typeface typeface;

	/**
	* Metoda zapisująca ustawienia dźwięku
	*/
	private void saveSound() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("sound", soundOn);
        // commit writes synchronously, so the flag is saved before the click handler returns.
        editor.commit();
    }

  	/**
  	* Metoda rozpoczynająca grę
  	*/
	public void startGame (){		
		startActivity(new Intent(this, GrajActivity.class));
		// Must follow startActivity immediately for these animations to apply to that transition.
		this.overridePendingTransition(R.anim.animacja1,R.anim.animacja2);		
	}

	/**
	* Metoda odpowiedzialna za ustawienie jezyka aplikacji
	*/
	@SuppressWarnings("deprecation")
	public void setLanguage(String s) {
		Resources res = getResources();
	    DisplayMetrics dm = res.getDisplayMetrics();
	    Configuration conf = res.getConfiguration();
	    conf.locale = new Locale(s);
	    // Changing the configuration does not redraw views that are already inflated, so the
	    // localized drawables are set again below.
	    res.updateConfiguration(conf, dm);
	    playButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_btn_graj));
		resetButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_btn_reset));
		rateButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_btn_ocen));
		ImageView logo=(ImageView)findViewById(R.id.ivLogo);
		logo.setImageDrawable(getResources().getDrawable(R.drawable.logo_main));
		// Re-reads the score label string, which now resolves in the new locale.
		onResume();
	}

	/**
	* Metoda pokazująca okno dialogowe z pytaniem czy na pewno resetować postępy
	*/
	public void showResetDialog(){
		final AlertDialog.Builder builder= new AlertDialog.Builder(this);
		// Not cancelable, so the back key cannot dismiss it; the user must choose yes or no.
		builder.setTitle(getResources().getString(R.string.sUwaga)).setMessage(getResources().getString(R.string.sCzyReset)).setCancelable(false)
			.setPositiveButton(getResources().getString(R.string.sTak), new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int id){
					resetProgress();
					dialog.cancel();
				}
			})
			.setNegativeButton(getResources().getString(R.string.sNie), new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int id){
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}

	/**
	* Metoda resetująca postępy
	*/
	public void resetProgress(){
		prefs=getSharedPreferences("rasykotowquiz", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=prefs.edit();
		// A reset leaves "coins" at 50 rather than 0, and clears the photo count, which also
		// unblocks the Play button.
		editor.putInt("coins", 50);
		editor.putInt("fotki", 0);
		editor.commit();
		Toast.makeText(getApplicationContext(), getResources().getString(R.string.sZresetowano),Toast.LENGTH_LONG).show();
		// Refreshes the score text so it shows 0% at once.
		onResume();
		}

	/**
	* Metoda ułatwiająca dodanie oceny aplikacji poprzez sklep Playstore
	*/
	public void rateApp(){
		Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// The store page opens only if some installed activity can handle the market URI;
		// otherwise the click does nothing.
		if (getPackageManager().queryIntentActivities(goToMarket, 0).size() > 0)
			startActivity(goToMarket);
	}

	@SuppressWarnings("deprecation")
	@Override
   	public void onClick(View v) {
		// Any view id not matched below is ignored.
		switch(v.getId()){
		case R.id.btnGraj:
			// With photos at 30 or more the game does not start and a short toast is shown
			// instead.
			if(photos<photoGoal)
				startGame();
			else
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.s100),Toast.LENGTH_SHORT).show();
		break;
		
		case R.id.btnReset:
			showResetDialog();
		break;
		
		case R.id.btnOcen:
			rateApp();
		break;
		
		case R.id.btnSound:
			if(soundOn){
				soundOn=false;
				soundButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_sound_off));
			}
			else {
				soundOn=true;
				soundButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_sound_on));
			}
			// Saves after every toggle so onResume restores the same state later.
			saveSound();
		break;
		
		case R.id.btnPolski:
			setLanguage("pl");
		break;
		
		case R.id.btnAngielski:
			setLanguage("en");
		break;
		
		case R.id.btnHiszpanski:
			setLanguage("es");
		break;
		
		case R.id.btnWloski:
			setLanguage("it");
		break;
		
		case R.id.btnFrancuski:
			setLanguage("fr");
		break;
		}
	}
  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// The layout must be set before any findViewById below, or those lookups return null.
		setContentView(R.layout.activity_main);		
		
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The wake lock is acquired in onResume and released in onPause, keeping the screen on for
		// as long as this activity is in front.
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
		// The custom font is applied only to the score text.
		typeface=Typeface.createFromAsset(getAssets(),"fonts/HVD_Comic_Serif_Pro.otf");
		prefs=getSharedPreferences("rasykotowquiz", Context.MODE_PRIVATE);
		scoreText=(TextView) findViewById(R.id.tvTwojWynik);
		scoreText.setTypeface(typeface);
		playButton=(Button) findViewById(R.id.btnGraj);
		playButton.setOnClickListener(this);
		resetButton=(Button) findViewById(R.id.btnReset);
		resetButton.setOnClickListener(this);
		rateButton=(Button) findViewById(R.id.btnOcen);
		rateButton.setOnClickListener(this);
		soundButton=(Button) findViewById(R.id.btnSound);
		soundButton.setOnClickListener(this);
		englishButton=(Button) findViewById(R.id.btnAngielski);
		englishButton.setOnClickListener(this);
		polishButton=(Button) findViewById(R.id.btnPolski);
		polishButton.setOnClickListener(this);
		frenchButton=(Button) findViewById(R.id.btnFrancuski);
		frenchButton.setOnClickListener(this);
		italianButton=(Button) findViewById(R.id.btnWloski);
		italianButton.setOnClickListener(this);
		spanishButton=(Button) findViewById(R.id.btnHiszpanski);
		spanishButton.setOnClickListener(this);
		adView=(AdView) this.findViewById(R.id.ad);
		// The ad loads once per creation; pause and resume in the lifecycle methods control it
		// afterwards.
		adView.loadAd(new AdRequest.Builder().build());
	}
	
	@Override
    @SuppressLint("Wakelock")
	protected void onDestroy() {
		if(adView!=null){
			// Frees the ad view's resources before the activity is torn down.
			adView.destroy();
		}		
		super.onDestroy();
		// Only leaving the app ends the process; a rotation rebuilds the screen.
		if (isFinishing()) System.exit(0);
	}
	
	@Override
    public void onPause() {
		// Balances the acquire in onResume, so the screen may sleep while another activity is in
		// front.
		wakeLock.release();
		if(adView!=null){
			adView.pause();
		}
        super.onPause();
    }
	
	@SuppressWarnings("deprecation")
	@Override
	public void onResume(){
		super.onResume();
		// setLanguage and resetProgress call onResume again while the lock is held.
		if (!wakeLock.isHeld()) wakeLock.acquire();
		// Defaults to sound on when no value has been saved yet.
		soundOn=prefs.getBoolean("sound", true);
		photos=prefs.getInt("fotki", 0);
		// The division is done in int before widening to float, so for example 7 photos give
		// 700/30 = 23, which is shown as 23%.
		percent=photos*100/photoGoal;
		scoreText.setText(getResources().getString(R.string.sTwojWynik)+" "+String.format("%.0f", percent)+"%");
		// Syncs the sound button image with the stored flag, which onClick may have changed
		// earlier.
		if(!soundOn){
			soundButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_sound_off));
		}
		else {
			soundButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_sound_on));
		}
		if(adView!=null){
			adView.resume();
		}
	}
}
