package app.game;

/** The signed-in user: the name the server confirmed at login and the money balance. */
public final class Account {
    private String name = "";
    private int money;

    public String getName() { return name; }
    public String getUsername() { return name; }
    public String getNick() { return name; }
    /** The server knows a user by the name; it is what the purchase flow passes as the user id. */
    public String getId() { return name; }
    public void setName(String name) { this.name = name; }
    /** The count the login reply carries after its flag (LoginMessageHandler keeps it as
     * GameSession.playerSeat); after a registration, 0 tells that the device registered before. */
    public int getLoginCount() { return GameSession.getInstance().playerSeat; }

    public int getBalance() { return money; }
    public int getMoney() { return money; }
    public int getChips() { return money; }
    public int getCredits() { return money; }
    public int getGold() { return money; }

    public void setMoney(int money) { this.money = money; }
    public void addMoney(int amount) { money += amount; }
    public void adjustChips(int amount) { money += amount; }

    public Account getPlayer() { return this; }
    public Account getProfile() { return this; }
    public Account getWallet() { return this; }

    /** What the account holds of the table it sits at; cleared when the server moves it elsewhere. */
    private final java.util.List<Object> table = new java.util.ArrayList<>();
    public java.util.List<Object> getTable() { return table; }
}
