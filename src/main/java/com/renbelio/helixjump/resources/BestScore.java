package com.renbelio.helixjump.resources;

/**
 * Holds the current score and the best score.
 */
public final class BestScore {
    public static BestScore instance = new BestScore();
    public static int bestScore;
    public int score;

    /**
     * Loads the saved best into Settings and then copies it here. The current score starts at 0.
     */
    public BestScore() {
        Settings.loadBest();
        score = 0;
        bestScore = Settings.instance.bestScore;
    }

    public static int getBestScore() {
        return bestScore;
    }
}
