/*
 * Base adapter over a list of Integer values: count and items come straight from the list, and
 * subclasses supply the row views.
 */
package app.game;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ItemListAdapter
  extends BaseAdapter
{
  protected Context context;
  protected List<Integer> items;
  
  public ItemListAdapter(FragmentActivity paramFragmentActivity, List paramList)
  {
    this.context = paramFragmentActivity;
    this.items = paramList;
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }
  
  @Override
  public long getItemId(int paramInt)
  {
    // The id is the stored value, not the position; for items [7, 3], position 1 has id 3.
    return ((Integer)this.items.get(paramInt)).intValue();
  }
}
