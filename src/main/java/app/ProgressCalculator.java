package app;

/**
 * Converts between a player position in ms and a seek bar progress from 0 to 100.
 */
public class ProgressCalculator {

    public int getProgressPercentage(long position, long duration) {
        if (duration == 0) {
            return 0;
        }
        return (int) (position * 100 / duration);
    }

    public int progressToTimer(int progress, int duration) {
        return (int) ((long) progress * duration / 100);
    }
}
