// Stand-in for the 2D game engine (AndEngine GLES1): one more readable name of its touch area
// (ITouchArea), the type the project casts an entity to before registering or dropping it as a
// scene's touch area.
package app.game;

public interface TableSeat extends BaseScene.Touchable {
}
