/*
 * Table setting that picks one of two Language values; it defaults to KhongLat.
 */
package app.game;

public final class LanguageItem extends TableSettings {
    public Language language = Language.KhongLat;

    public LanguageItem(TableConfigTypes.TableSize size) {
        super(size);
    }

    public static enum Language {
        LatQuanAn, KhongLat
    }

}
