package com.zensarex.truyencotich;

import com.zensarex.Object.Truyen;
import com.zensarex.truyenngansongngu.MainActivity;
import com.zensarex.truyenngansongngu.MyApplication;

import java.util.ArrayList;

/**
 * MainActivity over tblTruyenCoTich: listItem holds the fairy tales while they are read.
 */
public class CT_MainActivity extends MainActivity
{
    @Override
    protected ArrayList<Truyen> layDanhSach()
    {
        return MyApplication.database.getListNameTruyenCoTich();
    }
}
