/*
 * Only inflates activity_name; the story index arrives through the static id, which MainActivity
 * sets before starting this screen.
 */
package com.zensarex.truyenngansongngu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Reading screen: FragmentEn above FragmentVn, both showing MainActivity.listItem.get(id).
 */
public class NameActivity extends AppCompatActivity
{
    public static int id;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);
    }
}
