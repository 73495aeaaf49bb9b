package app.game;

import java.util.ArrayList;
import java.util.List;

/**
 * The item catalogue, indexed by item id: avatars 0-7, assets 8-9, wands 10-11.
 */
public final class ItemRegistry {
    private static final ItemRegistry INSTANCE = new ItemRegistry();
    public final List<PlayerProfile> items = new ArrayList<PlayerProfile>();

    private ItemRegistry() {
        for (int i = 0; i < 8; i++) {
            add("avatar" + i, "Avatar " + (i + 1), i * 1000, 30, ItemCategory.Avatar, null);
        }
        add("asset_car", "Xe hoi", 50000, 30, ItemCategory.Asset, null);
        add("asset_house", "Biet thu", 200000, 30, ItemCategory.Asset, null);
        add("wand_luck", "Dua may man", 20000, 7, ItemCategory.Wand, "Tang may man khi choi");
        add("wand_kick", "Dua chong kick", 30000, 7, ItemCategory.Wand, "Khong bi chu ban kick");
    }

    private void add(String name, String displayName, int price, int days, ItemCategory category, String desc) {
        PlayerProfile item = new PlayerProfile(name, price, days);
        item.displayName = displayName;
        item.avatar = category;
        item.status = desc;
        item.type = (byte) items.size();
        items.add(item);
    }

    public static ItemRegistry getInstance() {
        return INSTANCE;
    }
}
