package app.game;

import talmelin.gamehd.XengClientActivity;

/**
 * Scene holding the game table and the bet board.
 */
public final class GameTableScene extends BaseScene {

    // Owning activity, used by the quit button
    XengClientActivity activity;
    // Board panel
    CardBoard panel;
    public SpinWheelController table;

    public GameTableScene(XengClientActivity xengClientActivity) {
	super();
	activity = xengClientActivity;
	table = new SpinWheelController();
	// Link all card and panel assets
	{
	    addChild(table.boardSprite);
	    for (int i = 0; i < SpinWheelController.SECTIONS; i++) {
		ToggleIndicator element = table.lights[i];
		addChild(element.panel);
		addChild(element.arrow);
	    }
	    addChild(table.board);
	    table.playerChips.draw(this);
	    table.bankChips.draw(this);
	}
	/* Place assets in their coordinates */
	{
	    initLayout();
	    /* align screen layout */
	    {
		SpinWheelController element = table;
		Sprite xengamRoot = element.boardSprite;
		float atomX = element.boardSprite.x + 15 - element.offsetX;
		float atomY = element.boardSprite.y + 10 - element.offsetY;
		xengamRoot.x = atomX;
		xengamRoot.y = atomY;
		xengamRoot.visible = true;
		xengamRoot.positionDirty = true;
		for (int i = 0; i < SpinWheelController.SECTIONS; i++) {
		    element = table;
		    ToggleIndicator seat = element.lights[i];
		    atomX = element.lights[i].panel.x + 15 - element.offsetX;
		    atomY = element.lights[i].panel.y + 10 - element.offsetY;
		    Sprite actor_ = seat.panel;
		    actor_.x = atomX;
		    actor_.y = atomY;
		    actor_.visible = true;
		    actor_.positionDirty = true;
		    int j = SpinWheelController.SECTION_WEIGHTS[i];
		    element.lights[i].placeArrow(j);
		}
		xengamRoot = element.board;
		atomX = element.board.x + 15 - element.offsetX;
		atomY = element.board.y + 10 - element.offsetY;
		Sprite actor_1 = xengamRoot;
		float f5 = atomX;
		actor_1.x = f5;
		float f6 = atomY;
		actor_1.y = f6;
		actor_1.visible = true;
		actor_1.positionDirty = true;
		element = table;
		float f8 = element.playerChips.posX + 15 - element.offsetX;
		float f9 = element.playerChips.posY + 10 - element.offsetY;
		element.playerChips.setPosition(f8, f9);
		element = table;
		float f10 = element.bankChips.posX + 15 - element.offsetX;
		float f11 = element.bankChips.posY + 10 - element.offsetY;
		element.bankChips.setPosition(f10, f11);
		element = table;
		element.offsetX = 15;
		element.offsetY = 10;
	    }

	}
	/* display layout */
	{
	    panel = new CardBoard();
	    CardBoard cardBoard = panel;
	    for (int i = 0; i < 10; i++) {
		addChild(cardBoard.fruitIcons[i]);
		addChild(cardBoard.chipBackgrounds[i]);
		cardBoard.betCounters[i].draw(this);
		addChild(cardBoard.betButtons[i]);
		registerTouchArea((BaseScene.Touchable) cardBoard.betButtons[i]);
	    }
	    addChild(cardBoard.clearAllButton);
	    registerTouchArea((BaseScene.Touchable) cardBoard.clearAllButton);
	    addChild(cardBoard.addAllButton);
	    registerTouchArea((BaseScene.Touchable) cardBoard.addAllButton);
	    addChild(cardBoard.startButton);
	    registerTouchArea((BaseScene.Touchable) cardBoard.startButton);
	    addChild(cardBoard.quitButton);
	    registerTouchArea((BaseScene.Touchable) cardBoard.quitButton);
	}
	/* calibrate CardBoard locations */
	{
	    CardBoard cardBoard = panel;
	    float f = 0 - cardBoard.posX;
	    float f1 = 440 - cardBoard.posY;
	    cardBoard.posX = 0;
	    cardBoard.posY = 440;
	    Sprite actor_ = cardBoard.fruitIcons[0];
	    float f2 = cardBoard.fruitIcons[0].x + f;
	    float f3 = cardBoard.fruitIcons[0].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.fruitIcons[1];
	    f2 = cardBoard.fruitIcons[1].x + f;
	    f3 = cardBoard.fruitIcons[1].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.fruitIcons[2];
	    f2 = cardBoard.fruitIcons[2].x + f;
	    f3 = cardBoard.fruitIcons[2].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.fruitIcons[3];
	    f2 = cardBoard.fruitIcons[3].x + f;
	    f3 = cardBoard.fruitIcons[3].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.fruitIcons[4];
	    f2 = cardBoard.fruitIcons[4].x + f;
	    f3 = cardBoard.fruitIcons[4].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.fruitIcons[5];
	    f2 = cardBoard.fruitIcons[5].x + f;
	    f3 = cardBoard.fruitIcons[5].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.fruitIcons[6];
	    f2 = cardBoard.fruitIcons[6].x + f;
	    f3 = cardBoard.fruitIcons[6].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.fruitIcons[7];
	    f2 = cardBoard.fruitIcons[7].x + f;
	    f3 = cardBoard.fruitIcons[7].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.fruitIcons[8];
	    f2 = cardBoard.fruitIcons[8].x + f;
	    f3 = cardBoard.fruitIcons[8].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.fruitIcons[9];
	    f2 = cardBoard.fruitIcons[9].x + f;
	    f3 = cardBoard.fruitIcons[9].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.chipBackgrounds[0];
	    f2 = cardBoard.chipBackgrounds[0].x + f;
	    f3 = cardBoard.chipBackgrounds[0].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.chipBackgrounds[1];
	    f2 = cardBoard.chipBackgrounds[1].x + f;
	    f3 = cardBoard.chipBackgrounds[1].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.chipBackgrounds[2];
	    f2 = cardBoard.chipBackgrounds[2].x + f;
	    f3 = cardBoard.chipBackgrounds[2].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.chipBackgrounds[3];
	    f2 = cardBoard.chipBackgrounds[3].x + f;
	    f3 = cardBoard.chipBackgrounds[3].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.chipBackgrounds[4];
	    f2 = cardBoard.chipBackgrounds[4].x + f;
	    f3 = cardBoard.chipBackgrounds[4].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.chipBackgrounds[5];
	    f2 = cardBoard.chipBackgrounds[5].x + f;
	    f3 = cardBoard.chipBackgrounds[5].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.chipBackgrounds[6];
	    f2 = cardBoard.chipBackgrounds[6].x + f;
	    f3 = cardBoard.chipBackgrounds[6].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.chipBackgrounds[7];
	    f2 = cardBoard.chipBackgrounds[7].x + f;
	    f3 = cardBoard.chipBackgrounds[7].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.chipBackgrounds[8];
	    f2 = cardBoard.chipBackgrounds[8].x + f;
	    f3 = cardBoard.chipBackgrounds[8].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.chipBackgrounds[9];
	    f2 = cardBoard.chipBackgrounds[9].x + f;
	    f3 = cardBoard.chipBackgrounds[9].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    NumberDisplay betCounter1 = cardBoard.betCounters[0];
	    float f4 = cardBoard.betCounters[0].posX + f;
	    f3 = cardBoard.betCounters[0].posY + f1;
	    betCounter1.setPosition(f4, f3);
	    betCounter1 = cardBoard.betCounters[1];
	    f4 = cardBoard.betCounters[1].posX + f;
	    f3 = cardBoard.betCounters[1].posY + f1;
	    betCounter1.setPosition(f4, f3);
	    betCounter1 = cardBoard.betCounters[2];
	    f4 = cardBoard.betCounters[2].posX + f;
	    f3 = cardBoard.betCounters[2].posY + f1;
	    betCounter1.setPosition(f4, f3);
	    betCounter1 = cardBoard.betCounters[3];
	    f4 = cardBoard.betCounters[3].posX + f;
	    f3 = cardBoard.betCounters[3].posY + f1;
	    betCounter1.setPosition(f4, f3);
	    betCounter1 = cardBoard.betCounters[4];
	    f4 = cardBoard.betCounters[4].posX + f;
	    f3 = cardBoard.betCounters[4].posY + f1;
	    betCounter1.setPosition(f4, f3);
	    betCounter1 = cardBoard.betCounters[5];
	    f4 = cardBoard.betCounters[5].posX + f;
	    f3 = cardBoard.betCounters[5].posY + f1;
	    betCounter1.setPosition(f4, f3);
	    betCounter1 = cardBoard.betCounters[6];
	    f4 = cardBoard.betCounters[6].posX + f;
	    f3 = cardBoard.betCounters[6].posY + f1;
	    betCounter1.setPosition(f4, f3);
	    betCounter1 = cardBoard.betCounters[7];
	    f4 = cardBoard.betCounters[7].posX + f;
	    f3 = cardBoard.betCounters[7].posY + f1;
	    betCounter1.setPosition(f4, f3);
	    betCounter1 = cardBoard.betCounters[8];
	    f4 = cardBoard.betCounters[8].posX + f;
	    f3 = cardBoard.betCounters[8].posY + f1;
	    betCounter1.setPosition(f4, f3);
	    betCounter1 = cardBoard.betCounters[9];
	    f4 = cardBoard.betCounters[9].posX + f;
	    f3 = cardBoard.betCounters[9].posY + f1;
	    betCounter1.setPosition(f4, f3);
	    actor_ = cardBoard.betButtons[0];
	    f2 = cardBoard.betButtons[0].x + f;
	    f3 = cardBoard.betButtons[0].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.betButtons[1];
	    f2 = cardBoard.betButtons[1].x + f;
	    f3 = cardBoard.betButtons[1].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.betButtons[2];
	    f2 = cardBoard.betButtons[2].x + f;
	    f3 = cardBoard.betButtons[2].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.betButtons[3];
	    f2 = cardBoard.betButtons[3].x + f;
	    f3 = cardBoard.betButtons[3].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.betButtons[4];
	    f2 = cardBoard.betButtons[4].x + f;
	    f3 = cardBoard.betButtons[4].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.betButtons[5];
	    f2 = cardBoard.betButtons[5].x + f;
	    f3 = cardBoard.betButtons[5].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.betButtons[6];
	    f2 = cardBoard.betButtons[6].x + f;
	    f3 = cardBoard.betButtons[6].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.betButtons[7];
	    f2 = cardBoard.betButtons[7].x + f;
	    f3 = cardBoard.betButtons[7].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.betButtons[8];
	    f2 = cardBoard.betButtons[8].x + f;
	    f3 = cardBoard.betButtons[8].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.betButtons[9];
	    f2 = cardBoard.betButtons[9].x + f;
	    f3 = cardBoard.betButtons[9].y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.clearAllButton;
	    f2 = cardBoard.clearAllButton.x + f;
	    f3 = cardBoard.clearAllButton.y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.addAllButton;
	    f2 = cardBoard.addAllButton.x + f;
	    f3 = cardBoard.addAllButton.y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.startButton;
	    f2 = cardBoard.startButton.x + f;
	    f3 = cardBoard.startButton.y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	    actor_ = cardBoard.quitButton;
	    f2 = cardBoard.quitButton.x + f;
	    f3 = cardBoard.quitButton.y + f1;
	    actor_.x = f2;
	    actor_.y = f3;
	    actor_.visible = true;
	    actor_.positionDirty = true;
	}
	/* activate listeners to UI */
	{
	    panel.betListener = table; // reference to listener (for callbacks).
	    panel.quitButton.setAction(new BackPressListener(this)); // listener to the quit button.
	}

    }

}
