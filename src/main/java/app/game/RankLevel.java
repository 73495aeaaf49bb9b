/*
 * Ranks listed in ascending order of minimum points, each shown through toString as its title.
 * Unreachable uses Integer.MAX_VALUE, a value no int point total can exceed.
 */
package app.game;

public enum RankLevel {
    None(0, "Chưa đạt được"),
    Beginner(5, "Lính mới"),
    Amateur(20, "Nghiệp dư"),
    Professional(100, "Chuyên nghiệp"),
    Expert(500, "Cao thủ"),
    Super(10000, "Đại cao thủ"),
    Unreachable(Integer.MAX_VALUE, "Unreachable");

    public int minPoints;
    private String title;

    RankLevel (final int minPoints, final String title) {
        this.minPoints = minPoints;
        this.title = title;
    }

    @Override
    public final String toString () {
        return this.title;
    }
}
