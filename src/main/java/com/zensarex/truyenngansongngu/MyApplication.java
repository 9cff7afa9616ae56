/*
 * On process start, builds the shared MyDatabase, copies the bundled database file into place if
 * it is absent, then opens it. Other classes reach the helper through the static database field.
 */
package com.zensarex.truyenngansongngu;

import android.app.Application;

public class MyApplication extends Application
{
    public static MyDatabase database;
    public static String link = "https://play.google.com/store/apps/details?id=com.zensarex.truyenngansongngu";

    @Override
    public void onCreate() {
        super.onCreate();
        // The copy must finish before openDatabase opens the file.
        database = new MyDatabase(this);
        createDatabase();
        openDatabase();
    }



    public void createDatabase() {
        try {
            database.isCreatedDatabase();
        } catch (Exception e) {
        }
    }

    public void openDatabase() {
        try {
            database.openDataBase();
        } catch (Exception e) {
        }
    }
}
