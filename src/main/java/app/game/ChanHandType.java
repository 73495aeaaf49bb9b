package app.game;

/** The Chan hands a player may declare, in the order of ChanDialog's list; toString is the text shown (a %s pattern takes the count). */
public enum ChanHandType {
	Xuong("Xuông"), Chi("Chì"), Thong("Thông"), Tom("%s Tôm"), Leo("%s Lèo"), BachThu("Bạch Thủ"), BachDinh("Bạch Định"),
	TamDo("Tám Đỏ"), BachThuChi("Bạch Thủ Chi"), Chiu("%s Chíu"), ThienKhai("%s Thiên Khai"), Bon("%s Bòn"), ThienU("Thiên Ù"),
	DiaU("Địa Ù"), ChiuU("Chíu Ù"), UBon("Ù Bòn"), ThapThanh("Thập Thành"), KinhTuChi("Kính Tứ Chi"),
	HoaRoiCuaPhat("Hoa Rơi Cửa Phật"), CaLoiSanDinh("Cá Lội Sân Đình");

	private final String text;

	ChanHandType(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
