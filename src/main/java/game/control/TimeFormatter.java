/*
 * Formats seconds as minutes and seconds above 60; for example, 125 gives "2m 5s".
 */
package game.control;

public final class TimeFormatter {
  private static String formatTime(int time) {
    if (time > 60) {
      int minutes = time / 60;
      return minutes + "m " + (time - (minutes * 60)) + "s";
    } 
    return time + "s";
  }
}
