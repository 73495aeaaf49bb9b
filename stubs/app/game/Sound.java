// Stand-in for the 2D game engine's sound (AndEngine GLES1): play() counts the plays made while the
// manager's master volume is up; nothing is heard.
package app.game;

public class Sound {
    public final SoundManager manager;
    public final String file;
    public int played;

    public Sound(SoundManager manager, String file) { this.manager = manager; this.file = file; }

    public void play() { if (manager.masterVolume > 0) played++; }
}
