/*
 * Reads the int "id" from the "DATA" bundle extra, asks MyApplication.database for that fable, and
 * puts its two names and two texts into four TextViews.
 */
package com.zensarex.truyenngungon;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zensarex.truyenngansongngu.MyApplication;
import com.zensarex.truyenngansongngu.R;

/**
 * Shows one fable, English above Vietnamese, by the "id" in the "DATA" bundle.
 */
public class NoiDungTruyenNguNgon extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_noi_dung_truyen_ngu_ngon);
		// The "DATA" bundle must be present; if it lacks "id", getInt returns 0.
		int id = getIntent().getBundleExtra("DATA").getInt("id");
		// The id is passed as a String; for an id with no row the returned object still exists,
		// with null fields.
		FullTruyenNguNgon truyen = MyApplication.database
				.getNoiDungTruyenNguNgon(String.valueOf(id));
		((TextView) findViewById(R.id.txtNameEn)).setText(truyen.getNameEn());
		((TextView) findViewById(R.id.txtContentEn)).setText(truyen.getContentEn());
		((TextView) findViewById(R.id.txtNameVn)).setText(truyen.getNameVn());
		((TextView) findViewById(R.id.txtContentVn)).setText(truyen.getContentVn());
	}
}
