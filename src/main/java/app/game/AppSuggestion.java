package app.game;

/**
 * One app of the promote list (a line of WebCommon/promote_app): its android tag (package),
 * name, whether it is offered, its install bonus, store or web link, icon and description, and
 * whether it is installed here.
 */
public final class AppSuggestion {
    public String packageName;
    public String title;
    public boolean enabled;
    public boolean bonusEnabled;
    public int bonusAmount;
    public String link;
    public String iconUrl;
    public String description;
    public boolean installed;

    public AppSuggestion(String packageName, String title, boolean enabled, boolean bonusEnabled, int bonusAmount,
            String link, String iconUrl, String description, boolean installed) {
        this.packageName = packageName;
        this.title = title;
        this.enabled = enabled;
        this.bonusEnabled = bonusEnabled;
        this.bonusAmount = bonusAmount;
        this.link = link;
        this.iconUrl = iconUrl;
        this.description = description;
        this.installed = installed;
    }
}
