/*
 * A runnable whose run body is empty; the spawn border listener schedules it 80 ticks ahead.
 */
package app.forcefield;

final class ForcefieldIdleTask implements Runnable
{
  ForcefieldIdleTask()
  {
  }
  
  @Override
  public final void run()
  {
  }
}
