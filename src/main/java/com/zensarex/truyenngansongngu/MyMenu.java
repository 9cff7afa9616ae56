/*
 * Menu screen with three image buttons. Each button starts its own activity: MainActivity,
 * CT_MainActivity or MenuTruyenNguNgon. No extras are put in the intents.
 */
package com.zensarex.truyenngansongngu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

import com.zensarex.truyencotich.CT_MainActivity;
import com.zensarex.truyenngungon.MenuTruyenNguNgon;

public class MyMenu extends AppCompatActivity
{

    /**
     * Assigned in onCreate after setContentView, which must come first or findViewById finds
     * nothing.
     */
    ImageButton btnTruyenNgan, btnTruyenNguNgon, btnTruyenCoTich;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_menu);
        btnTruyenNgan = (ImageButton) findViewById(R.id.btn_truyen_ngan);
        btnTruyenNguNgon = (ImageButton) findViewById(R.id.btn_truyen_ngu_ngon);
        btnTruyenCoTich = (ImageButton) findViewById(R.id.btn_truyen_co_tich);

        btnTruyenNgan.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // finish() is not called, so MyMenu stays on the back stack and Back returns here.
                Intent intent = new Intent(MyMenu.this, MainActivity.class);
                startActivity(intent);
            }
        });

        btnTruyenCoTich.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same pattern as the other buttons: a plain intent for CT_MainActivity.
                Intent intent = new Intent(MyMenu.this, CT_MainActivity.class);
                startActivity(intent);
            }
        });

        btnTruyenNguNgon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens MenuTruyenNguNgon with no extras, so that screen works without input from
                // here.
                Intent intent = new Intent(MyMenu.this, MenuTruyenNguNgon.class);
                startActivity(intent);
            }
        });

    }
}
