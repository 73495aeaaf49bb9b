package app.game;

/**
 * Every soccer bet option, in the order of its id on the wire, in five groups: first-half result,
 * full-time result, total goals over/under, exact score (home wins, draws, away wins) and the
 * handicap for the home side and for the away side. name is the group, valueName the option.
 */
public enum MatchBetType {
	ChuNhaThangHiepMot, HoaHiepMot, KhachThangHiepMot,
	ChuNhaThangCaTran, HoaCaTran, KhachThangCaTran,
	TongSoBongTren0p5, TongSoBongTren1p5, TongSoBongTren2p5, TongSoBongTren3p5, TongSoBongTren4p5,
	TongSoBongTren5p5, TongSoBongTren6p5,
	TongSoBongDuoi0p5, TongSoBongDuoi1p5, TongSoBongDuoi2p5, TongSoBongDuoi3p5, TongSoBongDuoi4p5,
	TongSoBongDuoi5p5, TongSoBongDuoi6p5,
	TiSo1a0, TiSo2a0, TiSo2a1, TiSo3a0, TiSo3a1, TiSo3a2, TiSo4a0, TiSo4a1, TiSo4a2, TiSo4a3,
	TiSo5a0, TiSo5a1, TiSo5a2, TiSo5a3, TiSo6a0, TiSo6a1, TiSo6a2, TiSo6a3,
	TiSo0a0, TiSo1a1, TiSo2a2, TiSo3a3, TiSo4a4,
	TiSo0a1, TiSo0a2, TiSo1a2, TiSo0a3, TiSo1a3, TiSo2a3, TiSo0a4, TiSo1a4, TiSo2a4, TiSo3a4,
	TiSo0a5, TiSo1a5, TiSo2a5, TiSo3a5, TiSo0a6, TiSo1a6, TiSo2a6, TiSo3a6,
	ChuNhaCuaTren3p5, ChuNhaCuaTren3, ChuNhaCuaTren2p5, ChuNhaCuaTren2, ChuNhaCuaTren1p5,
	ChuNhaCuaTren1, ChuNhaCuaTren0p5, ChuNhaDongBanh, ChuNhaCuaDuoi0p5, ChuNhaCuaDuoi1,
	ChuNhaCuaDuoi1p5, ChuNhaCuaDuoi2, ChuNhaCuaDuoi2p5, ChuNhaCuaDuoi3, ChuNhaCuaDuoi3p5,
	KhachCuaTren3p5, KhachCuaTren3, KhachCuaTren2p5, KhachCuaTren2, KhachCuaTren1p5,
	KhachCuaTren1, KhachCuaTren0p5, KhachDongBanh, KhachCuaDuoi0p5, KhachCuaDuoi1,
	KhachCuaDuoi1p5, KhachCuaDuoi2, KhachCuaDuoi2p5, KhachCuaDuoi3, KhachCuaDuoi3p5;

	public final String name;
	public final String valueName;

	private MatchBetType() {
		// The texts follow from the constant's name: "TiSo3a1" is "3 - 1", "TongSoBongTren2p5" is
		// "Trên 2.5", "KhachCuaTren1p5" is "Khách chấp 1.5".
		String n = name().replace("p5", ".5");
		String side = n.startsWith("ChuNha") ? "Chủ nhà" : n.startsWith("Khach") ? "Khách" : "Hòa";
		if (n.startsWith("TiSo")) {
			name = "Tỉ số";
			valueName = n.substring(4).replace("a", " - ");
		} else if (n.startsWith("TongSoBong")) {
			name = "Tổng số bàn";
			valueName = n.substring(10).replace("Tren", "Trên ").replace("Duoi", "Dưới ");
		} else if (n.contains("Cua") || n.contains("DongBanh")) {
			name = "Chấp bóng";
			valueName = side + n.substring(n.startsWith("Khach") ? 5 : 6).replace("CuaTren", " chấp ")
					.replace("CuaDuoi", " được chấp ").replace("DongBanh", " đồng banh");
		} else {
			name = n.endsWith("HiepMot") ? "Kết quả hiệp 1" : "Kết quả cả trận";
			valueName = side.equals("Hòa") ? "Hòa" : side + " thắng";
		}
	}
}
