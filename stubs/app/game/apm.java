// Stand-in for the 2D game engine's engine object (AndEngine GLES1, ProGuard name apm); the one
// the game activities make and keep as their eventBus.
package app.game;

public class apm extends EventBus {
    public apm(aps options) { super(options); }
}
