package com.RenmeRix.Engine.Managers;

import android.media.MediaPlayer;

import com.RenmeRix.Engine.AndroidContext.MyContext;
import com.RenmeRix.Engine.Structs.SoundOptions;
import com.RenmeRix.Engine.Utils.HELPER;
import com.RenmeRix.Engine.Utils.LogHelper;

import java.io.IOException;
import java.util.ArrayList;

public class SoundManager {
	// Sound files should go to /res/raw
	private final static String resFolderName = "raw";
	
	// Loaded MediaPlayers, in the same order as listSoundOptions; this list starts in zero, for ex: listMp[0]
	private final static ArrayList<MediaPlayer> listMp = new ArrayList<MediaPlayer>();
	private final static ArrayList<SoundOptions> listSoundOptions = new ArrayList<SoundOptions>();

	// All sounds that were playing when the method pauseAllSounds() is called is stored in this arraylist in order to be unpause when the method unpauseAllSounds() is called
	private final static ArrayList<Integer> listPausedSounds = new ArrayList<Integer>();

	
	// ****************	
	// STATIC PUBLIC METHODS
	// ****************			
	/**
	 * Checks if a sound is already on the <b>SoundOptions</b> list. It does not truly verifies if the sound file was created
	 * @param soundName the name of the sound
	 * @return True if a sound is already on the <b>SoundOptions</b> list, false otherwise
	 */
	private static final boolean isInList(String soundName) {
		// vars
		boolean isFound = false;
		// iterate list
		SoundOptions soundNamelist;
		int size = listSoundOptions.size();
		for( int i = 0; i < size; i++ ) {
			// checks array for the sound name
			soundNamelist = listSoundOptions.get(i);
			if(soundNamelist != null) {
				if(soundName.equals(soundNamelist.soundName)) {
					isFound = true;
					break;
				} // if soundName
			} // if != null
		}
		return isFound;
	}

	/**
	 * Gets the <code>listMp</code> position of a sound file that was added previously.
	 * @param soundName the name of the sound
	 * @return <code>listMp</code> id of the sound file that was added previously, or -1 if it wasn't found.
	 */
	public static final int getListMPId(String soundName) {
		// vars
		int listMPId = -1;
		// get 
		int len = listMp.size();
		for(int i = 0; i < len; i++) {
			// Loops over listMp's size but reads listSoundOptions; the two lists match only while
			// they stay aligned. After releaseResources clears listMp, this finds nothing and
			// returns -1.
			if(soundName.equals(listSoundOptions.get(i).soundName)) {
				listMPId = i;
				break;
			} // if soundName
		} // for
		if(listMPId == -1)
			LogHelper.error("The sound file wasn't found.");
		return listMPId;
	}
	public static final String getListMPId_SoundName(int soundId) {
		return listSoundOptions.get(soundId).soundName;
	}
	
	
	// ****************	
	// LOADS
	// ****************			
	/**
	 * Binds a sound file from the raw resources to <code>listMp</code>. If there is already a SoundOption object in the list of this name, the sound is *not* stored again.
	 * @param soundName the name of the sound resource
	 */
	public static final void loadSound(String soundName) {
		// initialize
		if( !isInList( soundName ) ) {
			// create new SoundOption item	
			SoundOptions soundOption = new SoundOptions(soundName); 
			listSoundOptions.add(soundOption);
			// The option is added before the player is created, so both lists stay index-aligned
			// only if MediaPlayer.create returns a player; a null return makes
			// mp.setOnErrorListener throw while listSoundOptions already has the extra entry.
			MediaPlayer mp = MediaPlayer.create(MyContext.myContext, ResourceManager.getResourceId(soundName, resFolderName));
			// on error, reset and prepare the player again
			mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
				    // Resetting and preparing again returns the player to a prepared state after
				    // an error; returning true marks the error as handled, so no completion
				    // callback follows.
				    mp.reset();
				    try {
						mp.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				    return true;
				}
			});
			// add sound
			listMp.add(mp);
		}
	}

							
	// ****************
	// ACTIONS
	// ****************	
	/** 
	 * Plays a sound that was loaded earlier with <code>loadSound</code>.
	 * @param soundName the name of the sound to play
	 * @param HELPER_SOUNDPLAY_TYPE 3 = restart if not playing and play; 4 = loop until stopped; 56 = rewind if playing, otherwise play
	 */
	public static final void playSound(String soundName, int HELPER_SOUNDPLAY_TYPE) {
		playSound(getListMPId(soundName),HELPER_SOUNDPLAY_TYPE);
	}
	public static final void playSound(String soundName, int HELPER_SOUNDPLAY_TYPE, int position) {
		playSound(getListMPId(soundName),HELPER_SOUNDPLAY_TYPE,position);
	}
	public static final int getPlayingSoundPosition(String soundName) {
		// A -1 id from an unknown name makes get throw IndexOutOfBoundsException.
		MediaPlayer mp = listMp.get(getListMPId(soundName));
		return mp.getCurrentPosition();
	}
	
	public final static void stopSound(String soundName) {
		if(isSoundPlaying(soundName)) {
			MediaPlayer mp = listMp.get(getListMPId(soundName));
			mp.pause();
			mp.seekTo(0);
		}
	}
	
	public final static boolean isSoundPlaying(String soundName) {
		MediaPlayer mp = listMp.get(getListMPId(soundName));
		return mp != null && mp.isPlaying();
	}
	/** checks if any sound is playing */
	public final static boolean isAnySoundPlaying() {
		int size = listMp.size();
		MediaPlayer mp;
		for(int i = 0; i < size; i++) {
			mp = listMp.get(i);
			if(mp != null && mp.isPlaying())
				return true;
		}
		return false;
	}
	
	private final static void playSound(int listIndexId, int HELPER_SOUNDPLAY_TYPE) {
		// check
		if(HELPER.IS_SOUND_ENABLED) {
			// vars
			MediaPlayer mp = listMp.get(listIndexId);
			// functionality
			switch (HELPER_SOUNDPLAY_TYPE) {
				case HELPER.SOUNDPLAY_TYPE_OVERPLAY:
					if( mp.isPlaying() ) {
						// Seeks to 1 rather than 0 here, while the positioned overload seeks to the
						// given position.
						mp.seekTo(1);
					} else {
						mp.start();
					}
					break;
					
				case HELPER.SOUNDPLAY_TYPE_LOOPED:
					if( !mp.isPlaying() ) {
						mp.start();
						mp.setLooping(true);
					}
					break;
					
				case HELPER.SOUNDPLAY_TYPE_SMOOTH:
					if( !mp.isPlaying() )
						mp.seekTo(1);
					mp.start();
					break;
			}
		}
	}
	private final static void playSound(int listIndexId, int HELPER_SOUNDPLAY_TYPE, int position) {
		// check
		if(HELPER.IS_SOUND_ENABLED) {
			// vars
			MediaPlayer mp = listMp.get(listIndexId);
			// Sets the current position
			mp.seekTo(position);
			// play
			switch (HELPER_SOUNDPLAY_TYPE) {
				case HELPER.SOUNDPLAY_TYPE_OVERPLAY:
					mp.seekTo(position);
					mp.start();
					break;
					
				case HELPER.SOUNDPLAY_TYPE_LOOPED:
					if( !mp.isPlaying() ) {
						mp.seekTo(position);
						mp.start();
						mp.setLooping(true);
					}
					break;
					
				case HELPER.SOUNDPLAY_TYPE_SMOOTH:
					if( !mp.isPlaying() )
						mp.seekTo(position);
					mp.start();
					break;
			}
		}
	}
	
	static final void stopSound(int listMPId) {
		MediaPlayer mp = listMp.get(listMPId);
		mp.seekTo(1);
		mp.pause();
	}
	
	public static final void stopAllSounds() {
		// iterare list
		for( MediaPlayer mp : listMp) {
			if( mp.isPlaying() ) {
				mp.seekTo(1);
				mp.pause();
			}
		}
	}
	
	public static final void pauseAllSounds() {
		// initialize
		listPausedSounds.clear();
		// stop if the MediaPlayer is playing
		int size = listMp.size();
		MediaPlayer mp;
		for(int i = 0; i < size; i++) {
			mp = listMp.get(i);
			if(mp.isPlaying()) {
				mp.pause();
				// Stores the list index so unpauseAllSounds can resume exactly these players.
				listPausedSounds.add(i);
			}
		}
	}
	
	public static final void unpauseAllSounds() {
		int size = listPausedSounds.size();
		for(int i = 0; i < size; i++)
			listMp.get(listPausedSounds.get(i)).start();
	}
	
	public static final void releaseResources() {
		// iterare list
		for( MediaPlayer mp : listMp ) {
			// Only listMp is cleared; listSoundOptions is kept so reloadResources can create the
			// players again.
			mp.stop();
			mp.release();		
		}
		//cleanup efficiency 
		listMp.clear();
	}
	
	public static final void reloadResources() {
		listMp.clear();
		// iterare list
		int len = listSoundOptions.size();
		for(int i = 0; i < len; i++) {
			// add sound
			listMp.add(MediaPlayer.create(MyContext.myContext, ResourceManager.getResourceId(listSoundOptions.get(i).soundName, resFolderName)));
		}
	}
}
