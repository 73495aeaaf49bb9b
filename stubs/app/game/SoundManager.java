// Stand-in for the 2D game engine's sound manager (AndEngine GLES1): holds the master volume of
// the sounds made from it. Nothing is played aloud.
package app.game;

public class SoundManager {
    public float masterVolume = 1;

    /** Sets the master volume (0 mutes). */
    public void ˊ(float volume) { masterVolume = volume; }
}
