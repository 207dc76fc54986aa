package game;

/**
 * Runnable whose run does nothing. The parent field is never read here.
 */
final class NoOpTask implements Runnable {
	
	private DeathListener parent;

	public final void run() {

	}
}
