// Stand-in for the 2D game engine's horizontal text alignment (AndEngine GLES1).
package app.game;

public enum TextAlign { LEFT, CENTER, RIGHT }
