/*
 * Scrolling news banner on a game table: a dark translucent strip and a text node, with at most
 * five messages waiting. showNext takes the next message, moves the strip into view and runs a
 * ScrollTask on the shared timer every 20 ms. After the text has crossed the screen three times,
 * the task stops and calls showNext again; once the queue is empty, showNext hides the strip. The
 * scrolling flag keeps only one message moving at a time, and the synchronized methods share the
 * queue with the timer thread.
 */
package app.game;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public final class MessageBanner
{
  private boolean scrolling = false;
  private List<String> messageQueue = new ArrayList<String>();
  public static float speed = 3.0F;
  Scene scene;
  private Sprite bannerSprite;
  private TextNode textSprite;
  /** The message scrolling, if any. */
  private ScrollTask scrollTask;
  
  public MessageBanner(BaseGameTable paramBaseGameTable)
  {
    this.scene = paramBaseGameTable;
    // Starts at y -100, off screen until a message is shown.
    this.bannerSprite = new Sprite(0.0F, -100.0F, AppContext.getPhomRegion());
    this.bannerSprite.width = AppContext.cameraWidth;
    this.bannerSprite.height = 32.0F;
    this.bannerSprite.updateBounds();
    this.bannerSprite.red = 0.2F;
    this.bannerSprite.green = 0.2F;
    this.bannerSprite.blue = 0.2F;
    this.bannerSprite.alpha = 0.5F;
    this.bannerSprite.setZIndex(500);
    this.textSprite = new TextNode(0.0F, 0.0F, AppContext.font22, "", 200);
    this.textSprite.red = 0.9F;
    this.textSprite.green = 0.3F;
    this.textSprite.blue = 0.3F;
    this.textSprite.alpha = 0.8F;
    this.textSprite.setZIndex(501);
    paramBaseGameTable.addChild(this.bannerSprite);
    paramBaseGameTable.addChild(this.textSprite);
    // Speed scales with screen width, in pixels per 20 ms tick; a 700-wide camera gives 2.
    speed = AppContext.cameraWidth/350;
  }
  
  public final synchronized void enqueue(String message)
  {
    // Any message arriving while five are already waiting is dropped.
    if (this.messageQueue.size() < 5)
    {
      this.messageQueue.add(message);
    }
  }
  
  public final synchronized void showNext()
  {
    // A message is already moving; the ScrollTask calls showNext again when it finishes.
    if (this.scrolling)
    {
    	return;
    }
    
    if(this.messageQueue.size() == 0)
    {
    	this.bannerSprite.x = 0.0F;
    	this.bannerSprite.y = -100.0F;
    	this.bannerSprite.positionDirty = true;
    	this.bannerSprite.boundsDirty = true;
		return;
    }

    this.scrolling = true;
    String str = this.messageQueue.remove(0);
    this.bannerSprite.x = 0.0F;
    this.bannerSprite.y = 0.0F;
    this.bannerSprite.positionDirty = true;
    this.bannerSprite.boundsDirty = true;
    
    this.textSprite.setText(str);
    AppContext.gameScene.taskQueue.add(new DialogDismissRunnable(this));
    AppContext.timer.scheduleAtFixedRate(this.scrollTask = new ScrollTask(), 0L, 20L);
  }

  /** Drops the messages of a round that is over: the one scrolling leaves and the waiting ones go. */
  public final synchronized void clear()
  {
    this.messageQueue.clear();
    if (this.scrollTask != null)
      this.scrollTask.cancel();
    this.textSprite.setText("");
    this.scrolling = false;
    showNext();
  }
  
  public final class ScrollTask extends TimerTask
  {
    float offsetX = AppContext.cameraWidth;
    float offsetY = 3.0F;
    int iteration = 0;
    int loopCount = 3;
    
    public ScrollTask() {}
    
    public final void run()
    {
      this.offsetX -= speed;
      // A pass ends once the text's right edge has gone past the left screen edge, and the text
      // then restarts from the right edge.
      if (this.offsetX + MessageBanner.this.textSprite.width < 0.0F)
      {
        this.iteration += 1;
        // After loopCount passes, the task cancels itself and frees the banner for the next
        // message.
        if (this.iteration >= this.loopCount)
        {
          cancel();
          MessageBanner.this.scrolling = false;
          MessageBanner.this.showNext();
        }
        this.offsetX = AppContext.cameraWidth;
      }
      MessageBanner.this.textSprite.x = this.offsetX;
      MessageBanner.this.textSprite.y = this.offsetY;
      MessageBanner.this.textSprite.positionDirty = true;
      MessageBanner.this.textSprite.boundsDirty = true;
    }
  }
}
