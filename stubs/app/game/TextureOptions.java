// Stand-in for the 2D game engine's texture options (AndEngine GLES1); only DEFAULT is used.
package app.game;

public enum TextureOptions { DEFAULT }
