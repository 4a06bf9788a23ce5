/*
 * Runs the quiz screen. Each question shows a picture, a row of answer slots and a bank of 20
 * letter buttons, and the player spells the answer by tapping bank letters. onCreate builds the
 * first question shown and loadQuestion builds each later one, both reading the picture name and
 * the answer from string resources keyed by the question number. Every tap comes through onClick,
 * which moves letters through zajmij and zwolnij and checks a full answer with checkAnswer. Coins,
 * the sound setting and the last solved question number persist in SharedPreferences; the arrays
 * ansView, lerView, htBtn and htLer are shared by index across all methods.
 */
package solberex.rasykotowquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * The activity is the click listener for its own views. Fixed buttons are told apart by resource
 * id, answer slots by ids 0 to 19 and bank buttons by ids 20 to 39, all assigned where the buttons
 * are built.
 */
public class GrajActivity extends Activity implements View.OnClickListener{
	
	//liczniki komórek itp.
	int spaceIndex1=0,spaceIndex2=0, row1Count=0,row2Count=0;
	/**
	 * ANS_show is the current answer with surrounding and inner spaces removed. entered is
	 * scratch space, rebuilt by joining all 20 ansView entries.
	 */
	private String ANS_show="", entered="";
	private Button btnBomb,btnReveal,btnReset,btnSound,btnNext;
	private ImageView foto_show;
	ImageView back;
	/**
	 * One generator serves both the bank positions of answer letters and the decoy letters, so
	 * each build of a question comes out shuffled differently.
	 */
	Random random = new Random();
	/**
	 * Shared loop flag used by the placement loops, revealLetter, launch_bomba and onClick; each
	 * of them resets it before use.
	 */
	boolean modified=true;
	/**
	 * hint is set once a letter has been revealed and lowers the reward from 3 to 2 coins.
	 * hintUsed is set once a reveal or a bomb was used on this question and makes leaving ask
	 * for confirmation. Both start false for each new question.
	 */
	private boolean hint=false,hintUsed=false;
	/**
	 * Whether the success and error sounds play; read from and written to preferences under
	 * "sound".
	 */
	private boolean sound_set=true;
	/**
	 * licznik is the number of the question on screen, counted from 1 up to PYTAN_CALO; monety is
	 * the coin balance. j_g and i_g are loop indexes kept as fields and reused by several methods,
	 * so each method sets them before reading them.
	 */
	private int licznik,monety=0,j_g=0;
	/**
	 * clickedId holds the id of the last clicked view; zajmij subtracts 20 from it to get a bank
	 * index, and zwolnij uses it directly as an answer slot index.
	 */
	int clickedId=0,i_g=0;
	private TextView counterText,coinsText;
	/**
	 * Coins charged when a bomb removes a decoy; nothing is charged when no decoy is left to
	 * remove.
	 */
	private static final int BOMB_COST=3;
	/**
	 * Coins charged as soon as a reveal is confirmed, before revealLetter runs.
	 */
	private static final int REVEAL_COST=5;
	/**
	 * Total number of questions.
	 */
	private static final int PYTAN_CALO=30;
	/**
	 * Name of the SharedPreferences file holding coins, the sound setting and progress.
	 */
	final static String NAZWA="rasykotowquiz";
    private AdView adView;
    /**
     * Replaced by a fresh, loading instance each time one is offered between questions in onClick.
     */
    InterstitialAd interstitialAd;
    
    /**
     * Loaded once from assets in onCreate and applied to every letter button, the counter and the
     * coin label.
     */
    Typeface pismo;
    /**
     * Two rows for the answer slots and two for the bank, ten buttons per bank row.
     */
    LinearLayout llAnStart1, llAnStart2,llLetters1,llLetters2;
    /**
     * Label of the layout case, "1" to "9", chosen for the current answer.
     */
    String typ="";
    /**
     * Letter in each answer slot, or "" when the slot is empty. The index matches htBtn and the
     * position in the space-free answer.
     */
    String[] ansView=new String[20];
    /**
     * Letter assigned to each bank position when the question was built. It keeps that letter
     * after zajmij empties the button, so zwolnij, reset_ans and revealLetter use it to find where
     * a returned letter belongs; only launch_bomba clears an entry.
     */
    String[] lerView=new String[20];
    /**
     * Decoy letters in the order they were drawn; launch_bomba overwrites a removed one with a
     * blank so a later bomb does not target it again.
     */
    char[] decoys=new char[20];
    /**
     * htBtn are the answer slot buttons with ids 0 to 19; htLer are the bank buttons with ids 20
     * to 39.
     */
    Button[] htBtn=new Button[20];
    Button[] htLer=new Button[20];
    /**
     * wylosowany is the latest random draw, poprzedni the bank position chosen for the previous
     * answer letter, licznik_l the number of decoys to draw, and ilosc_br a copy of that number
     * kept for launch_bomba.
     */
    int wylosowany=0,poprzedni=0,licznik_l=0,ilosc_br=0;
    /**
     * Assigned in onCreate; every load and save method reads it, so none of them may run before
     * that.
     */
    private SharedPreferences settings;
		    	
    /**
     * Stores only the coin balance. It is used after paying for a hint, so the solved-question
     * number stays as it was. commit writes synchronously.
     */
    private void saveCoins() {
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("coins", monety);
		editor.commit();
	}
    
    /**
     * Writes the sound setting at once, so a toggle also holds on the next launch.
     */
    private void saveSound() {

		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("sound", sound_set);
		editor.commit();
	}

	/**
	 * Reads saved state, with first-run defaults of 50 coins, sound on and 0 solved questions.
	 */
	private void loadSettings() {

		monety = settings.getInt("coins", 50);
		sound_set = settings.getBoolean("sound", true);
		licznik = settings.getInt("fotki", 0);
	}

	/**
	 * Called when a question is solved: stores coins together with licznik, so a later onCreate
	 * resumes at the question after this one.
	 */
	private void saveProgress() {

		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("coins", monety);
		editor.putInt("fotki", licznik);
		editor.commit();
	}
    
    /**
     * Moves every letter the player placed back to the bank while leaving revealed letters, drawn
     * in the niebieski colour, in their slots. For each filled slot it looks for a bank position
     * whose recorded letter matches and whose button is empty. Once the slot is cleared, its text
     * test fails, so later matches in the inner loop are passed over and each letter goes back to
     * one position only.
     */
    private void reset_ans(){
    	for (int i=0; i<ANS_show.length(); i++)
    	{
    		//sprawdza czy wpisany wyraz nie pochodzi z podpowiedzi
    		if (htBtn[i].getTextColors().getDefaultColor()!=getResources().getColor(R.color.niebieski) && !htBtn[i].getText().toString().equals(""))
    		{
    			//szuka miejsca w wierszu liter dla wpisanej litery
    			for (int j=0; j<20; j++)
				{
    				//jesli miejsce litery jest wolne to przenosi ja na dol i odblokowuje guzik
    				if (htBtn[i].getText().toString().equals(lerView[j]) && htLer[j].getText().toString()=="" && !htBtn[i].getText().toString().equals(""))
    				{
						// Restoring the letter and the btn_literka look and listener makes the
						// bank button tappable again.
						htLer[j].setText(htBtn[i].getText().toString());
						if (!htLer[j].getText().toString().equals("")){
    						htLer[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_literka));
    						htLer[j].setOnClickListener(this);
						}
						// Emptying the slot's button and its ansView entry together keeps
						// checkAnswer in step with what is shown.
						htBtn[i].setText("");
						htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
						ansView[i]="";
    				}
				}
    		}
    	}	
    }
    /**
     * Feedback for a full but wrong answer: the error sound if enabled, then a shake of the answer
     * rows.
     */
    private void wrongAnswer(){
    	if (sound_set) error_sound();
    	Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake1);
    	// Row 1 always shakes; row 2 shakes only for answers longer than 10 letters.
    	llAnStart1.startAnimation(shake);
    	if (ANS_show.length() > 10) llAnStart2.startAnimation(shake);
    }
    
    /**
     * Runs after a confirmed reveal. It first sends each wrong letter in the slots back to the
     * bank, then fills the first empty or wrong slot with the right letter, locks that slot and
     * takes one matching bank button out of play. It then pays out and ends the question if the
     * answer is complete and right, or shakes the rows if every slot is full but wrong. Example:
     * answer KOT with slots K, A and empty: A goes back, and slot 1 becomes O.
     */
    private void revealLetter()
    {
    	int i;
    	// modified marks that a slot has been revealed; it stops the search loop below after one
    	// slot.
    	modified=false;
    	i_g=0;
    		
    	//sprawdza poszczególne litery podpowiedzi czy sa prawidlowe
    	for (i=0; i<ANS_show.length(); i++)
    	{
    		//zwraca błędnie wpisane litery do wiersza liter
    		if (!htBtn[i].getText().toString().equals(Character.toString(ANS_show.charAt(i))) && !htBtn[i].getText().toString().equals(""))
    		{
    			//szuka miejsca w wierszu liter dla wpisanej litery
    			for (int s=0; s<20; s++)
				{
    				//jesli miejsce litery jest wolne to przenosi ja na dol i odblokowuje guzik
    				if (htBtn[i].getText().toString().equals(lerView[s]) && htLer[s].getText().toString()=="" && !htBtn[i].getText().toString().equals(""))
    				{
						htLer[s].setText(htBtn[i].getText().toString());
						htLer[s].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_literka));
						htLer[s].setOnClickListener(this);
						
						htBtn[i].setText("");
						htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
						ansView[i]="";
    				}
				}
    		}
    	}
    		
    	//odkrywa pierwszą pustą lub błędną literę hasła
    	while (i_g<ANS_show.length() && !modified)
    	{
    		//jesli pole jest puste lub litera nie pokrywa się z tą w odpowiedzi
    		if (ansView[i_g].isEmpty() || !ansView[i_g].equals(Character.toString(ANS_show.charAt(i_g))))
    		{
    			//pobieranie znaku który powinien być przy danym guziku podpowiedzi
    			ansView[i_g]=ANS_show.substring(i_g,i_g+1);
    			// The answer is at most 20 letters here, matching the size of htBtn.
    			if (i_g<20){
    				//blokuje guzik podpowiedzi
    				htBtn[i_g].setTextColor(getResources().getColor(R.color.niebieski));
    				htBtn[i_g].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo_dodaj));
    				htBtn[i_g].setText(ansView[i_g]);
    				//uzgdnienie poprawnego znaku
    				ansView[i_g]=Character.toString(ANS_show.charAt(i_g));
    				// Making the slot unclickable keeps a tap from sending a revealed letter back
    				// to the bank.
    				htBtn[i_g].setClickable(false);
    				//w wierszu liter usuwa odkrytą literę
    				for (i=0; i<20; i++)
    				{
    					// The first bank button by index showing the same letter is emptied and
    					// loses its listener, so that letter is not offered twice. lerView keeps
    					// its entry for that position.
    					if (ansView[i_g].equals(htLer[i].getText().toString()))
    					{
    						htLer[i].setText("");
    						htLer[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.literka_pusta));
    						htLer[i].setOnClickListener(null);
    						break;
    					}
    				}
    			}
    			modified=true;
    		}
    		
    		i_g++;
    	}
    	
    	// hint lowers this question's reward to 2 coins.
    	if (modified) hint=true;
    	
    	// Cleared so the next user of the shared flag starts from false.
    	modified=false;

    	if (checkAnswer())
    	{
    		// Reward is 3 coins, or 2 after a reveal. Example: 45 coins, a reveal costs 5 and
    		// leaves 40, and solving then gives 42.
    		monety = (hint) ? monety+2 : monety+3;
    		saveProgress();
    		// zwyciestwo only refreshes the label, so the reward must be added and saved before
    		// it.
    		zwyciestwo();
    	}
    	else
    	{
    		// Empty slots add nothing, so entered has as many characters as there are filled
    		// slots. Equal length to ANS_show here means every slot is filled but the answer is
    		// wrong.
    		entered="";
    		//oblicza i przypisuje uwczasową odpowiedź
    		for (i_g=0; i_g<20; i_g++)
    		{
    			entered=entered+ansView[i_g];
    		}
    		if (ANS_show.length() == entered.length())
    		{
    			wrongAnswer();
    		}
    			
    	}
    }
    
    /**
     * Bomb hint. It sends the first wrong letter in the slots back to the bank, then removes one
     * decoy from the bank. Coins are charged only when a decoy is removed; otherwise a toast says
     * so and the balance stays. The wrong letter is returned in either case.
     */
    private void launch_bomba(){
	
		i_g=0;
		j_g=0;
		modified=false;
		// bool_break carries the inner break out to the outer loop, so only one wrong letter is
		// returned per bomb.
		boolean bool_break=false;
		//zwraca pierwszą błędnie wpisaną literę do wiersza liter
		for (int i=0; i<ANS_show.length(); i++)
		{
			if (!htBtn[i].getText().toString().equals(Character.toString(ANS_show.charAt(i))) && !htBtn[i].getText().toString().equals(""))
			{
				//szuka miejsca w wierszu liter dla wpisanej litery
				for (int s=0; s<20; s++)
    				  {
						if (htBtn[i].getText().toString().equals(lerView[s]) && htLer[s].getText().toString()=="" && !htBtn[i].getText().toString().equals(""))
						{
							htLer[s].setText(htBtn[i].getText().toString());
							htLer[s].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_literka));
	    					htLer[s].setOnClickListener(this);

							htBtn[i].setText("");
							htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
							ansView[i]="";
							bool_break=true;
							break;
						}
    				  }
			}
			if (bool_break) break;
		}
			
		//usuwa z wiersza liter jedną nadmiarową literę
		for (i_g=0; i_g<ilosc_br; i_g++)
		{
			for (j_g=0; j_g<20; j_g++)
			{
				if (!modified && htLer[j_g].getText().toString().equals(Character.toString(decoys[i_g]))){
					// A blank marks this decoy as used.
					decoys[i_g]=' ';
					htLer[j_g].setBackgroundDrawable(getResources().getDrawable(R.drawable.literka_pusta));
					htLer[j_g].setOnClickListener(null);
					htLer[j_g].setText("");
					lerView[j_g]="";
					// Once set, modified makes the rest of both loops do nothing, so at most one
					// bank button is removed.
					modified=true;
				}
			}
		}
			
		if (!modified) {
			// No decoy was found, so nothing is charged.
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.sZleLiterki), Toast.LENGTH_SHORT).show();
			return;
		}
		if (modified){
			// Example: 10 coins become 7. The caller refreshes the coin label.
			monety=monety-BOMB_COST;
			saveCoins();
		}
    }
    
    /**
     * Shown after the last question. It hides the logo and the top buttons, shows the game over
     * image and turns btnDalej into a finish button; its own listener replaces the activity, so
     * the next tap closes the screen.
     */
    private void showGameOver(){
    	findViewById(R.id.llLogo).setVisibility(View.GONE);
    	findViewById(R.id.llButtonUp).setVisibility(View.GONE);
    	findViewById(R.id.ivGameOver).setVisibility(View.VISIBLE);
    	
    	Animation animButton = AnimationUtils.loadAnimation(this, R.anim.button_anim);
    	Button btnEnd = (Button) findViewById(R.id.btnDalej);
    	btnEnd.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_zakoncz));
    	btnEnd.startAnimation(animButton);
    	btnEnd.setOnClickListener(new View.OnClickListener(){
    		@Override
    		public void onClick(View v) {
    			GrajActivity.this.finish();
    		}
    	});
    }
    
    /**
     * Looks up a string resource by its name at run time, which lets question data be numbered, as
     * in odp1_1 and odp1_2. A name with no resource gives identifier 0, for which getText throws
     * Resources.NotFoundException.
     */
    public String getStringByName(String name) {
        return (String) getResources().getText(
            getResources().getIdentifier(name, "string", getPackageName())
        );
    }
    
    /**
     * Moves to the next question and rebuilds the screen for it. It clears both answer rows,
     * resets per-question state, shows the picture and answer for the new number, lays out the
     * slots in one of nine shapes, then fills and draws the 20-button bank. onClick calls it for
     * btnDalej while licznik is below PYTAN_CALO; onCreate builds the first question itself
     * without this increment.
     */
    public void loadQuestion(){
		
    	// licznik advances first, so every resource read below belongs to the new number.
    	licznik++;
    	counterText.setText(String.valueOf(licznik)+"/"+PYTAN_CALO);
    	
    	llAnStart1 = (LinearLayout) findViewById(R.id.llAnswerButton1);
    	
    	//Usuwa wcześniejsze guziki przed ponownym narysowaniem
		llAnStart1.removeAllViews();
		llAnStart2 = (LinearLayout) findViewById(R.id.llAnswerButton2);
		llAnStart2.removeAllViews();
		
		// All per-question counters and flags start fresh. With hint and hintUsed cleared, the
		// new question pays 3 coins and back leaves without a prompt until a hint is bought.
		i_g=0;
		wylosowany=0;
		typ="";
		poprzedni=0;
		licznik_l=0;
		spaceIndex1=0;
		spaceIndex2=0;
		j_g=0;
		ilosc_br=0;
		hint=false;
		hintUsed=false;
		ANS_show="";
		entered="";
		// Clearing ansView matters because checkAnswer joins all 20 entries; a letter left over
		// from a longer answer would change the result.
		for (i_g=0;i_g<20;i_g++){
			ansView[i_g]="";
		}
		
		for (i_g=0;i_g<20;i_g++){
			lerView[i_g]="";
		}
		row1Count=0;
		row2Count=0;
		
		// zwyciestwo hid the reveal and bottom button areas; they are shown again for the new
		// question.
		LinearLayout llDown = (LinearLayout) findViewById(R.id.btnRight);
		llDown.setVisibility(View.VISIBLE);
		LinearLayout llDown2 = (LinearLayout) findViewById(R.id.llButtonDown);
		llDown2.setVisibility(View.VISIBLE);
		
		//Gone buttona Dalej
		btnNext = (Button) findViewById(R.id.btnDalej);
		// btnDalej stays hidden until this question is solved.
		btnNext.setVisibility(View.GONE);
		
		//Pobranie zdjęcia i wyświetlenie
		String imageName ="pytanie1_" + Integer.toString(licznik);
    	foto_show=(ImageView)findViewById(R.id.ivFoto);
		// Clears the previous picture before the new one is set.
		foto_show.setImageResource(0);
		foto_show.destroyDrawingCache();
    	// The string pytanie1_N holds the name of a drawable, which is then looked up among
    	// drawables, so the string resource chooses the picture.
    	int resID = getResources().getIdentifier(getStringByName(imageName) , "drawable", getPackageName());
	    foto_show.setImageDrawable(getResources().getDrawable(resID));
		
		//pobieranie odpowiedzi z zasobów string
		ANS_show = getStringByName("odp1_" + Integer.toString(licznik));
		
		// trim removes outer spaces, so no space index found below can be 0.
		ANS_show=ANS_show.trim();
		
		if (ANS_show.indexOf(" ", 0)>0)
		{
			// Example: "AB CD EF" has spaces at 2 and 5. In the space-free ABCDEF the second word
			// starts at 2 and the third at 5 - 1 = 4, which is what the two fields end up holding.
			spaceIndex1=ANS_show.indexOf(" ", 0);
			spaceIndex2=ANS_show.indexOf(" ", spaceIndex1+1);
			//poprawka ustawienia spacja2
			spaceIndex2=spaceIndex2-1;
		}
		//poprawka wystawienia spacji 0
		if (spaceIndex1<0) spaceIndex1=0;
		// With no second space indexOf gives -1, and the shift above makes -2, which is clamped
		// here to 0, meaning no third word.
		if (spaceIndex2<0) spaceIndex2=0;
		//usuwanie spacji
		if (ANS_show.indexOf(" ")>0)
		{
			// All spaces are removed, so from here on answer positions and slot indexes match one
			// to one.
			ANS_show=ANS_show.replace(" ", "");
		}
		

		//Ustalanie kształtu i ilości guzików
		
		//Ustalanie 1 słowo bez spacji i ilość w rzędzie <=10
		if (ANS_show.length()<=10 && spaceIndex1<=0 & spaceIndex2<=0)
		{
			// Case 1: a single word of up to 10 letters fills one row.
			typ="1";
			llAnStart1 = (LinearLayout) findViewById(R.id.llAnswerButton1);
			
			
			// dodaje liter jako guziki klikalne
			for (int i=0;i< ANS_show.length();i++){
				
				// Each slot's id is its answer position; onClick uses this to tell slots, below
				// 20, from bank buttons.
				htBtn[i]= new Button(GrajActivity.this);
				htBtn[i].setId(i);
				row1Count++;
				htBtn[i].setTypeface(pismo);
				htBtn[i].setPadding(0, 0, 0, 0);
				htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
				htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
				// Every slot after the first in a row gets the small left margin; the word-gap
				// tests below can replace it.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
					if (i>0) {
					params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
				}
					htBtn[i].setOnClickListener(this);//listener
				llAnStart1.addView(htBtn[i], params);
				
				}
		}
			//Ustalanie 1 rząd ze spacją i ilość w rzędzie <=10
			else if (ANS_show.length()<=10 && spaceIndex1>0 && spaceIndex1<10 && spaceIndex2<=0)
			{
				// Case 2: one row, with the wider mgr_spacja gap before the slot at spaceIndex1.
				// Example: "KOT MAX" becomes KOTMAX with the gap before slot 3.
				typ="2";
				llAnStart1 = (LinearLayout) findViewById(R.id.llAnswerButton1);
			
				// dodaje liter jako guziki klikalne
				for (int i=0;i< ANS_show.length();i++){
					
					htBtn[i]= new Button(GrajActivity.this);
					htBtn[i].setId(i);
					row1Count++;
					htBtn[i].setTypeface(pismo);
					htBtn[i].setPadding(0, 0, 0, 0);
					htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
					htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
						if (i>0) {
						params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
						}
						if (i==spaceIndex1) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
						}
						htBtn[i].setOnClickListener(this);//listener
					llAnStart1.addView(htBtn[i], params);
					
					}
		}
			//Ustalanie 1 rząd z podziałem na rzędy jako rzędy po 10 znaków
			else if (ANS_show.length()>10 && spaceIndex1>0 && spaceIndex1<=10 && (ANS_show.length()-spaceIndex1)>10 && spaceIndex2<=0)
			{
				// Case 3: split after 10 slots regardless of words, used when the part after the
				// space is itself over 10 letters. Example: space index 5 in a 17-letter answer
				// leaves 12 after it, so rows hold 10 and 7. With spaceIndex1 equal to 10 the gap
				// test never matches, and that word opens row 2 instead.
				typ="3";
				llAnStart1 = (LinearLayout) findViewById(R.id.llAnswerButton1);
					
				// dodaje liter jako guziki klikalne
				for (int i=0;i< 10;i++){
						
						htBtn[i]= new Button(GrajActivity.this);
						htBtn[i].setId(i);
						row1Count++;
						htBtn[i].setTypeface(pismo);
						htBtn[i].setPadding(0, 0, 0, 0);
						htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
						htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
							if (i>0) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
							}
							if (i==spaceIndex1) {
								params.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
							}
							htBtn[i].setOnClickListener(this);//listener
						llAnStart1.addView(htBtn[i], params);
						
						}
				
					llAnStart2 = (LinearLayout) findViewById(R.id.llAnswerButton2);
					for (int i=10;i< ANS_show.length();i++){
							
						htBtn[i]= new Button(GrajActivity.this);
						htBtn[i].setId(i);
						row2Count++;
						htBtn[i].setTypeface(pismo);
						htBtn[i].setPadding(0, 0, 0, 0);
						htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
						htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
							// Row 2 starts at slot 10, which gets no left margin.
							if (i>10) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
							}
							htBtn[i].setOnClickListener(this);
						llAnStart2.addView(htBtn[i], params);
						
						}
				
			}
			//Ustalanie 1 słowo bez spacji z podziałem na rzędy po 10 znaków
			else if (ANS_show.length()>10 && spaceIndex1<=0 && spaceIndex2<=0)
			{
				// Case 4: a single word over 10 letters, cut after slot 9 into two rows.
				typ="4";
				llAnStart1 = (LinearLayout) findViewById(R.id.llAnswerButton1);
				
				// dodaje liter jako guziki klikalne
				for (int i=0;i< 10;i++){
					
					htBtn[i]= new Button(GrajActivity.this);
					htBtn[i].setId(i);
					row1Count++;
					htBtn[i].setTypeface(pismo);
					htBtn[i].setPadding(0, 0, 0, 0);
					htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
					htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
						if (i>0) {
						params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
						}
						htBtn[i].setOnClickListener(this);//listener
					llAnStart1.addView(htBtn[i], params);
					
					}
			
				llAnStart2 = (LinearLayout) findViewById(R.id.llAnswerButton2);
				for (int i=10;i< ANS_show.length();i++){
					
					htBtn[i]= new Button(GrajActivity.this);
					htBtn[i].setId(i);
					row2Count++;
					htBtn[i].setTypeface(pismo);
					htBtn[i].setPadding(0, 0, 0, 0);
					htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
					htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
						if (i>10) {
						params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
						}
						htBtn[i].setOnClickListener(this);
					llAnStart2.addView(htBtn[i], params);
					
					}
			
			}
			//Ustalanie 1 rząd >10 i spacja wstawiona za 10 znakiem
			else if (ANS_show.length()>10 && spaceIndex1>10 && spaceIndex2<=0)
			{
				// Case 5: the one space falls past slot 10, so the gap is drawn in row 2, before
				// spaceIndex1.
				typ="5";
				llAnStart1 = (LinearLayout) findViewById(R.id.llAnswerButton1);
				
				// dodaje liter jako guziki klikalne
				for (int i=0;i< 10;i++){
					
					htBtn[i]= new Button(GrajActivity.this);
					htBtn[i].setId(i);
					row1Count++;
					htBtn[i].setTypeface(pismo);
					htBtn[i].setPadding(0, 0, 0, 0);
					htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
					htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
						if (i>0) {
						params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
						}
						htBtn[i].setOnClickListener(this);//listener
					llAnStart1.addView(htBtn[i], params);
					
					}
			
				llAnStart2 = (LinearLayout) findViewById(R.id.llAnswerButton2);
				for (int i=10;i< ANS_show.length();i++){
					
					htBtn[i]= new Button(GrajActivity.this);
					htBtn[i].setId(i);
					row2Count++;
					htBtn[i].setTypeface(pismo);
					htBtn[i].setPadding(0, 0, 0, 0);
					htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
					htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
						if (i>10) {
						params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
						}
						if (i==spaceIndex1) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
						}
						htBtn[i].setOnClickListener(this);
					llAnStart2.addView(htBtn[i], params);
					
					}
			
			}
			//Ustalanie 1 rząd >10 z podziałem na rzędy w miejscu spacji
			else if (ANS_show.length()>10 && spaceIndex1>0 && spaceIndex1<=10 && (ANS_show.length()-spaceIndex1)<=10 && spaceIndex2<=0)
			{
				// Case 6: rows split exactly at the space, the first word in row 1 and the rest in
				// row 2. Example: "ABCDEFGH IJK" gives 11 letters and spaceIndex1 8; 11 - 8 = 3 is
				// at most 10, so rows hold 8 and 3. The gap test in the first loop cannot match,
				// since that loop stops before spaceIndex1.
				typ="6";
				llAnStart1 = (LinearLayout) findViewById(R.id.llAnswerButton1);
				
				// dodaje liter jako guziki klikalne
				for (int i=0;i< spaceIndex1;i++){
					
					htBtn[i]= new Button(GrajActivity.this);
					htBtn[i].setId(i);
					row1Count++;
					htBtn[i].setTypeface(pismo);
					htBtn[i].setPadding(0, 0, 0, 0);
					htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
					htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
						if (i>0) {
						params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
						}
						if (i==spaceIndex1) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
						}
						htBtn[i].setOnClickListener(this);//listener
					llAnStart1.addView(htBtn[i], params);
					
					}
			
				llAnStart2 = (LinearLayout) findViewById(R.id.llAnswerButton2);
				for (int i=spaceIndex1;i< ANS_show.length();i++){
					
					htBtn[i]= new Button(GrajActivity.this);
					htBtn[i].setId(i);
					row2Count++;
					htBtn[i].setTypeface(pismo);
					htBtn[i].setPadding(0, 0, 0, 0);
					htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
					htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
						if (i>spaceIndex1) {
						params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
						}
						htBtn[i].setOnClickListener(this);
					llAnStart2.addView(htBtn[i], params);
					
					}
			
			}
			//2 spacje w 1 rzędzie, podział na rzędy w miejscu drugiej spacji
			else if (ANS_show.length()<=20 && spaceIndex1>0 && spaceIndex1<=10 && spaceIndex2>0 && spaceIndex2<=10)
			{
				// Case 7: both spaces within the first 10 positions. Row 1 holds the first two
				// words with a gap before spaceIndex1, and row 2 starts at spaceIndex2, the third
				// word.
				typ="7";
				llAnStart1 = (LinearLayout) findViewById(R.id.llAnswerButton1);
				
				// dodaje liter jako guziki klikalne
				for (int i=0;i< spaceIndex2;i++){
					
					htBtn[i]= new Button(GrajActivity.this);
					htBtn[i].setId(i);
					row1Count++;
					htBtn[i].setTypeface(pismo);
					htBtn[i].setPadding(0, 0, 0, 0);
					htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
					htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
						if (i>0) {
						params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
						}
						if (i==spaceIndex1) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
						}
						if (i==spaceIndex2) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
						}
						htBtn[i].setOnClickListener(this);//listener
					llAnStart1.addView(htBtn[i], params);
					
					}
			
				llAnStart2 = (LinearLayout) findViewById(R.id.llAnswerButton2);
				for (int i=spaceIndex2;i< ANS_show.length();i++){
					
					htBtn[i]= new Button(GrajActivity.this);
					htBtn[i].setId(i);
					row2Count++;
					htBtn[i].setTypeface(pismo);
					htBtn[i].setPadding(0, 0, 0, 0);
					htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
					htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
						if (i>spaceIndex2) {
						params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
						}
					htBtn[i].setOnClickListener(this);
					llAnStart2.addView(htBtn[i], params);
					
					}
						
			}
			//1 spacja w 1 rzędzie i 2 spacja w 2 rzędzie
			else if (ANS_show.length()<=20 && spaceIndex1>0 && spaceIndex1<10 && spaceIndex2>10 && spaceIndex2<20)
			{
				// Case 8: first word start in row 1, second past slot 10; fixed split at 10 with
				// one gap in each row.
				typ="8";
				llAnStart1 = (LinearLayout) findViewById(R.id.llAnswerButton1);
				
				// dodaje liter jako guziki klikalne
				for (int i=0;i< 10;i++){
					
					htBtn[i]= new Button(GrajActivity.this);
					htBtn[i].setId(i);
					row1Count++;
					htBtn[i].setTypeface(pismo);
					htBtn[i].setPadding(0, 0, 0, 0);
					htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
					htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
						if (i>0) {
						params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
						}
						if (i==spaceIndex1) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
						}
						htBtn[i].setOnClickListener(this);//listener
					llAnStart1.addView(htBtn[i], params);
					
					}
			
				llAnStart2 = (LinearLayout) findViewById(R.id.llAnswerButton2);
				for (int i=10;i< ANS_show.length();i++){
					
					htBtn[i]= new Button(GrajActivity.this);
					htBtn[i].setId(i);
					row2Count++;
					htBtn[i].setTypeface(pismo);
					htBtn[i].setPadding(0, 0, 0, 0);
					htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
					htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
						if (i>10) {
						params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
						}
						if (i==spaceIndex2) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
						}
						htBtn[i].setOnClickListener(this);
					llAnStart2.addView(htBtn[i], params);
					
					}
			
			}
			//obie spacje w 2 rzędzie
			else if (ANS_show.length()<=20 && spaceIndex1>=10 &&  spaceIndex2>10 && spaceIndex2<20)
			{
				// Case 9: both word starts at 10 or later; fixed split at 10 with the gaps in row
				// 2.
				typ="9";
				llAnStart1 = (LinearLayout) findViewById(R.id.llAnswerButton1);
				
				// dodaje liter jako guziki klikalne
				for (int i=0;i< 10;i++){
					
					htBtn[i]= new Button(GrajActivity.this);
					htBtn[i].setId(i);
					row1Count++;
					htBtn[i].setTypeface(pismo);
					htBtn[i].setPadding(0, 0, 0, 0);
					htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
					htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
						if (i>0) {
						params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
						}
						htBtn[i].setOnClickListener(this);//listener
					llAnStart1.addView(htBtn[i], params);
					
					}
			
				llAnStart2 = (LinearLayout) findViewById(R.id.llAnswerButton2);
				for (int i=10;i< ANS_show.length();i++){
					
					htBtn[i]= new Button(GrajActivity.this);
					htBtn[i].setId(i);
					row2Count++;
					htBtn[i].setTypeface(pismo);
					htBtn[i].setPadding(0, 0, 0, 0);
					htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
					htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
						if (i>10) {
						params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
						}
						// When spaceIndex1 is exactly 10 the second word already opens row 2 and
						// needs no gap.
						if (spaceIndex1!=10){
							if (i==spaceIndex1) {
								params.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
							}
						}
						if (i==spaceIndex2) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
						}
						htBtn[i].setOnClickListener(this);
					llAnStart2.addView(htBtn[i], params);
					
					}
			
			}
		
		//rysowanie guzików literek
		poprzedni=0;
		wylosowany=0;
		// The bank is rebuilt from nothing: both bank rows are emptied and all 20 positions
		// cleared before letters are placed.
		llLetters1 = (LinearLayout) findViewById(R.id.llLettersButton1);
		llLetters1.removeAllViews();
		llLetters2 = (LinearLayout) findViewById(R.id.llLettersButton2);
		llLetters2.removeAllViews();

		for (i_g=0; i_g<20; i_g++)
		{
			lerView[i_g]="";
		}
		//losuje miejsca dla liter hasła, nie obok poprzednio wylosowanego
		for (i_g=0; i_g<ANS_show.length(); i_g++)
		{
			// 20 - i_g places are free; when only the previous pick's neighbours are, one is taken.
			int wolne_obok=0;
			if (poprzedni>0 && lerView[poprzedni-1].equals("")) wolne_obok++;
			if (poprzedni<19 && lerView[poprzedni+1].equals("")) wolne_obok++;
			modified=true;
			while (modified)
			{
				// Each answer letter goes to a random free bank position that is not next to the
				// previous pick, so consecutive answer letters take neighbouring positions only
				// when no other place is free, which can happen with 19 or 20 letters.
				// poprzedni starts at 0, so the first letter never lands at position 1. Adjacency
				// is by index, so positions 9 and 10, which sit in different rows, also count as
				// neighbours.
				wylosowany = random.nextInt(20);

				// A draw is kept when the place is free and either only neighbours remain or it is
				// not next to poprzedni.
				if (lerView[wylosowany].equals("") && (20-i_g<=wolne_obok || (wylosowany!=poprzedni+1 && wylosowany!=poprzedni-1)))
				{
						modified=false;
				}
			}
			poprzedni=wylosowany;
			// Records the answer letter at the chosen position; bank order has no link to answer
			// order.
			lerView[wylosowany]=Character.toString(ANS_show.charAt(i_g));
		}
		// Every bank position the answer does not use gets a decoy. Example: KOT has 3 letters, so
		// 20 - 3 = 17 decoys, and ilosc_br keeps 17 for launch_bomba.
		licznik_l=20-ANS_show.length();
		i_g=0;
		wylosowany=0;
		ilosc_br=licznik_l;

		//losuje potrzebne nadmiarowe literki
		if (ANS_show.length()<=20 && licznik_l>0)
		{
			for (i_g=0; i_g<licznik_l; i_g++)
			{
				//losuje literę z pominięciem Q oraz X
				do
				{
					// One of the capital letters A to Z; Q and X are drawn again.
					wylosowany = random.nextInt(26) + 'A';
				}
				while (wylosowany=='Q' || wylosowany=='X');
				// Decoys are kept in draw order so launch_bomba can later find and remove them.
				decoys[i_g]=(char)wylosowany;
				modified=true;
				int j=0; //zerowanie licznika
				// Scans from position 0 for the first free place; the j<20 branch ends the loop
				// even when none is free.
				while (modified)
				{
					if (j<20)
					{
						//wstawianie jesli to miejsce jest oczywiście wolne
						if (lerView[j]=="")
						{
							lerView[j]=Character.toString(((char)wylosowany));
							modified=false;
						}
					}
					else modified=false;
					j++;//zwiekszenie licznika
				}
			}
		}
		// Bank positions 0 to 9 go to row 1 and 10 to 19 to row 2; each button's id is its
		// position plus 20, which zajmij turns back into an index.
		llLetters1 = (LinearLayout) findViewById(R.id.llLettersButton1);
		//dodaje liter jako guziki klikalne
		for (int i=0;i<10;i++){
			
			htLer[i]= new Button(GrajActivity.this);
			htLer[i].setId(i+20);
			htLer[i].setTypeface(pismo);
			htLer[i].setPadding(0, 0, 0, 0);
			htLer[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
			htLer[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_literka));
				if (i>0) {
				params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki_down), 0, 0, 0);
			}
				// The button shows the letter recorded in lerView, so the two start in agreement.
				htLer[i].setText(lerView[i]);
				htLer[i].setOnClickListener(this);
			llLetters1.addView(htLer[i], params);
			}
		llLetters2 = (LinearLayout) findViewById(R.id.llLettersButton2);
		//dodaje liter jako guziki klikalne
		for (int i=10;i<20;i++){
			
			htLer[i]= new Button(GrajActivity.this);
			htLer[i].setId(i+20);
			htLer[i].setTypeface(pismo);
			htLer[i].setPadding(0, 0, 0, 0);
			htLer[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
			htLer[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_literka));
				if (i>10) {
				params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki_down), 0, 0, 0);
			}
				htLer[i].setText(lerView[i]);
				htLer[i].setOnClickListener(this);
			llLetters2.addView(htLer[i], params);
			}
		
	}
    
    /**
     * Adds the reward and saves progress when the slots spell the answer, and does nothing
     * otherwise. It leaves the screen as is; onClick calls zwyciestwo after it.
     */
    public void oceniaj(){
    	if (checkAnswer()){
			
	   		 monety = (hint) ? monety+2 : monety+3;
			saveProgress();
		}
    }
    
    /**
     * Joins all 20 slot entries, with empty ones adding nothing, and compares the result with the
     * space-free answer. Example: slots K, O, T and 17 empties join to KOT, which matches answer
     * KOT. The join also overwrites entered.
     */
    public boolean checkAnswer(){
    	
	boolean result=false;
	//tworzymy tymczasową odpowiedz sklejając literki podpowiedzi
	entered="";
	for (int i=0; i<20; i++)
	{
		entered=entered+ansView[i];
	}
	if (ANS_show.equals(entered)) result=true;
			
   	return result;
   }
    
    /**
     * Ends a solved question on screen: the success sound if enabled, every answer slot locked,
     * the reveal and bottom areas hidden, and the animated btnDalej shown with this activity as
     * its listener. The caller must already have added the reward, since only the label is
     * refreshed here.
     */
    public void zwyciestwo(){
		
    	if (sound_set) good_sound();
    	for (i_g=0; i_g<ANS_show.length() ;i_g++)
    	{
    		htBtn[i_g].setClickable(false);
    	}
    	
	        // Clearing hintUsed lets back leave without a prompt once the question is solved.
	        hintUsed=false;
			
			LinearLayout llReveal = (LinearLayout) findViewById(R.id.btnRight);
			llReveal.setVisibility(View.GONE);

			LinearLayout llDown = (LinearLayout) findViewById(R.id.llButtonDown);
			llDown.setVisibility(View.GONE);
			
			Animation animButton = AnimationUtils.loadAnimation(this, R.anim.button_anim);
			btnNext = (Button) findViewById(R.id.btnDalej);
			btnNext.setVisibility(View.VISIBLE);
			btnNext.setTypeface(pismo);
			btnNext.startAnimation(animButton);
			btnNext.setOnClickListener(this);
			
			// Shows the balance the caller has already updated.
			coinsText = (TextView) findViewById(R.id.tvCoins);
			coinsText.setText(String.valueOf(monety));
	
    }
    
    /**
     * Asks before clearing the player's letters; only the positive button calls reset_ans.
     * setCancelable(false) keeps back or an outside tap from dismissing the dialog without a
     * choice.
     */
    private void alertReset(){
    	 AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setTitle(getResources().getString(R.string.sUwaga))
         		.setMessage(getResources().getString(R.string.sResetWpis))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.sTak), new DialogInterface.OnClickListener(){
               
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						reset_ans();
						
			}
		})
		
		.setNegativeButton(getResources().getString(R.string.sNie), new DialogInterface.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						dialog.cancel();
						
			}
		});
    	
        AlertDialog alert = builder.create();
        alert.show();
    }
    
    /**
     * Confirms a paid reveal. Coins are taken and saved before revealLetter runs, so the charge
     * stands even when revealLetter finds no slot to change.
     */
    private void alertReveal(){
    	
    	 AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setTitle(getResources().getString(R.string.sUwaga))
         		.setMessage(getResources().getString(R.string.sLiterka))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.sTak), new DialogInterface.OnClickListener(){
               
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				coinsText = (TextView) findViewById(R.id.tvCoins);
				// hintUsed is set here. hint is set later in revealLetter, and only if a slot
				// actually changed.
				monety =monety - REVEAL_COST;
				hintUsed=true;
				saveCoins();
				
				// The label is updated before revealLetter, which may change monety again by
				// paying out for a solve.
				coinsText.setText(Integer.toString(monety));
				
				revealLetter();
			}
		})
		
		.setNegativeButton(getResources().getString(R.string.sNie), new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				dialog.cancel();
				
			}
		});
    	
        AlertDialog alert = builder.create();
        alert.show();
    }
    
    /**
     * Plays the custom exit transition whenever this activity finishes itself, as the back button,
     * the exit dialog and the game over button do.
     */
    @Override
    public void finish() {
	super.finish();
	overridePendingTransition(R.anim.animacja1, R.anim.animacja2);
    }
    
    /**
     * Confirms a bomb. hintUsed is set even when launch_bomba found no decoy and charged nothing,
     * and the label is refreshed from monety in either case.
     */
    private void alertBomb(){
    	
    	 AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setTitle(getResources().getString(R.string.sUwaga))
         		.setMessage(getResources().getString(R.string.sCzyBomba))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.sTak), new DialogInterface.OnClickListener(){
               
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				coinsText = (TextView) findViewById(R.id.tvCoins);
				launch_bomba();
				// From here on, leaving this question asks for confirmation.
				hintUsed=true;
				coinsText.setText(Integer.toString(monety));
				
			}
		})
		
		.setNegativeButton(getResources().getString(R.string.sNie), new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				dialog.cancel();
				
			}
		});
    	
        AlertDialog alert = builder.create();
        alert.show();
        }
   
    
    /**
     * Used only when a hint was bought for the current question. Yes closes the activity; no
     * leaves the game as it is.
     */
    private void exit_dialog(){
    
     	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.sWyjscie))
        .setMessage(getResources().getString(R.string.sCzwyjscieGra))
               .setCancelable(false)
               .setPositiveButton(getResources().getString(R.string.sTak), new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                           GrajActivity.this.finish();
                               
                       }
               })
               .setNegativeButton(getResources().getString(R.string.sNie), new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which) {    
                           dialog.cancel();                           
                    }
               });
                
               AlertDialog alert = builder.create();
               alert.show();
    
   }
    
    /**
     * Plays the error sound through a new player each time; the completion listener releases it.
     * MediaPlayer.create returns null when the sound cannot be prepared, and then nothing plays.
     */
    public void error_sound(){
    	
    	MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.zla);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) { mp.release(); }
            });
            mediaPlayer.start();
        }
    	
    }
    
    /**
     * Same as error_sound but with the success sound.
     */
    public void good_sound(){
    	
    	MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.dobra);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) { mp.release(); }
            });
            mediaPlayer.start();
        }
    	
    }
    
    //wstawia kliknietą literę w pierwsze wolne pole hasła
    public void zajmij(){
    	// Uses clickedId minus 20 as the bank index. The letter goes to the lowest-numbered empty
    	// slot, so letters fill in tap order unless slots were emptied in between. With no empty
    	// slot the loop ends without a change and the bank button keeps its letter.
    	for (int i=0; i<ANS_show.length(); i++) 
    	{			
			if (ansView[i]=="")
			{
				// The letter is read from lerView, which matches the button text while the button
				// still shows its letter.
				ansView[i]=lerView[clickedId-20];
				htBtn[i].setText(ansView[i]);
					
				//usuwa z wiersza i zmienia kolor guzika hasła
				htLer[clickedId-20].setText("");
				htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_literka));
				htLer[clickedId-20].setBackgroundDrawable(getResources().getDrawable(R.drawable.literka_pusta));
				// Removing the listener keeps the emptied bank button from being tapped again.
				htLer[clickedId-20].setOnClickListener(null);
				return;
			}
    	}
    }
    
    //zwraca literę z pola hasła do wiersza liter
    public void zwolnij(){
    	// clickedId is the slot index. The letter goes back to the first bank position whose
    	// recorded letter matches and whose button is empty; with duplicate letters that may not
    	// be the position it came from.
    	int i=0;
    	while (i<20)
    	{
    		if (!ansView[clickedId].equals(lerView[i]) || htLer[i].getText().toString()!="")
    		{
    			i++;
    			continue;
    		}
    		htLer[i].setText(ansView[clickedId]);
    		htBtn[clickedId].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
    		htLer[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_literka));
    		htLer[i].setOnClickListener(this);
    		break;
    	}
        
        // The slot is cleared even when no matching bank position was found.
        ansView[clickedId]="";
        htBtn[clickedId].setText("");
    	
    }

    @Override
    public void onBackPressed() {
		// Leaves at once unless a hint was bought on this question; then the exit dialog asks
		// first.
		if (hintUsed) {
			exit_dialog();
		} else{
			finish();			
		}
	}
    
    @Override
    public void onClick(View v) 
    {
		// onClick starts with modified cleared and records the id that zajmij and zwolnij read.
		modified=false;
		clickedId=v.getId();
		
		switch (v.getId()) {
		case R.id.btnBombaLeft:
			// The coin check comes before the dialog, so a player with fewer than 3 coins gets a
			// toast instead.
			if (monety>=BOMB_COST)
			{
				alertBomb();
			}
			else
			{
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.sBrakMonet), Toast.LENGTH_SHORT).show();
			}
			break;
		
		case R.id.btnDalej:
			// licznik is the number of the question just solved. Below 30 the next question loads;
			// at 30 the game over screen shows instead.
			if (licznik<PYTAN_CALO){
			
				// At these question numbers an interstitial is shown if it has finished loading,
				// and a new instance starts loading for the next stop. Example: after solving
				// question 3 the ad is offered before question 4 loads.
				if (licznik==3 || licznik==10 || licznik==20 || licznik==29){
		    		
					//wyświetla załadowaną reklamę i ładuje kolejną
					if (interstitialAd.isLoaded()) interstitialAd.show();
						
					interstitialAd = new InterstitialAd(this);
					interstitialAd.setAdUnitId(getResources().getString(R.string.ADInterID));
					
			    	AdRequest adRequestInter = new AdRequest.Builder().build();
			    	
			    	// Load ads into Interstitial Ads
		    		interstitialAd.loadAd(adRequestInter);		    	
			    	}	
				
				loadQuestion();
				
			} else showGameOver();
		
			break;
	
			
		case R.id.btnLiteraRight:
			
			// A reveal needs 5 coins. AlertDialog.show returns at once, so checkAnswer and oceniaj
			// run here on the slots as they were before the dialog is answered.
			if (monety>=REVEAL_COST)
			{
			alertReveal();
			checkAnswer();
			oceniaj();
			}
			else
			{
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.sBrakMonet), Toast.LENGTH_SHORT).show();
				
			}
			
			break;
		
		case R.id.btnResetLeft:
			
			alertReset();
			
			break;
		
			
		case R.id.btnSound:
			
				// Flips the setting and the icon together, then saves the new value.
				if (sound_set){
					sound_set=false;
					btnSound.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_sound_off));
				} else {
					sound_set=true;
					btnSound.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_sound_on));
				}	
				
				saveSound();
			
			break;
			
		case R.id.ivBack:
			
			// Same rule as the system back button.
			if (hintUsed) exit_dialog();
			else finish();
			
			break;
			
		default:
			break;
		}
		
		//po kliknięciu w literkę, zajmuje wolne miejsce hasła
		if (clickedId>=20 && clickedId<=40 && htLer[clickedId-20].getText().toString()!=""){
			
			// After zajmij places the letter, the code below checks whether every slot is now
			// filled.
			zajmij();
			
			//sprawdza przy każdym pushu guzika czy juz litery uzupełnione
			entered="";
			// Empty slots add nothing, so entered reaches the answer's length only when every slot
			// is filled. Example: for answer "KOT" with two letters placed, entered has length 2
			// and nothing is checked yet.
			for (i_g=0; i_g<20; i_g++)
			{
				entered=entered+ansView[i_g];
			}
					
			//jesli odpowiedz ma tyle co wpisane
			if (ANS_show.length()==entered.length())
			{
				// A full but wrong answer shakes the rows; a right one pays through oceniaj, and
				// zwyciestwo then shows the next button.
				if (!checkAnswer())
				{
					wrongAnswer();
				}
				else
				{
					oceniaj();
					zwyciestwo();
				} 	
				
			}
			
		}
		// po kliknięciu w hasło zwraca literę do wiersza liter
		else if (clickedId<20 && ansView[clickedId]!="")
		{
			// A slot holding a letter sends it back to the bank; empty slots do nothing on a tap.
			zwolnij();
		}
    }
    	
    /**
     * Sets up the screen and builds the first question shown. It loads saved coins, sound and
     * progress, wires the fixed buttons, then repeats loadQuestion's layout and bank-building
     * steps for the question after the last one solved, and finally starts the banner and the
     * first interstitial loading. The rows are not cleared here because the layout has just been
     * set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
               
		setContentView(R.layout.activity_graj);
        
        // The font file is read from the app's assets folder.
        pismo = Typeface.createFromAsset(getAssets(), "fonts/HVD_Comic_Serif_Pro.otf");
        
        //ustawienia przyciku cofnięcia
        back = (ImageView) findViewById(R.id.ivBack);
        back.setOnClickListener(this);
        
        btnSound = (Button) findViewById(R.id.btnSound);
		btnSound.setOnClickListener(this);
		   
		btnReveal=(Button) findViewById(R.id.btnLiteraRight);
        btnReveal.setOnClickListener(this);
        
        btnReset=(Button) findViewById(R.id.btnResetLeft);
        btnBomb=(Button) findViewById(R.id.btnBombaLeft);
    	btnReset.setOnClickListener(this);
        btnBomb.setOnClickListener(this);
        
        // settings must be assigned before loadSettings or any save method runs.
        settings = getSharedPreferences(NAZWA, Context.MODE_PRIVATE);
		loadSettings();
		
		// The sound icon follows the saved setting.
		if (!sound_set) btnSound.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_sound_off));
		else btnSound.setBackgroundDrawable(getResources().getDrawable(R.drawable.case_sound_on));
		
		// For a saved value of 0 or more, these two lines give the saved number plus one: 0
		// becomes 1 and 7 becomes 8. The saved number is the last question solved, so play resumes
		// with the next one.
		if (licznik>0) licznik++;
		if (licznik==0) licznik++;
    	counterText = (TextView) findViewById(R.id.tvLicznik);
    	counterText.setTypeface(pismo);
	    counterText.setText(String.valueOf(licznik)+"/"+PYTAN_CALO);
		
		coinsText = (TextView) findViewById(R.id.tvCoins);
    	coinsText.setTypeface(pismo);
    	// Shows the balance loaded from preferences.
    	coinsText.setText(String.valueOf(monety));

    	String imageName ="pytanie1_" + Integer.toString(licznik);
    	
    	//pobranie obrazka z zasobów i wyswietlenie na ekranie
    	foto_show=(ImageView)findViewById(R.id.ivFoto);
    	        
    		// Same two-step lookup as in loadQuestion: a string names the drawable to show.
    		int resId = getResources().getIdentifier(getStringByName(imageName) , "drawable", getPackageName());
    		foto_show.setImageDrawable(getResources().getDrawable(resId));
	    	
	    	//pobieranie odpowiedzi z zasobów string
	    	ANS_show = getStringByName("odp1_" + Integer.toString(licznik));
	    	
	    	// Space positions and removal follow the same steps as in loadQuestion, on freshly
	    	// initialised fields.
	    	ANS_show=ANS_show.trim();
			
			if (ANS_show.indexOf(" ", 0)>0)
			{
				spaceIndex1=ANS_show.indexOf(" ", 0);
				spaceIndex2=ANS_show.indexOf(" ", spaceIndex1+1);
				//poprawka ustawienia spacja2
				spaceIndex2=spaceIndex2-1;
			}
			//poprawka wystawienia spacji 0
			if (spaceIndex1<0) spaceIndex1=0;
			if (spaceIndex2<0) spaceIndex2=0;
			//usuwanie spacji
			if (ANS_show.indexOf(" ")>0)
			{
				ANS_show=ANS_show.replace(" ", "");
			}
			
			// ansView must be filled with "" before the first join in checkAnswer or onClick;
			// string concatenation would add the text null for any unset entry.
			for (int i=0; i<20; i++)
			{
				ansView[i]="";
			}
			
			//ustalanie kształtu i ilości guzików
			
			//Ustalanie 1 słowo bez spacji i ilość w rzędzie <=10
			if (ANS_show.length()<=10 && spaceIndex1<=0 & spaceIndex2<=0)
			{
				// The nine layout cases below use the same conditions, row splits and margins as
				// in loadQuestion.
				typ="1";
				llAnStart1 = (LinearLayout) findViewById(R.id.llAnswerButton1);
				
				
				// dodaje liter jako guziki klikalne
				for (int i=0;i< ANS_show.length();i++){
					
					htBtn[i]= new Button(GrajActivity.this);
					htBtn[i].setId(i);
					row1Count++;
					htBtn[i].setTypeface(pismo);
					htBtn[i].setPadding(0, 0, 0, 0);
					htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
					htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
						if (i>0) {
						params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
					}
						htBtn[i].setOnClickListener(this);//listener
					llAnStart1.addView(htBtn[i], params);
					
					}
			}
				//Ustalanie 1 rząd ze spacją i ilość w rzędzie <=10
				else if (ANS_show.length()<=10 && spaceIndex1>0 && spaceIndex1<10 && spaceIndex2<=0)
				{
					// Case 2: one row with a word gap before spaceIndex1.
					typ="2";
					llAnStart1 = (LinearLayout) findViewById(R.id.llAnswerButton1);
				
					// dodaje liter jako guziki klikalne
					for (int i=0;i< ANS_show.length();i++){
						
						htBtn[i]= new Button(GrajActivity.this);
						htBtn[i].setId(i);
						row1Count++;
						htBtn[i].setTypeface(pismo);
						htBtn[i].setPadding(0, 0, 0, 0);
						htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
						htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
							if (i>0) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
							}
							if (i==spaceIndex1) {
								params.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
							}
							htBtn[i].setOnClickListener(this);//listener
						llAnStart1.addView(htBtn[i], params);
						
						}
			}
				//Ustalanie 1 rząd z podziałem na rzędy jako rzędy po 10 znaków
				else if (ANS_show.length()>10 && spaceIndex1>0 && spaceIndex1<=10 && (ANS_show.length()-spaceIndex1)>10 && spaceIndex2<=0)
				{
					// Case 3: fixed split at 10 because the part after the space is longer than
					// 10.
					typ="3";
					llAnStart1 = (LinearLayout) findViewById(R.id.llAnswerButton1);
						
					// dodaje liter jako guziki klikalne
					for (int i=0;i< 10;i++){
							
							htBtn[i]= new Button(GrajActivity.this);
							htBtn[i].setId(i);
							row1Count++;
							htBtn[i].setTypeface(pismo);
							htBtn[i].setPadding(0, 0, 0, 0);
							htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
							htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
								if (i>0) {
								params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
								}
								if (i==spaceIndex1) {
									params.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
								}
								htBtn[i].setOnClickListener(this);//listener
							llAnStart1.addView(htBtn[i], params);
							
							}
					
						llAnStart2 = (LinearLayout) findViewById(R.id.llAnswerButton2);
						for (int i=10;i< ANS_show.length();i++){
								
							htBtn[i]= new Button(GrajActivity.this);
							htBtn[i].setId(i);
							row2Count++;
							htBtn[i].setTypeface(pismo);
							htBtn[i].setPadding(0, 0, 0, 0);
							htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
							htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
								if (i>10) {
								params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
								}
								htBtn[i].setOnClickListener(this);
							llAnStart2.addView(htBtn[i], params);
							
							}
					
						
				}
				//Ustalanie 1 słowo bez spacji z podziałem na rzędy po 10 znaków
				else if (ANS_show.length()>10 && spaceIndex1<=0 && spaceIndex2<=0)
				{
					// Case 4: one word over 10 letters, split at 10.
					typ="4";
					llAnStart1 = (LinearLayout) findViewById(R.id.llAnswerButton1);
					
					// dodaje liter jako guziki klikalne
					for (int i=0;i< 10;i++){
						
						htBtn[i]= new Button(GrajActivity.this);
						htBtn[i].setId(i);
						row1Count++;
						htBtn[i].setTypeface(pismo);
						htBtn[i].setPadding(0, 0, 0, 0);
						htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
						htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
							if (i>0) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
							}
							htBtn[i].setOnClickListener(this);//listener
						llAnStart1.addView(htBtn[i], params);
						
						}
				
					llAnStart2 = (LinearLayout) findViewById(R.id.llAnswerButton2);
					for (int i=10;i< ANS_show.length();i++){
						
						htBtn[i]= new Button(GrajActivity.this);
						htBtn[i].setId(i);
						row2Count++;
						htBtn[i].setTypeface(pismo);
						htBtn[i].setPadding(0, 0, 0, 0);
						htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
						htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
							if (i>10) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
							}
							htBtn[i].setOnClickListener(this);
						llAnStart2.addView(htBtn[i], params);
						
						}
				
				}
				//Ustalanie 1 rząd >10 i spacja wstawiona za 10 znakiem
				else if (ANS_show.length()>10 && spaceIndex1>10 && spaceIndex2<=0)
				{
					// Case 5: the space falls in row 2.
					typ="5";
					llAnStart1 = (LinearLayout) findViewById(R.id.llAnswerButton1);
					
					// dodaje liter jako guziki klikalne
					for (int i=0;i< 10;i++){
						
						htBtn[i]= new Button(GrajActivity.this);
						htBtn[i].setId(i);
						row1Count++;
						htBtn[i].setTypeface(pismo);
						htBtn[i].setPadding(0, 0, 0, 0);
						htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
						htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
							if (i>0) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
							}
							htBtn[i].setOnClickListener(this);//listener
						llAnStart1.addView(htBtn[i], params);
						
						}
				
					llAnStart2 = (LinearLayout) findViewById(R.id.llAnswerButton2);
					for (int i=10;i< ANS_show.length();i++){
						
						htBtn[i]= new Button(GrajActivity.this);
						htBtn[i].setId(i);
						row2Count++;
						htBtn[i].setTypeface(pismo);
						htBtn[i].setPadding(0, 0, 0, 0);
						htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
						htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
							if (i>10) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
							}
							if (i==spaceIndex1) {
								params.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
							}
							htBtn[i].setOnClickListener(this);
						llAnStart2.addView(htBtn[i], params);
						
						}
				
				}
				//Ustalanie 1 rząd >10 z podziałem na rzędy w miejscu spacji
				else if (ANS_show.length()>10 && spaceIndex1>0 && spaceIndex1<=10 && (ANS_show.length()-spaceIndex1)<=10 && spaceIndex2<=0)
				{
					// Case 6: rows split at the space.
					typ="6";
					llAnStart1 = (LinearLayout) findViewById(R.id.llAnswerButton1);
				
					// dodaje liter jako guziki klikalne
					for (int i=0;i< spaceIndex1;i++){
						
						htBtn[i]= new Button(GrajActivity.this);
						htBtn[i].setId(i);
						row1Count++;
						htBtn[i].setTypeface(pismo);
						htBtn[i].setPadding(0, 0, 0, 0);
						htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
						htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
							if (i>0) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
							}
							if (i==spaceIndex1) {
								params.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
							}
							htBtn[i].setOnClickListener(this);//listener
						llAnStart1.addView(htBtn[i], params);
						
						}
				
					llAnStart2 = (LinearLayout) findViewById(R.id.llAnswerButton2);
					for (int i=spaceIndex1;i< ANS_show.length();i++){
						
						htBtn[i]= new Button(GrajActivity.this);
						htBtn[i].setId(i);
						row2Count++;
						htBtn[i].setTypeface(pismo);
						htBtn[i].setPadding(0, 0, 0, 0);
						htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
						htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
							if (i>spaceIndex1) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
							}
							htBtn[i].setOnClickListener(this);
						llAnStart2.addView(htBtn[i], params);
						
						}
				
				}
				//2 spacje w 1 rzędzie, podział na rzędy w miejscu drugiej spacji
				else if (ANS_show.length()<=20 && spaceIndex1>0 && spaceIndex1<=10 && spaceIndex2>0 && spaceIndex2<=10)
				{
					// Case 7: row 2 starts at the third word.
					typ="7";
					llAnStart1 = (LinearLayout) findViewById(R.id.llAnswerButton1);
					
					// dodaje liter jako guziki klikalne
					for (int i=0;i< spaceIndex2;i++){
						
						htBtn[i]= new Button(GrajActivity.this);
						htBtn[i].setId(i);
						row1Count++;
						htBtn[i].setTypeface(pismo);
						htBtn[i].setPadding(0, 0, 0, 0);
						htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
						htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
							if (i>0) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
							}
							if (i==spaceIndex1) {
								params.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
							}
							if (i==spaceIndex2) {
								params.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
							}
							htBtn[i].setOnClickListener(this);//listener
						llAnStart1.addView(htBtn[i], params);
						
						}
				
					llAnStart2 = (LinearLayout) findViewById(R.id.llAnswerButton2);
					for (int i=spaceIndex2;i< ANS_show.length();i++){
						
						htBtn[i]= new Button(GrajActivity.this);
						htBtn[i].setId(i);
						row2Count++;
						htBtn[i].setTypeface(pismo);
						htBtn[i].setPadding(0, 0, 0, 0);
						htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
						htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
							if (i>spaceIndex2) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
							}
						htBtn[i].setOnClickListener(this);
						llAnStart2.addView(htBtn[i], params);
						
						}
							
				}
				//1 spacja w 1 rzędzie i 2 spacja w 2 rzędzie
				else if (ANS_show.length()<=20 && spaceIndex1>0 && spaceIndex1<10 && spaceIndex2>10 && spaceIndex2<20)
				{
					// Case 8: one word gap in each row.
					typ="8";
					llAnStart1 = (LinearLayout) findViewById(R.id.llAnswerButton1);
					
					// dodaje liter jako guziki klikalne
					for (int i=0;i< 10;i++){
						
						htBtn[i]= new Button(GrajActivity.this);
						htBtn[i].setId(i);
						row1Count++;
						htBtn[i].setTypeface(pismo);
						htBtn[i].setPadding(0, 0, 0, 0);
						htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
						htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
							if (i>0) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
							}
							if (i==spaceIndex1) {
								params.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
							}
							htBtn[i].setOnClickListener(this);//listener
						llAnStart1.addView(htBtn[i], params);
						
						}
				
					llAnStart2 = (LinearLayout) findViewById(R.id.llAnswerButton2);
					for (int i=10;i< ANS_show.length();i++){
						
						htBtn[i]= new Button(GrajActivity.this);
						htBtn[i].setId(i);
						row2Count++;
						htBtn[i].setTypeface(pismo);
						htBtn[i].setPadding(0, 0, 0, 0);
						htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
						htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
							if (i>10) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
							}
							if (i==spaceIndex2) {
								params.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
							}
							htBtn[i].setOnClickListener(this);
						llAnStart2.addView(htBtn[i], params);
						
						}
				}
				//obie spacje w 2 rzędzie
				else if (ANS_show.length()<=20 && spaceIndex1>=10 &&  spaceIndex2>10 && spaceIndex2<20)
				{
					// Case 9: both word gaps in row 2.
					typ="9";
					llAnStart1 = (LinearLayout) findViewById(R.id.llAnswerButton1);
					
					// dodaje liter jako guziki klikalne
					for (int i=0;i< 10;i++){
						
						htBtn[i]= new Button(GrajActivity.this);
						htBtn[i].setId(i);
						row1Count++;
						htBtn[i].setTypeface(pismo);
						htBtn[i].setPadding(0, 0, 0, 0);
						htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
						htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
							if (i>0) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
							}
							htBtn[i].setOnClickListener(this);//listener
						llAnStart1.addView(htBtn[i], params);
						
						}
				
					llAnStart2 = (LinearLayout) findViewById(R.id.llAnswerButton2);
					for (int i=10;i< ANS_show.length();i++){
						
						htBtn[i]= new Button(GrajActivity.this);
						htBtn[i].setId(i);
						row2Count++;
						htBtn[i].setTypeface(pismo);
						htBtn[i].setPadding(0, 0, 0, 0);
						htBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
						htBtn[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_haslo));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
							if (i>10) {
							params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki), 0, 0, 0);
							}
							if (spaceIndex1!=10){
								if (i==spaceIndex1) {
									params.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
								}
							}
							if (i==spaceIndex2) {
								params.setMargins((int)getResources().getDimension(R.dimen.mgr_spacja), 0, 0, 0);
							}
							htBtn[i].setOnClickListener(this);
						llAnStart2.addView(htBtn[i], params);
						
						}
				
				}
		
		//rysowanie guzików literek
		poprzedni=0;
		wylosowany=0;
		
		// Bank placement and decoy drawing follow the same steps as in loadQuestion.
		for (i_g=0; i_g<20; i_g++)
		{
			lerView[i_g]="";
		}
		//losuje miejsca dla liter hasła, nie obok poprzednio wylosowanego
		for (i_g=0; i_g<ANS_show.length(); i_g++)
		{
			// As in loadQuestion, a neighbour is taken only when no other place is free.
			int wolne_obok=0;
			if (poprzedni>0 && lerView[poprzedni-1].equals("")) wolne_obok++;
			if (poprzedni<19 && lerView[poprzedni+1].equals("")) wolne_obok++;
			modified=true;
			while (modified)
			{
				wylosowany = random.nextInt(20);

				if (lerView[wylosowany].equals("") && (20-i_g<=wolne_obok || (wylosowany!=poprzedni+1 && wylosowany!=poprzedni-1)))
				{
						modified=false;
				}
			}
			poprzedni=wylosowany;
			lerView[wylosowany]=Character.toString(ANS_show.charAt(i_g));
		}
		// Decoy count, e.g. 17 for a 3-letter answer, also kept in ilosc_br for launch_bomba.
		licznik_l=20-ANS_show.length();
		i_g=0;
		wylosowany=0;
		ilosc_br=licznik_l;

		//losuje potrzebne nadmiarowe literki
		if (ANS_show.length()<=20 && licznik_l>0)
		{
			for (i_g=0; i_g<licznik_l; i_g++)
			{
				//losuje literę z pominięciem Q oraz X
				do
				{
					wylosowany = random.nextInt(26) + 'A';
				}
				while (wylosowany=='Q' || wylosowany=='X');
				decoys[i_g]=(char)wylosowany;
				modified=true;
				int j=0; //zerowanie licznika
				while (modified)
				{
					if (j<20)
					{
						//wstawianie jesli to miejsce jest oczywiście wolne
						if (lerView[j]=="")
						{
							lerView[j]=Character.toString(((char)wylosowany));
							modified=false;
						}
					}
					else modified=false;
					j++;//zwiekszenie licznika
				}
			}
		}
		// Bank rows and ids 20 to 39 are built as in loadQuestion.
		llLetters1 = (LinearLayout) findViewById(R.id.llLettersButton1);
		//dodaje liter jako guziki klikalne
		for (int i=0;i<10;i++){
			
			htLer[i]= new Button(GrajActivity.this);
			htLer[i].setId(i+20);
			htLer[i].setTypeface(pismo);
			htLer[i].setPadding(0, 0, 0, 0);
			htLer[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
			htLer[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_literka));
				if (i>0) {
				params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki_down), 0, 0, 0);
			}
				htLer[i].setText(lerView[i]);
				htLer[i].setOnClickListener(this);
			llLetters1.addView(htLer[i], params);
			}
		llLetters2 = (LinearLayout) findViewById(R.id.llLettersButton2);
		//dodaje liter jako guziki klikalne
		for (int i=10;i<20;i++){
			
			htLer[i]= new Button(GrajActivity.this);
			htLer[i].setId(i+20);
			htLer[i].setTypeface(pismo);
			htLer[i].setPadding(0, 0, 0, 0);
			htLer[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.btn_font)); 
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.btn_width),(int) getResources().getDimension(R.dimen.btn_height));
			htLer[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_literka));
				if (i>10) {
				params.setMargins((int)getResources().getDimension(R.dimen.mgr_literki_down), 0, 0, 0);
			}
				htLer[i].setText(lerView[i]);
				htLer[i].setOnClickListener(this);
			llLetters2.addView(htLer[i], params);
			}
    	
    	// The banner ad loads once per activity; the interstitial is replaced after each offer in
    	// onClick.
    	adView = (AdView)this.findViewById(R.id.ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ADInterID));
        AdRequest adRequestInter = new AdRequest.Builder().build();
        // Load ads into Interstitial Ads
        interstitialAd.loadAd(adRequestInter);
	}
    
    /** Called when leaving the activity */
    @Override
    public void onPause() {
      // Pauses the banner along with the activity; the null check skips this when there is no
      // banner.
      if (adView != null) {
        adView.pause();
      }
      super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
      // Resumes the banner after the activity has resumed.
      super.onResume();
      if (adView != null) {
        adView.resume();
      }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
      // Destroy the AdView.
      if (adView != null) {
        // Releases the banner's resources before the activity is destroyed.
        adView.destroy();
      }
      super.onDestroy();
    }
    
}
