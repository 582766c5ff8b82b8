/*
 * Plays numbered game sounds, where each id is an index into soundResources. load() picks a player
 * for each id. Ids listed in loopingSounds get their own MediaPlayer kept in mediaPlayers; all
 * others go into one SoundPool, with the pool's sample id stored in soundIds. play and stop only
 * accept ids below loadedCount, so nothing sounds before load(). The pool and context are static,
 * so building a new GameSound replaces the previous instance's.
 */
package com.RalviNex.UDPlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

public class GameSound{

	private static SoundPool soundPool;
	private static Context context;
	
	/**
	 * Sized 200, above the 140 entries of soundResources, so every index from 0 to 139 fits;
	 * soundIds holds pool sample ids and streamIds holds the last stream started for each sound.
	 */
	static int[]			soundIds	= new int[ 200 ];
	static int[]			streamIds	= new int[ 200 ];
	/**
	 * Holds only looping sounds, keyed by their soundResources index.
	 */
	static HashMap<Integer, MediaPlayer> mediaPlayers = new HashMap<Integer, MediaPlayer> ();
	// first index start 0
	public static final int[] soundResources = new int[] {
		R.raw.snd_click, //0
		R.raw.snd_pop, //1
		R.raw.snd_tick, //2
		
		R.raw.snd_bg_base, //3
		R.raw.snd_bg_pause, //4
		R.raw.snd_bg_event, //5
		
		R.raw.snd_event_shot, //6
		
		R.raw.snd_win, //7
		R.raw.snd_room_enter, //8
		R.raw.snd_room_return, //9
		
		R.raw.snd_my_turn, //10
		R.raw.snd_card, //11
		R.raw.snd_open_card, //12
		R.raw.snd_card_shuffle, //13
		R.raw.snd_chip_01, //14
		R.raw.snd_chip_02, //15
		R.raw.snd_chip_03, //16
		R.raw.snd_vibrator, //17
		R.raw.snd_heart, //18
		R.raw.snd_card_cutting, //19
		
		R.raw.vs_bet_m_fold, // 20
		R.raw.vs_bet_m_check, // 21
		R.raw.vs_bet_m_call, // 22
		R.raw.vs_bet_m_bet, // 23
		R.raw.vs_bet_m_raise, // 24
		R.raw.vs_bet_m_allin, // 25
		R.raw.vs_bet_w_fold, // 26
		R.raw.vs_bet_w_check, // 27
		R.raw.vs_bet_w_call, // 28
		R.raw.vs_bet_w_bet, // 29
		R.raw.vs_bet_w_raise, // 30
		R.raw.vs_bet_w_allin, // 31
		R.raw.vs_hls_high, // 32
		R.raw.vs_hls_low, // 33
		R.raw.vs_hls_swing, // 34
		
		R.raw.vs_badugi_m_cutone, // 35
		R.raw.vs_badugi_m_cuttwo, // 36
		R.raw.vs_badugi_m_cutthree, // 37
		R.raw.vs_badugi_m_cutbox, // 38
		R.raw.vs_badugi_m_cutpass, // 39
		R.raw.vs_badugi_w_cutone, // 40
		R.raw.vs_badugi_w_cuttwo, // 41
		R.raw.vs_badugi_w_cutthree, // 42
		R.raw.vs_badugi_w_cutbox, // 43
		R.raw.vs_badugi_w_cutpass, // 44
		R.raw.vs_badugi_roundone, // 45
		R.raw.vs_badugi_roundtwo, // 46
		R.raw.vs_badugi_roundthree, // 47
		R.raw.vs_round_flopcard, // 48
		R.raw.vs_round_turncard, // 49
		R.raw.vs_round_rivercard, // 50
		R.raw.vs_badugi_rank_twobase, // 51
		R.raw.vs_badugi_rank_onebase, // 52
		R.raw.vs_badugi_rank_made, // 53
		R.raw.vs_badugi_rank_thrid, // 54
		R.raw.vs_badugi_rank_second, // 55
		R.raw.vs_badugi_rank_golf, // 56
		R.raw.vs_rank_top, //57
		R.raw.vs_rank_onepair, //58
		R.raw.vs_rank_twopair, //59
		R.raw.vs_rank_triple, //60
		R.raw.vs_rank_straight, //61
		R.raw.vs_rank_straight, //62
		R.raw.vs_rank_straight, //63
		R.raw.vs_rank_flush, //64
		R.raw.vs_rank_fullhouse, //65
		R.raw.vs_rank_fourcard, //66
		R.raw.vs_rank_straightflush, //67
		R.raw.vs_rank_straightflush, //68
		R.raw.vs_rank_straightflush, //69

		R.raw.vs_stu_cancel, //70
		R.raw.vs_stu_0407, //71
		R.raw.vs_stu_pair_hunter, //72
		R.raw.vs_stu_0904_01, //73
		R.raw.vs_stu_0904_02, //74
		R.raw.vs_stu_zero, //75
		R.raw.vs_stu_last_01, //76
		R.raw.vs_stu_last_02, //77
		R.raw.vs_stu_last_03, //78
		R.raw.vs_stu_last_04, //79
		R.raw.vs_stu_last_05, //80
		R.raw.vs_stu_last_06, //81
		R.raw.vs_stu_last_07, //82
		R.raw.vs_stu_last_08, //83
		R.raw.vs_stu_nine, //84
		R.raw.vs_stu_0406, //85
		R.raw.vs_stu_1004, //86
		R.raw.vs_stu_1001, //87
		R.raw.vs_stu_0901, //88
		R.raw.vs_stu_0104, //89
		R.raw.vs_stu_0102, //90
		R.raw.vs_stu_pair_01, //91
		R.raw.vs_stu_pair_02, //92
		R.raw.vs_stu_pair_03, //93
		R.raw.vs_stu_pair_04, //94
		R.raw.vs_stu_pair_05, //95
		R.raw.vs_stu_pair_06, //96
		R.raw.vs_stu_pair_07, //97
		R.raw.vs_stu_pair_08, //98
		R.raw.vs_stu_pair_09, //99
		R.raw.vs_stu_teen_pair, //100
		R.raw.vs_stu_right_pair, //101
		R.raw.vs_stu_38, // 102
		
		R.raw.vs_gao_rank_00,  // 103
		R.raw.vs_gao_rank_01,  // 104
		R.raw.vs_gao_rank_02,  // 105
		R.raw.vs_gao_rank_03,  // 106
		R.raw.vs_gao_rank_04,  // 107
		R.raw.vs_gao_rank_05,  // 108
		R.raw.vs_gao_rank_06,  // 109
		R.raw.vs_gao_rank_07,  // 110
		R.raw.vs_gao_rank_08,  // 111
		R.raw.vs_gao_rank_09,  // 112 
		R.raw.vs_gao_rank_flush, // 113
		R.raw.vs_gao_rank_straight,  // 114
		R.raw.vs_gao_rank_onepair,  // 115
		R.raw.vs_gao_rank_straightflush,  // 116
		R.raw.vs_gao_rank_triple,  // 117

		R.raw.vs_table_bet_chip, // 118
		R.raw.vs_table_bet_start, // 119
		R.raw.vs_table_bet_end, // 120
		R.raw.vs_table_bet_success, // 121
		R.raw.snd_table_start, // 122
		R.raw.vs_table_card_change_m, // 123
		R.raw.vs_table_bj_player_win_01, // 124
		R.raw.vs_table_bj_player_win_02, // 125
		R.raw.vs_table_bj_player_win_03, // 126
		R.raw.vs_table_bj_blackjack_m, // 127
		R.raw.vs_table_bj_bust_m, // 128
		R.raw.vs_table_bj_first_blackjack_m, // 129
		R.raw.vs_table_bj_dealer_blackjack_m, // 130
		R.raw.vs_table_bj_dealer_no_blackjack_m, // 131
		R.raw.vs_table_bj_push_m, // 132
		R.raw.vs_table_bj_split_m, // 133
		R.raw.vs_table_bj_double_m, // 134
		R.raw.vs_table_bj_insurance_m, // 135
		R.raw.vs_table_bj_even_m, // 136
		R.raw.vs_table_bj_hit_m, // 137
		R.raw.vs_table_bj_stand_m, // 138
		R.raw.vs_table_bj_surrender_m // 139
		
		
	};
	
	/**
	 * Indexes that play through a MediaPlayer instead of the pool: 3 and 4 are snd_bg_base and
	 * snd_bg_pause, and 19 is snd_card_cutting.
	 */
	public static final int[] loopingSounds = new int[] {
		3,
		4,
		19
	};
	
	
	/**
	 * Counts the resources handled by load(); it gates play and stop, and release() does not reset
	 * it.
	 */
	private int loadedCount = 0;
	
	public Boolean isLooping( int soundId ) {
		
		// Linear scan over three entries; any id not listed, including a negative one, gives
		// false.
		for( int i = 0 ; i < loopingSounds.length ; i++ ) {
			if( loopingSounds[i] == soundId )
				return true;
		}
		
		return false;		
	}
	
	public GameSound( Context context ) {
		GameSound.context = context;
		// At most 5 streams on the music stream; when a sixth plays, the pool stops an existing
		// stream to make room.
		soundPool = new SoundPool( 5, AudioManager.STREAM_MUSIC, 0 );		
	}

	public void release() {
		try {
			soundPool.release();
			
			for( int i = 0 ; i < soundResources.length ; i++ ) {
				
				// Only looping indexes have players, so other indexes are skipped; each player is
				// stopped if playing, then reset and released.
				if( isLooping( i ) ) {
					MediaPlayer mp = mediaPlayers.remove( i );
					if( mp != null ) {
						
						if( mp.isPlaying() )
							mp.stop();
						
						mp.reset();
						mp.release();
						
					}
				}			   	
			}
			
			mediaPlayers.clear();
		} catch( Exception e ) {
		}
	}
	
	public synchronized void play( int soundId, int loop ) {
		
		// Before load() loadedCount is 0, so every call returns silently; ids above 139 fail the
		// length check.
		if( soundId >= 0 && soundId < loadedCount && soundId < soundResources.length ) {
			try {
				
				if( !isLooping( soundId ) ) {
					// Full volume, priority 0, normal rate; SoundPool reads loop as 0 for once, -1
					// for endless and n for n extra plays. The new stream id overwrites the
					// earlier one for this sound.
					streamIds[soundId] = soundPool.play( soundIds[ soundId ], 1f, 1f, 0, loop, 1 );	
				} else {
					
					// For media players any loop above 0 means endless looping, so -1 plays once
					// here, unlike in the pool.
					boolean isLoop = ( loop > 0 );
					MediaPlayer mp = mediaPlayers.get( soundId );
					
					if( mp != null ) {
						// A looping sound that is already playing is left running rather than
						// restarted.
						if( !mp.isPlaying() ) {
							mp.setLooping( isLoop );
							mp.start();
						}						
					}
				}
				
			} catch( Exception e ) {
				
			}
			
		}
	}
	
	@SuppressLint("UseSparseArrays")
	public void load() {
		
		for( int i = 0 ; i < soundResources.length ; i++ ) {
			if( !isLooping( i ) ) {
				soundIds[ i ] =	soundPool.load( context, soundResources[ i ], 1 );	
			} else {
				// MediaPlayer.create returns a prepared player or null on failure; play and stop
				// both check for null.
				mediaPlayers.put( i, MediaPlayer.create( context, soundResources[ i ] ) );	
			}
			
			// Incremented once per resource, so after one load() it equals 140.
			loadedCount++;
		}
	}
	
	public synchronized void stopAll(int ignored) {
		try {
			// Visits every loaded index, stopping pool streams and rewinding media players.
			for( int i = 0 ; i < loadedCount ; i++ )
				stop( i );
		} catch( Exception e ) {
		}
	}
	
	public synchronized void stop( int soundId ) {
		
		if( soundId >= 0 && soundId < loadedCount ) {
			try {
				
				if( !isLooping( soundId ) ) {					
					// Stops only the latest stream recorded for this sound; earlier overlapping
					// streams of it keep playing.
					soundPool.stop( streamIds[ soundId ] );
				} else {
					MediaPlayer mp = mediaPlayers.get( soundId );
					
					if( mp != null ) {
						if( mp.isPlaying() ) {
							// Pausing and seeking to 0 instead of stopping keeps the player
							// prepared, so the next start() plays from the beginning.
							mp.pause();
							mp.seekTo( 0 );
						}
					}
				}
				
			} catch( Exception e ) {
			}
			
		}
		
	}
}
