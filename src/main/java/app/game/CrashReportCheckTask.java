/*
 * Callable that assigns aox.ˎ() to a field on the Crittercism instance and returns a Boolean. The
 * result is true when that field's ᐝ() list is empty, and otherwise comes from ͺ().
 */
package app.game;

import com.crittercism.app.Crittercism;

import java.util.concurrent.Callable;

import app.game.aox;

public final class CrashReportCheckTask implements Callable {
  final Crittercism crittercism;

  public CrashReportCheckTask(Crittercism crittercism) {
    this.crittercism = crittercism;
  }
  
  /**
   * Each step has its own try, so a failed assignment still lets the check run. If the size check
   * throws, the result falls through to ͺ().
   */
  private static Boolean checkCrashReports() {
	  try {
	    Crittercism.ˊ().ʼ = aox.ˎ();
	    Crittercism.ˊ().ʼ.ᐝ().size();
	  }
	  catch (Exception localException) {
	    localException.printStackTrace();
	  }
	  
	  try {
	    if (Crittercism.ˊ().ʼ.ᐝ().size() == 0) {
	      return Boolean.valueOf(true);
	    }
	  }
	  catch (Exception localException) {
	  }
	  
	  return Boolean.valueOf(Crittercism.ˊ().ͺ());
  }

  @Override
  public final Object call() {
    return checkCrashReports();
  }
}
