package app.game;

import java.util.ArrayList;
import java.util.List;

public final class MessageBuilder {

	private int type;

	private List<String> messages = null;


	/**
	 * Xây dựng thông báo.
	 * @param type1 mã loại game
	 */
    public MessageBuilder (int type1) {
        type = type1;
    }
    /**
     * In ra danh sách các thông báo cho máy.
     * @return danh sách các thông báo, bao gồm cả 12 thông báo có sẵn.
     */
    public final List<String> buildMessages (String [] predefined) {

        messages = new ArrayList<String> ();
        // Danh sách phụ
        String [] tmpList;
        // Thêm 12 thông báo có sẵn
        {
            tmpList = predefined;

            for (int i=0;i<12;i++){
                messages.add(tmpList [i]);
            }

        }
        // Bổ sung thông báo theo từng loại game
        switch (type) {
            case 0:
                String item = "Móm mất rồi";
                messages.add (item);
                item = "Ăn chốt nào";
                messages.add (item);
                item = "Ù nhanh nào";
                messages.add(item);
            break;
            case 1:
                item = "Đen thế, toàn 1 với 2";
                messages.add (item);
            break;
            case 2:
            case 3:
                item = "Dám Tố Tất không?";
                messages.add (item);
                item = "Mậu thầu mà khè nhau ah?";
                messages.add (item);
                item = "Có giỏi thì theo đi";
                messages.add (item);
            break;
            case 6:
                item = "Dám Tố Tất không?";
                messages.add (item);
                item = "Có giỏi thì theo đi";
                messages.add (item);
                item = "Dọa nhau ah bồ tèo";
                messages.add (item);
            break;
            case 17:
                item = "Chơi Ù 4-11 đi";
                messages.add (item);
                item = "Đổi sang Luật nâng cao đi";
                messages.add (item);
                item = "Cái món này nó nghiệt lắm!";
                messages.add (item);
            break;
        }
        return messages;

    }
}
