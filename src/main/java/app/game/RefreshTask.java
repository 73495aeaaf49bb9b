/*
 * Runnable that refreshes a holder's ad with the owner's last request when the ad can be seen, and
 * otherwise reschedules itself.
 */
package app.game;

import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import java.lang.ref.WeakReference;

final class RefreshTask implements Runnable {
    final AdContainer owner;
    final AdViewHolder ad;
    private final WeakReference<AdViewHolder> adRef;

    RefreshTask(AdContainer owner, AdViewHolder ad) {
        this.owner = owner;
        this.ad = ad;
        this.adRef = new WeakReference<>(this.ad);
    }

    @Override
    public final void run() {
        // Cleared before any check, so it ends up false whether the ad refreshes, is rescheduled
        // or the holder is gone.
        this.owner.refreshPending = false;
        AdViewHolder holder = this.adRef.get();
        // A cleared holder ends the task with no refresh and no reschedule.
        if (holder != null) {
            com.google.android.gms.internal.av request = this.owner.lastRequest;
            boolean visible = false;
            // A view with no parent, or with a parent that is not a View, counts as not visible.
            ViewParent parent = holder.adView.view.getParent();
            if (parent instanceof View) {
                View parentView = (View) parent;
                // Visible needs a shown parent, JsonUtils.isOnline() returning true, and a holder
                // that is not paused.
                if (parentView.isShown() && JsonUtils.isOnline() && !holder.paused) {
                    visible = true;
                }
            }
            if (!visible) {
                // Level 4 is Log.INFO.
                if (Log.isLoggable("Ads", 4)) {
                    Log.i("Ads", "Ad is not visible. Not refreshing ad.");
                }
                // Retries the same request after 60000 ms, which is one minute.
                holder.scheduler.schedule(request, 60000L);
                return;
            }
            holder.refresh(request);
        }
    }
}
