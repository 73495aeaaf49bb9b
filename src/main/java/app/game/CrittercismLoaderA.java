/*
 * Copies the items in Crittercism.ˊ().ˏ into a newly created PurchaseStore, installs that store in
 * the same field, and reports as a Boolean whether it holds no items. call() only forwards to
 * loadAndCheck.
 */
package app.game;

import com.crittercism.app.Crittercism;

import java.util.Vector;
import java.util.concurrent.Callable;

public final class CrittercismLoaderA implements Callable {
   final Crittercism crittercism;

   public CrittercismLoaderA(Crittercism crittercism) {
      this.crittercism = crittercism;
   }

   // Rebuilds the store from its current entries; true when it is empty afterwards.
   private static Boolean loadAndCheck() {
      // Exceptions are swallowed, so if reading or copying fails before the assignment, the field
      // keeps its previous store and the checks below run against that one.
      try {
         Vector entries = Crittercism.ˊ().ˏ.getItems();
         PurchaseStore store = PurchaseStore.create();
         store.addAll(entries);
         Crittercism.ˊ().ˏ = store;
         store.getItems().size();
      } catch (Exception ignored) {
      }

      try {
         if(Crittercism.ˊ().ˏ.getItems().size() == 0) {
            return Boolean.valueOf(true);
         }
      } catch (Exception ignored) {
      }

      // A non-empty store, or a size check that threw, falls through to the result of
      // Crittercism.ˊ().ˎ().
      return Boolean.valueOf(Crittercism.ˊ().ˎ());
   }

   @Override
   public final Object call() {
      Boolean result = loadAndCheck();
      return result;
   }
}
