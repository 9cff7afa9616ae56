/*
 * Holds one story's id, its names and texts in English and Vietnamese, and a source, all set only
 * by the constructor; only the names and contents have getters, so id and source are stored but
 * not readable from outside.
 */
package com.zensarex.Object;

/**
 * One row of tblTruyen or tblTruyenCoTich.
 */
public class Truyen
{
    private int id;
    private String nameEn, nameVn, contentEn, contentVn, source;

    public Truyen(int id, String nameEn, String nameVn, String contentEn, String contentVn, String source)
    {
        this.id = id;
        this.nameEn = nameEn;
        this.nameVn = nameVn;
        this.contentEn = contentEn;
        this.contentVn = contentVn;
        this.source = source;
    }

    public String getNameEn()
    {
        return nameEn;
    }

    public String getNameVn()
    {
        return nameVn;
    }

    public String getContentEn()
    {
        return contentEn;
    }

    public String getContentVn()
    {
        return contentVn;
    }
}
