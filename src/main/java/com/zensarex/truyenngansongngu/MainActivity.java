/*
 * Fills a ListView with the English names from the list that layDanhSach returns, keeps that list
 * in the static listItem, and on a tap stores the row position in NameActivity.id before starting
 * NameActivity. Subclasses change which stories are shown by overriding layDanhSach.
 */
package com.zensarex.truyenngansongngu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zensarex.Object.Truyen;

import java.util.ArrayList;

/**
 * Lists the short stories by English name. A tap opens NameActivity, whose fragments read the
 * tapped story from listItem.
 */
public class MainActivity extends AppCompatActivity
{
    /**
     * Static so NameActivity's screen can read it by position; each onCreate replaces it, so the
     * list screen created last decides which story a position refers to.
     */
    public static ArrayList<Truyen> listItem = new ArrayList<Truyen>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        listItem = layDanhSach();
        ArrayList<String> names = new ArrayList<String>();
        for (Truyen truyen : listItem)
        {
            names.add(truyen.getNameEn());
        }
        ListView listView = (ListView) findViewById(R.id.lvTruyen);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The row position is used as the index into listItem, which matches because names
                // was filled in listItem's order.
                NameActivity.id = position;
                startActivity(new Intent(MainActivity.this, NameActivity.class));
            }
        });
    }

    protected ArrayList<Truyen> layDanhSach()
    {
        return MyApplication.database.getListName();
    }
}
