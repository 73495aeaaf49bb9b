// Stand-in for the 2D game engine's engine object (AndEngine GLES1), a readable name of Stage/apm.
package app.game;

public class EventBus extends Stage {
    public EventBus(aps options) { super(options); }
}
