package com.zensarex.truyenngungon;

/**
 * One fable in a group's list: its id, English title and image file name in assets/img.
 */
public class ObjectTruyenNguNgon {

	private int id;
	private String tieuDe;
	private String hinhAnh;

	public ObjectTruyenNguNgon(int id, String tieuDe, String hinhAnh) {
		this.id = id;
		this.tieuDe = tieuDe;
		this.hinhAnh = hinhAnh;
	}

	public int getId() {
		return id;
	}

	public String getTieuDe() {
		return tieuDe;
	}

	public String getHinhAnh() {
		return hinhAnh;
	}
}
