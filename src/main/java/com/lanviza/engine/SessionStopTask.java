/*
 * Checks once whether the session has reached its maximum duration. On timeout it queues a stop
 * event and tells the listener. Otherwise it reports the session as active if the session is not
 * running. Either way it then cancels the timer, and quit() cancels the timer as well.
 */
package com.lanviza.engine;

import com.lanviza.events.SessionStopEvent;
import com.lanviza.util.thread.StoppableTask;
import com.lanviza.queue.EventQueue;

import java.util.Timer;

public class SessionStopTask extends StoppableTask {
	private final long startTime;
	private final Session session;
	private final Timer timer;
	private final EventQueue eventQueue;
	private volatile boolean hasRun = false;
	private final SessionStopListener listener;
	
	public SessionStopTask(Session session, Timer timer, EventQueue eventQueue, SessionStopListener listener){		
		startTime = session.getTime();
		this.session = session;
		this.timer = timer;
		this.eventQueue = eventQueue;
		this.listener = listener;
	}
	
	@Override
	public void quit(){
		super.quit();
		if(timer != null){
			try{
				timer.cancel();
			}catch(Throwable e){};
		}
		
	}
		
	@Override
	public synchronized void run() {		
		// Because run is synchronized and guarded by hasRun, repeated or overlapping calls check
		// only once.
		if(hasRun){
			return;
		}
		hasRun = true;
		// Elapsed time is measured from the session time captured at construction; e.g. start
		// 10000, max 5000, now 15000 gives 5000 >= 5000, a timeout, and the event gets (10000 +
		// 5000) / 1000 = 15.
		if(session.getTime() - startTime >= session.getMaxDuration()){
			eventQueue.add(new SessionStopEvent((startTime + session.getMaxDuration()) / 1000));
			if(listener != null){
				listener.onSessionTimeout();
			}
		}else{
			if(!session.isRunning() && listener != null){
				listener.onSessionActive();
			}
		}
		
		if(timer != null){
			timer.cancel();
		}
	}

}
