/*
 * Holds a player's card group together with a sprite that is parked off-screen at (-100, -100)
 * until show centres it. setTable adds the sprite to the scene, and registerListener posts
 * HandMoveTask to add it again. setupContent waits on the group's listener thread before removing
 * every card. The layoutSlot methods place the group and an origin point 80 units to one side for
 * each of four seat positions. state2 is a plain mode number: 0 counts as idle, and 1 enables the
 * one-card warning.
 */
package app.game;

import android.app.Activity;

import chanphom.bkool.danhbai2015.R;

public final class CardHandLayer extends SlotLayout {

    protected boolean animating;
    protected int state2;
    Sprite            handSprite;

    public CardHandLayer(GameHost table) {
        super(table);
        handSprite = new Sprite(-100, -100, AppContext.getLostTurnRegion());
    }

    @Override
    public final boolean registerListener() {

        // When the base class refuses, nothing else is registered and the caller gets false.
        if(super.registerListener() == false) {
            return false;
        }

        // Adds the sprite only when both it and its grid exist, and does it through the table's
        // task queue instead of directly.
        if (table != null && handSprite != null && handSprite.grid != null) {
            table.tasks.post(new HandMoveTask(this));
        }

        // Blocks until the group's listener has run the refresh, so the list is current when this
        // returns true.
        MessageUtil.runAndWait(drawables.listener, new ListRefreshTask(drawables));

        return true;
    }

    @Override
    public final void setupContent() {
        super.setupContent();
        // Parks the sprite off-screen and marks it hidden; isVisible reports false from here on.
        animating = false;
        handSprite.x = -100.0F;
        handSprite.y = -100.0F;
        handSprite.positionDirty = true;
        handSprite.positionDirty = true;

        if(drawables.size() == 0) {
            return;
        }

        // Waits for the cards to leave the group's scene before they are removed.
        MessageUtil.runAndWait(drawables.listener, new ContainerListener(drawables));

        // Cards are removed only after the wait above, and always from the front until none
        // remain.
        while(drawables.size() > 0) {
            drawables.remove(0);
        }
    }

    /**
     * Picks one of two common messages: the one for a bao declaration or the one for no
     * declaration.
     */
    public final void showBaoMessage(final boolean isBao) {
         if(isBao) {
             showMessage(((Activity)AppContext.gameActivity).getResources().getString(R.string.common_bao_xam));
         } else  {
             showMessage(((Activity) AppContext.gameActivity).getResources().getString(R.string.common_khong_bao_xam));
         }
    }

    /**
     * Hides the sprite like setupContent does, but leaves the cards in place.
     */
    public final void initContent() {
        animating = false;
        handSprite.x = -100.0F;
        handSprite.y = -100.0F;
        handSprite.positionDirty = true;
        handSprite.positionDirty = true;
    }

    /**
     * Centres the sprite at z 100, then posts HandResetTask, which re-sorts the scene's children
     * so it is drawn on top.
     */
    public final void show() {
        animating = true;
        handSprite.x = centerX - handSprite.width / 2.0F;
        handSprite.y = centerY - handSprite.height / 2.0F;
        handSprite.positionDirty = true;
        handSprite.positionDirty = true;
        handSprite.setZIndex(100);
        AppContext.gameScene.taskQueue.post(new HandResetTask(this));
    }

    /**
     * Reports the flag set by show and cleared by initContent and setupContent, not the sprite's
     * real position.
     */
    public final boolean isVisible() {
        return animating;
    }

    public final void setState2(final int mode) {
        state2 = mode;
    }

    public final boolean isIdle() {
        return state2 == 0;
    }

    public final void showOneCardWarning() {
        // Shows nothing unless the mode set through setState2 is 1.
        if (state2 == 1) {
            showMessage(((Activity)AppContext.gameActivity).getResources().getString(R.string.alert_1card));
        }
    }

    public final int getState() {
        return state2;
    }

    public final void bindGame(GameTableScreen game) {
        CardGroup slot = drawables;
        slot.interactive = true;
        slot.setInteractive(true);
        // a pair, a straight or a suggestion holds several cards (the list keeps every one selected)
        slot.multiSelection = true;
        // The game screen must implement ItemFilter, or this cast throws.
        drawables.setFilter((ItemFilter) game);
        drawables.setVisible(true);
        drawables.relayout();
        drawables.setInteractive(true);
        drawables.needsRefresh = true;
    }

    @Override
    public final void setTable(Scene table) {
        super.setTable(table);
        // Done before adding the sprite, so the group reports to the same scene the sprite is
        // drawn in.
        drawables.setListener(table);
        table.addChild(handSprite);
    }

    @Override
    public final void layoutSlot0() {
        super.layoutSlot0();

        // Example: with cameraWidth 800, the group centres at x 450 and cards sit 70 apart; count
        // 10 sets the layout for ten cards.
        drawables.posX = (AppContext.cameraWidth + 100)/2;
        drawables.posY = 370.0F;
        drawables.gap = (AppContext.cameraWidth - 100) / 10;
        drawables.angle = 0;
        drawables.count = 10;

        originX = drawables.posX;
        // The origin is 80 units above the group here. In slots 1, 2 and 3 it moves to the left,
        // below and right.
        originY = drawables.posY - 80;
    }

    @Override
    public final void layoutSlot1() {
        super.layoutSlot1();

        drawables.posX = centerX;
        drawables.posY = centerY;
        // Gap 0 with angle 30 stacks the cards on one spot, tilted.
        drawables.gap = 0;
        drawables.angle = 30;

        originX = drawables.posX - 80;
        originY = drawables.posY;
    }

    @Override
    public final void layoutSlot2() {
        super.layoutSlot2();
        drawables.posX = centerX;
        drawables.posY = centerY;
        drawables.gap = 30;
        drawables.angle = 0;

        originX = drawables.posX;
        originY = drawables.posY + 80;
    }

    @Override
    public final void layoutSlot3() {
        super.layoutSlot3();
        drawables.posX = centerX;
        drawables.posY = centerY;
        drawables.gap = 0;
        drawables.angle = 30;

        originX = drawables.posX + 80;
        originY = drawables.posY;
    }
}
