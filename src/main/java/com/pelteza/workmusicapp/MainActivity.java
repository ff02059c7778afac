/*
 * Plays up to ten bundled ambient sounds, each on its own MediaPlayer at a fixed index of
 * mediaplayerforsound, with soundisplaying tracking which indexes have been started. Each sound
 * button calls a play method that marks its index, sets looping when durationofsoundplayed is
 * "forever" and starts the player. The stop button and an incoming ring both go through
 * stopallplayingsounds, which records what was playing in soundwasplaying, releases every player
 * and recreates all ten. When a call that rang returns to idle, resetsoundsaftercall replays that
 * record. The two duration checkboxes choose the play mode, and the apply button is enabled only
 * while exactly one of them is checked.
 */
package com.pelteza.workmusicapp;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.io.IOException;

public class MainActivity extends Activity {
	
	/**
	 * Slots 0 to 9 are filled in the order set by initialiseallmediaplayers (0 beach through 9
	 * pink noise), and every loop in the class covers only those ten slots.
	 */
	MediaPlayer[] mediaplayerforsound;
	/**
	 * soundisplaying[i] becomes true when play method i runs and stays true until
	 * stopallplayingsounds or initialiseallmediaplayers clears it; no listener resets it when a
	 * one-minute sound ends on its own.
	 */
	Boolean[] soundisplaying;
	/**
	 * Snapshot of soundisplaying taken by stopallplayingsounds and read back by
	 * resetsoundsaftercall after a call.
	 */
	Boolean[] soundwasplaying;
	Button pinknoisebuttonvar;
	Button applybutton;
	Button stopbuttonvar;
    CheckBox playforevercheckbox;
    CheckBox playcheckboxonemin;
    /**
     * Holds "forever" or "oneminute". The play methods read it only at start time, so changing it
     * does not affect a player that is already running.
     */
    String durationofsoundplayed;
    String choiceofsound;
    /**
     * True between a ringing state and the next idle state, which lets the idle branch tell a call
     * that rang from one that did not.
     */
    Boolean devicehasrung;
    /**
     * Kept in a field so that onDestroy can unregister the same instance it registered.
     */
    PhoneStateListener listener;
	

	@Override
	
	public void onCreate(Bundle savedInstanceState) {
		
	// The layout has to be set before the findViewById calls below, which look up views in it.
	setContentView(R.layout.activity_start_page);
		
        // The default is looping mode, so sounds loop even before either checkbox is touched.
        durationofsoundplayed = "forever";
		System.out.println("onCreate is called");
		pinknoisebuttonvar= findViewById(R.id.pinknoisebutton);	
		applybutton = findViewById(R.id.applybutton);
		// Stays disabled until exactly one duration checkbox is checked, as the two checkbox
		// listeners enforce.
		applybutton.setEnabled(false);
		stopbuttonvar= findViewById(R.id.stopbutton);
		// Allocated here because initialiseallmediaplayers writes every soundisplaying entry.
		// soundwasplaying keeps null entries until the first stopallplayingsounds.
		soundisplaying = new Boolean[10];
		soundwasplaying = new Boolean[10];
		playforevercheckbox = findViewById(R.id.forevercheckbox);
		playcheckboxonemin = findViewById(R.id.oneminutecheckbox);
		devicehasrung = false;
		

		System.out.println("Debug one!");
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		System.out.println("Debug two!");
		
		// Create a new PhoneStateListener
		listener = new PhoneStateListener() {
		
			
		  @Override
		  public void onCallStateChanged(int state, String incomingNumber) {
		    // stateString only feeds the log line at the end of this method.
		    String stateString = "N/A";
		System.out.println("Debug three!");
		switch (state) {
		    case TelephonyManager.CALL_STATE_IDLE:
				stateString = "Idle";
					System.out.println("IDLE");
					
					// devicehasrung is set only in the ringing branch and cleared here once its
					// snapshot is replayed, so a call that did not ring (an outgoing one) replays
					// nothing when it ends.
					if (devicehasrung){
						resetsoundsaftercall();
						devicehasrung = false;
					}
					
					
			break;
			// Off hook needs no action here. An incoming call already stopped the sounds when it
			// rang, and an outgoing call stops nothing.
			case TelephonyManager.CALL_STATE_OFFHOOK:
				stateString = "Off Hook";
					System.out.println("OFF HOOK");
		        
		        break;
		
		    case TelephonyManager.CALL_STATE_RINGING:
				stateString = "Ringing";
		        System.out.println("RINGING!");
		        // Set before stopping, so a later idle state knows soundwasplaying has been
		        // filled.
		        devicehasrung = true;
		        stopallplayingsounds();
		        break;
		    	}
		System.out.println("Debug five!");
		      System.out.println("\nonCallStateChanged: %s" + stateString);
		  }
		};
		// Register the listener wit the telephony manager
		telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);		
		
		// Has to be allocated before initialiseallmediaplayers fills slots 0 to 9.
		mediaplayerforsound = new MediaPlayer [11];
		

		// Requires soundisplaying to be allocated above, because it clears every flag before it
		// creates the players.
		initialiseallmediaplayers();
		System.out.println("initialiseallmediaplayers is called");
		System.out.println("stopbuttonvar's visibility is: ");
		// Starts disabled. Each play method enables it, and a press of stop disables it again.
		stopbuttonvar.setEnabled(false);

		
		// Make sure the stop button is initially disabled.
		
		System.out.println("In the start page 1!!!");
	    super.onCreate(savedInstanceState);
		System.out.println("In the start page 2!!!");

        
        // Both checkbox listeners run the same four-way check on the current state of both boxes,
        // so the result depends only on the pair and not on which box changed. Example: checking
        // one minute while forever is unchecked sets "oneminute" and enables apply. With both
        // checked or both unchecked, apply is disabled and durationofsoundplayed keeps its
        // previous value.
        playcheckboxonemin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				System.out.println("checkboxoneminute has changed");
	
		        if (playcheckboxonemin.isChecked() && playforevercheckbox.isChecked()){
		        	System.out.println("both are checked - applybuttondisable!");
		        	applybutton.setEnabled(false);
		        }
		        if (!playcheckboxonemin.isChecked() && !playforevercheckbox.isChecked()){
		        	System.out.println("both are unchecked - applybuttondisable!");
		        	applybutton.setEnabled(false);
		        }
		        if (!playcheckboxonemin.isChecked() && playforevercheckbox.isChecked()){
		        	System.out.println("one checked one unchecked - enableapplybutton!");
		        	durationofsoundplayed = "forever";
		        	applybutton.setEnabled(true);
		        }     
		        if (playcheckboxonemin.isChecked() && !playforevercheckbox.isChecked()){
		        	System.out.println("one checked one unchecked - enableapplybutton!");
		        	durationofsoundplayed = "oneminute";
		        	applybutton.setEnabled(true);
		        }                
			}
			

		});
        
        
        // Mirrors the one-minute listener; the extra isChecked branch only logs.
        playforevercheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				System.out.println("playforevercheckbox has changed");
				
				if (playforevercheckbox.isChecked()){
					
					System.out.println("playforevercheckbox is checked");

					
				}				
		        if (playcheckboxonemin.isChecked() && playforevercheckbox.isChecked()){
		        	System.out.println("both are checked - applybuttondisable!");
		        	applybutton.setEnabled(false);
		        }
		        if (!playcheckboxonemin.isChecked() && !playforevercheckbox.isChecked()){
		        	System.out.println("both are unchecked - applybuttondisable!");
		        	applybutton.setEnabled(false);
		        }
		        if (!playcheckboxonemin.isChecked() && playforevercheckbox.isChecked()){
		        	System.out.println("one checked one unchecked - enableapplybutton!");
		        	durationofsoundplayed = "forever";
		        	applybutton.setEnabled(true);
		        }     
		        if (playcheckboxonemin.isChecked() && !playforevercheckbox.isChecked()){
		        	System.out.println("one checked one unchecked - enableapplybutton!");
		        	durationofsoundplayed = "oneminute";
		        	applybutton.setEnabled(true);
		        }
				
			}
			

		});	
        
        // Each sound button only forwards to its play method. Pressing a button again while its
        // sound plays runs prepare and start again on the same player.
        Button beachnoisebuttonvar = findViewById(R.id.beachnoisebutton);
	    beachnoisebuttonvar.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				playbeachnoise();
			}
		});
	    
        Button brownnoisevar = findViewById(R.id.brownnoisebutton);
	    brownnoisevar.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				playbrownnoise();
			}
		});
	    
        Button forrestbirdsvar = findViewById(R.id.forrestbirdsbutton);
	    forrestbirdsvar.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				playforrestbirdsnoise();
			}
		});
	    
        Button porchrelaxationvar = findViewById(R.id.porchrelaxation);
	    porchrelaxationvar.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				playporchrelaxationnoise();
			}
		});
	    
        Button rainvar = findViewById(R.id.rainbutton);
	    rainvar.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				playrainnoise();
			}
		});	
	    
        Button summernightrainvar = findViewById(R.id.summernightrainbutton);
	    summernightrainvar.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				playsummernightrainnoise();
			}
		});	
	    
        Button tribaldrumsvar = findViewById(R.id.tribaldrumsbutton);
	    tribaldrumsvar.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				playtribaldrumsnoise();
			}
		});	    
	    
        Button waterfallvar = findViewById(R.id.waterfallbutton);
	    waterfallvar.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				playwaterfallnoise();
			}
		});	    
	    
        Button whitenoisevar = findViewById(R.id.whitenoisebutton);
	    whitenoisevar.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				playwhitenoise();
			}
		});	    
        
	    pinknoisebuttonvar.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				playpinknoise();		        
			}
		});	    
	    
		// Goes through stopallplayingsounds, so every player is released and recreated, and the
		// next sound press starts a fresh player from its beginning.
		stopbuttonvar.setOnClickListener(new View.OnClickListener() {	
			
			public void onClick(View v) {
				System.out.println("stop button has been pressed!");
					
							//Stops all the noises
							
							stopallplayingsounds();
							System.out.println("noise should be stopped");
							stopbuttonvar.setEnabled(false);
								
				}
		});
		
		// This is the action for applybutton.  Not in use at the moment.		
		applybutton.setOnClickListener(new View.OnClickListener() {	
			
			public void onClick(View v) {
				
				//This is what to do when apply button is pressed
				
				System.out.println("Apply button is pressed");
					
				}
		});

		
	}
	
	//This is to create or recreate all of the media players.
	
	public void initialiseallmediaplayers(){
		
		//This is to make all soundisplaying values become false;
		
		for (int i=0; i<=9; i++){
			
			// The flags are cleared here as well, so every caller receives a full set of new
			// players that are all marked as not playing.
			soundisplaying[i] = false;
			
		}

		
		// MediaPlayer.create builds a player that is already prepared from the raw resource. The
		// slot order here defines the index used by each play method and by resetsoundsaftercall.
		mediaplayerforsound[0] = MediaPlayer.create(this, R.raw.beachsongshortwavfinal);
		mediaplayerforsound[1] = MediaPlayer.create(this, R.raw.brownnoise);
		mediaplayerforsound[2] = MediaPlayer.create(this, R.raw.forrestbirdsshortwav);
		mediaplayerforsound[3] = MediaPlayer.create(this, R.raw.porchrelaxationshortfinal);
		mediaplayerforsound[4] = MediaPlayer.create(this, R.raw.rainshortfinal);
		mediaplayerforsound[5] = MediaPlayer.create(this, R.raw.summernightrainshortfinal);
		mediaplayerforsound[6] = MediaPlayer.create(this, R.raw.tribaldrumsshortwavfinal);
		mediaplayerforsound[7] = MediaPlayer.create(this, R.raw.waterfallwavshortfinal);
		mediaplayerforsound[8] = MediaPlayer.create(this, R.raw.whitenoiseshortwavfinal);
		mediaplayerforsound[9] = MediaPlayer.create(this, R.raw.pinknoiseshortwavfinal);
	}
	
	/**
	 * All ten play methods follow the same steps and differ only in index and log text: enable
	 * stop, flag the index, prepare, set looping in forever mode, then start.
	 */
	public void playbeachnoise(){
		stopbuttonvar.setEnabled(true);
		System.out.println("beach noise button has been pressed!");
			
			soundisplaying[0] = true;
		try {
			// An IllegalStateException or IOException from prepare is only printed, and start
			// below runs regardless.
			mediaplayerforsound[0].prepare();
		} catch (IllegalStateException e1) {
			System.out.println("Catch1");
			e1.printStackTrace();
		} catch (IOException e1) {
			System.out.println("Catch2");
			e1.printStackTrace();
		}
		
		// == compares references here. The literal here and the ones assigned in onCreate and in
		// the listeners are interned constants, so the test is true exactly when the field was
		// last set to "forever".
		if (durationofsoundplayed == "forever"){
			// Looping is never turned off in this method, so a player started in forever mode
			// keeps looping until stopallplayingsounds replaces it.
			mediaplayerforsound[0].setLooping(true);
		}
		mediaplayerforsound[0].start();
		System.out.println("beach noise is played");

	}
	
	
	/**
	 * Same steps as playbeachnoise, for index 1.
	 */
	public void playbrownnoise(){
		stopbuttonvar.setEnabled(true);
		System.out.println("brown noise button has been pressed!");
		
		soundisplaying[1] = true;
		
		try {
			mediaplayerforsound[1].prepare();
		} catch (IllegalStateException e1) {
			System.out.println("Catch1");
			e1.printStackTrace();
		} catch (IOException e1) {
			System.out.println("Catch2");
			e1.printStackTrace();
		}

		if (durationofsoundplayed == "forever"){
			mediaplayerforsound[1].setLooping(true);
		}
		mediaplayerforsound[1].start();
		System.out.println("brown noise is played");
	}
	
	/**
	 * Same steps as playbeachnoise, for index 2.
	 */
	public void playforrestbirdsnoise(){
		stopbuttonvar.setEnabled(true);
		System.out.println("forrest birds button has been pressed!");
		
		soundisplaying[2] = true;
		
		try {
			mediaplayerforsound[2].prepare();
		} catch (IllegalStateException e1) {
			System.out.println("Catch1");
			e1.printStackTrace();
		} catch (IOException e1) {
			System.out.println("Catch2");
			e1.printStackTrace();
		}

		if (durationofsoundplayed == "forever"){
			mediaplayerforsound[2].setLooping(true);
		}
		mediaplayerforsound[2].start();
		System.out.println("forrest birds noise is played");
	}
	
	public void playporchrelaxationnoise(){
		stopbuttonvar.setEnabled(true);
		System.out.println("porch relaxation button has been pressed!");
		
		soundisplaying[3] = true;
		
		try {
			mediaplayerforsound[3].prepare();
		} catch (IllegalStateException e1) {
			System.out.println("Catch1");
			e1.printStackTrace();
		} catch (IOException e1) {
			System.out.println("Catch2");
			e1.printStackTrace();
		}

		if (durationofsoundplayed == "forever"){
			mediaplayerforsound[3].setLooping(true);
		}
		mediaplayerforsound[3].start();
		System.out.println("porch relaxation noise is played");
	}
	
	/**
	 * Same steps as playbeachnoise, for index 4.
	 */
	public void playrainnoise(){
		stopbuttonvar.setEnabled(true);
		System.out.println("rain button has been pressed!");
		
		soundisplaying[4] = true;
		
		try {
			mediaplayerforsound[4].prepare();
		} catch (IllegalStateException e1) {
			System.out.println("Catch1");
			e1.printStackTrace();
		} catch (IOException e1) {
			System.out.println("Catch2");
			e1.printStackTrace();
		}

		if (durationofsoundplayed == "forever"){
			mediaplayerforsound[4].setLooping(true);
		}
		mediaplayerforsound[4].start();
		System.out.println("rain noise is played");
	}
	
	public void playsummernightrainnoise(){
		stopbuttonvar.setEnabled(true);
		System.out.println("summernightsrain button has been pressed!");
		
		soundisplaying[5] = true;
		
		try {
			mediaplayerforsound[5].prepare();
		} catch (IllegalStateException e1) {
			System.out.println("Catch1");
			e1.printStackTrace();
		} catch (IOException e1) {
			System.out.println("Catch2");
			e1.printStackTrace();
		}

		if (durationofsoundplayed == "forever"){
			mediaplayerforsound[5].setLooping(true);
		}
		mediaplayerforsound[5].start();
		System.out.println("summernightsrain noise is played");
	}
	
	public void playtribaldrumsnoise(){
		stopbuttonvar.setEnabled(true);
		System.out.println("tribal drums button has been pressed!");
		
		soundisplaying[6] = true;
		
		try {
			mediaplayerforsound[6].prepare();
		} catch (IllegalStateException e1) {
			System.out.println("Catch1");
			e1.printStackTrace();
		} catch (IOException e1) {
			System.out.println("Catch2");
			e1.printStackTrace();
		}

		if (durationofsoundplayed == "forever"){
			mediaplayerforsound[6].setLooping(true);
		}
		mediaplayerforsound[6].start();
		System.out.println("tribal drums noise is played");
	}
	
	public void playwaterfallnoise(){
		stopbuttonvar.setEnabled(true);
		System.out.println("waterfall button has been pressed!");
		
		soundisplaying[7] = true;
		
		try {
			mediaplayerforsound[7].prepare();
		} catch (IllegalStateException e1) {
			System.out.println("Catch1");
			e1.printStackTrace();
		} catch (IOException e1) {
			System.out.println("Catch2");
			e1.printStackTrace();
		}

		if (durationofsoundplayed == "forever"){
			mediaplayerforsound[7].setLooping(true);
		}
		mediaplayerforsound[7].start();
		System.out.println("waterfall noise is played");
	}
	
	public void playwhitenoise(){
		stopbuttonvar.setEnabled(true);
		System.out.println("whitenoise button has been pressed!");
		
		soundisplaying[8] = true;
		
		try {
			mediaplayerforsound[8].prepare();
		} catch (IllegalStateException e1) {
			System.out.println("Catch1");
			e1.printStackTrace();
		} catch (IOException e1) {
			System.out.println("Catch2");
			e1.printStackTrace();
		}

		if (durationofsoundplayed == "forever"){
			mediaplayerforsound[8].setLooping(true);
		}
		mediaplayerforsound[8].start();
		System.out.println("whitenoise noise is played");
	}
	
	/**
	 * Same steps as playbeachnoise, for index 9, the pink noise player.
	 */
	public void playpinknoise(){
		stopbuttonvar.setEnabled(true);
		System.out.println("pink noise button has been pressed!");
		
		soundisplaying[9] = true;
		
		try {
			mediaplayerforsound[9].prepare();
		} catch (IllegalStateException e1) {
			System.out.println("Catch1");
			e1.printStackTrace();
		} catch (IOException e1) {
			System.out.println("Catch2");
			e1.printStackTrace();
		}

		if (durationofsoundplayed == "forever"){
			mediaplayerforsound[9].setLooping(true);
		}
		mediaplayerforsound[9].start();
		System.out.println("pink noise is played");
	}
	
	// This is a phone listener function which is implemented when a call has ended.
	
	public void resetsoundsaftercall(){
		
		// Replays each sound recorded by the last stopallplayingsounds. soundwasplaying holds
		// null entries until that method first runs, and a null entry would throw when unboxed.
		// The devicehasrung check rules this out, because ringing always stops sounds before the
		// idle branch can call here. Replayed sounds use the current durationofsoundplayed, not
		// the one they started with.
		for (int i=0; i<=9; i++){
			
			//Replay the noises that were playing before the phone rang
			
			if (soundwasplaying[i] && i == 0){
				
				// Each branch fires only for its own i, so the chain amounts to calling play
				// method i for every recorded index. Example: a record of {1, 4} calls
				// playbrownnoise and then playrainnoise, and each call enables stop again.
				playbeachnoise();

			}
			else if (soundwasplaying[i] && i == 1){

                playbrownnoise();
            }
			else if (soundwasplaying[i] && i == 2){

                playforrestbirdsnoise();
            }
			else if (soundwasplaying[i] && i == 3){

                playporchrelaxationnoise();
            }
			else if (soundwasplaying[i] && i == 4){

                playrainnoise();
            }
			else if (soundwasplaying[i] && i == 5){

                playsummernightrainnoise();
            }
			else if (soundwasplaying[i] && i == 6){

                playtribaldrumsnoise();
            }
			else if (soundwasplaying[i] && i == 7){

                playwaterfallnoise();
            }
			else if (soundwasplaying[i] && i == 8){

                playwhitenoise();
            }
			else if (soundwasplaying[i] && i == 9){

                playpinknoise();
            }

        	}
	}

	/**
	 * Shared by the stop button and the ringing branch. For each index it resets the snapshot,
	 * stops and records any player flagged as playing, and releases the player; it then rebuilds
	 * all ten. Example: with indexes 1 and 4 flagged, soundwasplaying ends true at 1 and 4 and
	 * false elsewhere.
	 */
	public void stopallplayingsounds(){
		
		//Sounds are only stopped if they are in use, eg, only 4 noises in use, only stop those 4
		
		for (int i=0; i<=9; i++){
			// Cleared first for each index, so the snapshot reflects only this call and not an
			// earlier one.
			soundwasplaying[i] = false;
			// Only players flagged in soundisplaying are stopped. The flag is copied into
			// soundwasplaying before initialiseallmediaplayers below clears it.
			if (soundisplaying[i]){
				mediaplayerforsound[i].stop();
				soundisplaying[i] = false;
				soundwasplaying[i] = true;
			}
			// Every player is released, playing or not, because each slot receives a new player
			// below.
			mediaplayerforsound[i].release();
			
		}
		
		
		System.out.println("stopalllplayingsounds() after for loop!");
		

		
		// A stopped MediaPlayer cannot be started again until it is prepared, so every player is
		// released above and recreated here. This also resets every soundisplaying entry to false,
		// which is why the snapshot above has to be taken first.
		initialiseallmediaplayers();
		
	}

	/**
	 * The call listener is unregistered first, so a later call event does not reach the players
	 * released below.
	 */
	@Override
	public void onDestroy(){
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(listener, PhoneStateListener.LISTEN_NONE);
		for (int i=0; i<=9; i++){
			// Releases the ten players currently in the array, after which none of them can be
			// used.
			mediaplayerforsound[i].release();
		}
		super.onDestroy();
	}
}
