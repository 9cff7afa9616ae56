/*
 * Wires each button in BUTTONS to open DanhSachTruyenNguNgon, passing the button's index as the
 * int "group" inside a Bundle stored under the "DATA" extra.
 */
package com.zensarex.truyenngungon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zensarex.truyenngansongngu.R;

/**
 * One button for each id group that MyDatabase.layDanhSachTruyenNguNgon knows, in group order.
 */
public class MenuTruyenNguNgon extends AppCompatActivity {

	/**
	 * The array index is the group number sent on click, so reordering these ids changes which
	 * group each button opens.
	 */
	static final int[] BUTTONS = {R.id.btn_group_0, R.id.btn_group_1, R.id.btn_group_2,
			R.id.btn_group_3, R.id.btn_group_4};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_truyen_ngu_ngon);
		for (int i = 0; i < BUTTONS.length; i++) {
			// A separate final copy is needed because the anonymous listener must capture a value
			// that does not change, and i does.
			final int group = i;
			findViewById(BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle b = new Bundle();
					b.putInt("group", group);
					Intent i = new Intent(MenuTruyenNguNgon.this,
							DanhSachTruyenNguNgon.class);
					i.putExtra("DATA", b);
					startActivity(i);
				}
			});
		}
	}
}
