// Stand-in for the in-app billing sample helper's result (IabResult), under the name the code uses.
package app.game;

public final class BillingResult {
    public final int responseCode;
    public final String message;

    public BillingResult(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "BillingResult: " + message + " (response " + responseCode + ")";
    }
}
