/*
 * Background ticker that sends its handler a message about every 50 ms. Each message holds the
 * milliseconds since run began, and the ticking continues until setRunning gets a value other than
 * 1.
 */
package com.RalviNex.UDPlay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class TimerThread extends Thread {
	final UDPlayHouseActivity activity;

	TimerThread(UDPlayHouseActivity activity, Handler handler) {
		this.activity = activity;

		this.handler = handler;
	}

	long startTime;
	Handler handler;

	/**
	 * 1 keeps the loop going; any other value ends it after the current tick, which still sends
	 * one last message.
	 */
	int running;

	public void setRunning(int v) {
		running = v;
	}

	@Override
	public void run() {
		startTime = System.currentTimeMillis();
		// Set at the start of run, so a setRunning(0) made before the thread starts is
		// overwritten.
		running = 1;
		while (running == 1) {

			try {
				Thread.sleep(50);
			} catch (InterruptedException ie) {
			}

			Message msg = handler.obtainMessage();
			Bundle b = new Bundle();
			b.putLong("run_time", System.currentTimeMillis() - startTime);
			msg.setData(b);
			handler.sendMessage(msg);
		}
	}
}
