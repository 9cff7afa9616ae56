/*
 * Holds one fable's names and texts in both languages, filled field by field through setters; id
 * can be set but has no getter, and any field never set stays null.
 */
package com.zensarex.truyenngungon;

/**
 * A whole fable, filled by MyDatabase.getNoiDungTruyenNguNgon.
 */
public class FullTruyenNguNgon {

	private int id;
	private String nameEn, nameVn, contentEn, contentVn;

	public void setId(int id) {
		this.id = id;
	}

	public String getNameEn() {
		return nameEn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public String getNameVn() {
		return nameVn;
	}

	public void setNameVn(String nameVn) {
		this.nameVn = nameVn;
	}

	public String getContentEn() {
		return contentEn;
	}

	public void setContentEn(String contentEn) {
		this.contentEn = contentEn;
	}

	public String getContentVn() {
		return contentVn;
	}

	public void setContentVn(String contentVn) {
		this.contentVn = contentVn;
	}
}
