/*
 * Parses a product entry from a JSON string, keeping the raw text for toString and the sku passed
 * in. optString does not throw on a missing key, so only text that fails to parse makes the
 * constructor throw.
 */
package app.game;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
   String description;
   String json;
   String price;
   String productId;
   String sku;
   String title;
   String type;

   public SkuDetails(String sku, String json) throws JSONException {
      this.sku = sku;
      this.json = json;
      JSONObject object = new JSONObject(this.json);
      this.productId = object.optString("productId");
      this.type = object.optString("type");
      this.price = object.optString("price");
      this.title = object.optString("title");
      this.description = object.optString("description");
   }

   @Override
   public final String toString() {
      return "SkuDetails:" + this.json;
   }
}
