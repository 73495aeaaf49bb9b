/*
 * Plain holder of ad settings filled from JSON through its @JsonField fields: two ID strings and
 * five boxed Integers, all null until set.
 */
package app.game;

public final class AdConfig2 {
    @JsonField
    public String  admodID_banner;
    @JsonField
    public String  admodID_popup;
    @JsonField
    public Integer admob_android;
    @JsonField
    public Integer fplay_prob;
    @JsonField
    public Integer refresh_banner;
    @JsonField
    public Integer show_banner;
    @JsonField
    public Integer show_popup;

    public AdConfig2() {
    }
}
