/*
 * Runnable whose run method does nothing; DeathListener schedules it with a delay.
 */
package game;

final class NoopTask implements Runnable{
	NoopTask(){
	}
	
	@Override
	public final void run(){
	}	
	
	
	}
