package com.renbelio.helixjump.game;

/** The listener interface for receiving game events. */
public interface TubeListener {
    /** Reset the current game */
    void reset();

    /** Handle the given value from the game
     * @param delta the value
     */
    void tick(float delta);

    /** Apply the score
     * @param score the score to add
     */
    void select(int score);
}
