package com.zensarex.truyenngansongngu;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zensarex.Object.Truyen;
import com.zensarex.truyenngungon.FullTruyenNguNgon;
import com.zensarex.truyenngungon.ObjectTruyenNguNgon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Serves a prebuilt SQLite file copied from assets into DB_PATH. Queries use the field opened by
 * openDataBase, not the helper's own connection.
 */
public class MyDatabase extends SQLiteOpenHelper
{

    public static final String databaseName = "TruyenSongNguV2";

    //================CAC BIEN THUOC VE DATABASE===============//
    public static String DB_PATH = "/data/data/com.zensarex.truyenngansongngu/databases/";
    private static String DB_NAME = "TruyenSongNgu1.sqlite";

    private SQLiteDatabase database;
    private final Context mContext;

    public MyDatabase(Context con)
    {
        // Version 2, but onCreate and onUpgrade are empty, so the schema comes only from the asset
        // file.
        super(con, DB_NAME, null, 2);
        this.mContext = con;
        // The copy goes where getReadableDatabase creates the empty file: the helper's own folder.
        DB_PATH = con.getDatabasePath(DB_NAME).getParent() + "/";
    }


    /**
     * Tạo một cơ sở dữ liệu trống trên hệ thống và viết over của nó với cơ sở dữ liệu của chúng tôi.
     *
     * @throws IOException
     */
    public boolean isCreatedDatabase() throws IOException
    {
        // Copies only when the file is absent, so an existing copy is kept even if the asset
        // changes. Returns false after a fresh copy and true when the file was already there.
        if (!checkExistDataBase())
        {
            //creates the empty database file and closes it so it can be overwritten
            this.getReadableDatabase().close();

            try
            {
                //copy the bundled database from the assets folder
                copyDataBase();
            }

            catch (Exception error)
            {

                // This is an Error, not an Exception, so callers catching Exception do not stop
                // it.
                throw new Error("Error copying database");
            }
            return false;
        }
        else
        {
            return true;
        }
    }


    /**
     * Kiểm tra nếu cơ sở dữ liệu tồn tại để tránh sao chép lại cơ sở dữ liệu
     *
     * @return đúng nếu nó tồn tại, sai nếu nó không
     */
    private boolean checkExistDataBase()
    {
        try
        {
            // The file name must match the asset name opened in copyDataBase.
            String myPath = DB_PATH + DB_NAME;

            File fileDB = new File(myPath);
            return fileDB.exists();

        }
        catch (Exception e)
        {
            return false;
        }

    }


    /**
     * Sao chép cơ sở dữ liệu từ thư mục TÀI NGUYÊN của chúng tôi vào cơ sở dữ liệu trống vừa được tạo trong
     * Hệ thống dữ liệu hệ thống,... Bằng cách truyền dữ liệu bằng các dòng byte.
     * */
    private void copyDataBase() throws IOException
    {

        //Open your local db as the data stream
        InputStream myInput = mContext.getAssets().open(DB_NAME);


        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the data stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1024-byte chunks. For example, a 5000-byte asset takes four full reads and one
        // read of 904 bytes.
        while ((length = myInput.read(buffer)) > 0)
        {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }


    //Xoa data base
    public boolean deleteDatabase()
    {
        File file = new File(DB_PATH + DB_NAME);
        // Removes only the main file. It returns false if the file does not exist.
        return file.delete();
    }


    /**
     * Các cuộc gọi phương thức mở để cơ sở dữ liệu
     */
    public void openDataBase() throws SQLException
    {
        // Opens read-write and replaces whatever connection the field held.
        database = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
    }


    @Override
    public synchronized void close()
    {
        // super.close then closes the helper's own connection, if one is open.
        if (database != null)
            database.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    /**
     * Xoa data dua tren ten bang
     *
     * @param tbName
     * @return
     */
    public int deleteData_From_Table(String tbName)
    {
        int result = 0;
        try
        {
            // Reopens first, because close in the finally block leaves the field closed. Any later
            // query needs openDataBase again.
            openDataBase();
            // Begin transaction
            database.beginTransaction();
            // A null where clause removes every row and returns their count. The result stays 0 if
            // anything above throws.
            result = database.delete(tbName, null, null);
            if (result >= 0) // deleted 0..n rows
                database.setTransactionSuccessful();
        }
        catch (Exception e)
        {
        }
        finally
        {
            // Rolls back unless setTransactionSuccessful was reached.
            database.endTransaction();
            close();
        }
        return result;
    }

    /**
     * Lay danh sach tat ca ten cac truyen.
     *
     * @return
     */
    public ArrayList<Truyen> getListName()
    {
        ArrayList<Truyen> list = new ArrayList<Truyen>();
        String query = "SELECT * FROM tblTruyen";
        // openDataBase must have run first. An empty table gives an empty list.
        Cursor c = database.rawQuery(query, null);
        // getColumnIndex returns -1 for a missing column, and reading that index then fails.
        int nId = c.getColumnIndex("id");
        int nNameEn = c.getColumnIndex("name_en");
        int nNameVn = c.getColumnIndex("name_vn");
        int nContentEn = c.getColumnIndex("content_en");
        int nContentVn = c.getColumnIndex("content_vn");
        int nSource = c.getColumnIndex("source");
        while (c.moveToNext())
        {
            int id = c.getInt(nId);
            String nameEn = c.getString(nNameEn);
            String nameVn = c.getString(nNameVn);
            String contentEn = c.getString(nContentEn);
            String contentVn = c.getString(nContentVn);
            String source = c.getString(nSource);
            Truyen truyen = new Truyen(id, nameEn, nameVn, contentEn, contentVn, source);
            list.add(truyen);

        }
        c.close();
        return list;
    }

    /**
     * Lay ten tat ca truyen co tich
     *
     * @return
     */
    public ArrayList<Truyen> getListNameTruyenCoTich()
    {
        ArrayList<Truyen> list = new ArrayList<Truyen>();
        String query = "SELECT * FROM tblTruyenCoTich";
        Cursor c = database.rawQuery(query, null);
        int nId = c.getColumnIndex("id");
        int nNameEn = c.getColumnIndex("name_en");
        int nNameVn = c.getColumnIndex("name_vn");
        int nContentEn = c.getColumnIndex("content_en");
        int nContentVn = c.getColumnIndex("content_vn");
        int nSource = c.getColumnIndex("source");
        while (c.moveToNext())
        {
            int id = c.getInt(nId);
            String nameEn = c.getString(nNameEn);
            String nameVn = c.getString(nNameVn);
            String contentEn = c.getString(nContentEn);
            String contentVn = c.getString(nContentVn);
            String source = c.getString(nSource);
            Truyen truyen = new Truyen(id, nameEn, nameVn, contentEn, contentVn, source);
            list.add(truyen);

        }
        c.close();
        return list;
    }

    //========================KET THUC TRUYEN CO TICH============================================//

    /**
     * Lay danh sach ten truyen ngu ngon
     *
     * @return
     */
    public ArrayList<ObjectTruyenNguNgon> layDanhSachTruyenNguNgon(int group)
    {
        ArrayList<ObjectTruyenNguNgon> list = new ArrayList<>();
        String query = "";
        // Groups of 50 ids: 0 gives up to 50, 1 gives 51 to 100, and so on up to 3 (151 to 200).
        // Group 4 gives everything above 200.
        switch (group)
        {
            case 0:
                query = "SELECT * FROM tblTruyenNguNgon WHERE id <= 50";
                break;
            case 1:
                query = "SELECT * FROM tblTruyenNguNgon WHERE id > 50 AND id <= 100";
                break;
            case 2:
                query = "SELECT * FROM tblTruyenNguNgon WHERE id > 100 AND id <= 150";
                break;
            case 3:
                query = "SELECT * FROM tblTruyenNguNgon WHERE id > 150 AND id <= 200";
                break;
            case 4:
                query = "SELECT * FROM tblTruyenNguNgon WHERE id > 200 ";
                break;
        }

        Cursor c = database.rawQuery(query, null);
        int nNameEn = c.getColumnIndex("name_en");
        int nImage = c.getColumnIndex("image");
        int nId = c.getColumnIndex("id");
        while (c.moveToNext())
        {
            String nameEn = c.getString(nNameEn);
            String image = c.getString(nImage);
            int id = c.getInt(nId);
            ObjectTruyenNguNgon objectTruyenNguNgon = new ObjectTruyenNguNgon(id, nameEn, image);
            list.add(objectTruyenNguNgon);
        }
        c.close();
        return list;
    }


    /**
     * Lay noi dung truyen ngu ngon tu bang csdl bang cach truyen vao id
     *
     * @param _id
     * @return
     */
    public FullTruyenNguNgon getNoiDungTruyenNguNgon(String _id)
    {
        FullTruyenNguNgon truyenNguNgon = new FullTruyenNguNgon();
        String sql = "SELECT * FROM tblTruyenNguNgon WHERE id = ?";
        // The id is bound as an argument, so it needs no quoting.
        Cursor c = database.rawQuery(sql, new String[]{String.valueOf(_id)});
        int nNameEn = c.getColumnIndex("name_en");
        int nNameVn = c.getColumnIndex("name_vn");
        int nId = c.getColumnIndex("id");
        int nContentEn = c.getColumnIndex("content_en");
        int nContentVn = c.getColumnIndex("content_vn");
        // Only the first matching row is read. With no match, a FullTruyenNguNgon holding only its
        // default fields is returned.
        if (c.moveToFirst())
        {
            int id = c.getInt(nId);
            String contentEn = c.getString(nContentEn);
            String contentVN = c.getString(nContentVn);
            String nameEn = c.getString(nNameEn);
            String nameVn = c.getString(nNameVn);
            truyenNguNgon.setId(id);
            truyenNguNgon.setNameEn(nameEn);
            truyenNguNgon.setNameVn(nameVn);
            truyenNguNgon.setContentEn(contentEn);
            truyenNguNgon.setContentVn(contentVN);
        }
        c.close();
        return truyenNguNgon;
    }


}
