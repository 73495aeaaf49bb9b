/*
 * Outcomes of a purchase request; ShowPurchaseResult uses them to pick the message shown.
 */
package app.game;

public enum PurchaseResult
{

    Duplicated, NotEnoughMoney, NotAvailable, Success;
}
