package com.renbelio.helixjump.game;

/** The listener interface for receiving game events. */
public interface TubeListener {
    /** Start the next level */
    void nextLevel();

    /** End the run on a danger piece
     * @param progress the share of the level passed
     */
    void gameOver(float progress);

    /** Apply the score
     * @param score the score to add
     */
    void addScore(int score);
}
