/*
 * Categories an item can belong to; ordinals follow declaration order.
 */
package app.game;

public enum ItemCategory {
	Avatar,

	Asset,

	Wand;
}
