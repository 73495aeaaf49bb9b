/*
 * JSON-filled record of one banner: two package-private ids, three image strings and a url.
 */
package app.game;

public class BannerInfo {
    @JsonField
    String bannerid;
    @JsonField
    String campaignid;
    @JsonField
    public String img_banner;
    @JsonField
    public String img_horizontal;
    @JsonField
    public String img_vertical;
    @JsonField
    public String url;

    public BannerInfo() {
    }
}
