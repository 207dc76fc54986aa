package app.forcefield;

/**
 * Scheduled 80 ticks after a border burn; run does nothing.
 */
final class ForcefieldIdleTask implements Runnable
{
  private SpawnBorderListener listener;
  
  ForcefieldIdleTask()
  {
  }
  
  @Override
  public final void run()
  {
  }
}
